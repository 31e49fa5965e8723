/*
 * Form screen for applying to an activity by id. The user enters name, phone, address and reason.
 * The send button's listener runs checkInput, which copies the fields into members and stops at
 * the first problem with a toast. submitApply then posts those members with the user id to
 * activite/apply/save. submitApply reads values that only checkInput sets, so checkInput must run
 * first.
 */
package com.torsabex.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.torsabex.MyApplication;
import com.torsabex.model.UserInfo2;
import com.torsabex.net.HttpHelper;
import com.torsabex.util.StringUtils;
import com.torsabex.util.ToastUtils;
import com.torsabex.widgets.MyProgressDialog;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.RequestParams;

public class SubmitActivity extends BaseActivity {
	private TextView cancelButton, titleView, sendButton;
	private EditText nameInput, phoneInput, addressInput, reasonInput;
	private String name, phone, address, reason;
	MyProgressDialog progressDialog;
	private UserInfo2 session;
	private int activityId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit);
		// The dialog uses the dialog_progress style and is created before the views are bound.
		progressDialog = new MyProgressDialog(this, R.style.dialog_progress);
		// The logged-in user whose id goes into the apply request.
		session = MyApplication.getInstance().getUserInfo();
		// The id comes from the activiteId extra and is 0 when the extra is missing.
		activityId = getIntent().getIntExtra("activiteId", 0);
		bindViews();
	}

	private void bindViews() {
		cancelButton = (TextView) findViewById(R.id.cancel);
		titleView = (TextView) findViewById(R.id.title);
		sendButton = (TextView) findViewById(R.id.send);
		nameInput = (EditText) findViewById(R.id.name);
		phoneInput = (EditText) findViewById(R.id.tel);
		addressInput = (EditText) findViewById(R.id.addr);
		reasonInput = (EditText) findViewById(R.id.resion);
		cancelButton.setOnClickListener(new SubmitFinishListener(this));
		sendButton.setOnClickListener(new SubmitClickListener(this));

	}

	/**
	 * Checks run in order and only the first failure is toasted; for example, a filled name with
	 * phone 123 fails isPhoneNumber and shows the format message.
	 */
	final boolean checkInput() {
		// Field values are copied into members here because submitApply sends these copies, not
		// the live text.
		name = nameInput.getText().toString();
		phone = phoneInput.getText().toString();
		address = addressInput.getText().toString();
		reason = reasonInput.getText().toString();
		boolean result = false;
		String msg = "";
		// Any exception is printed and leaves result false, so the caller treats the input as not
		// valid.
		try {
			if (TextUtils.isEmpty(name)) {
				msg = "请输入真实姓名！";
			} else if (TextUtils.isEmpty(phone)) {
				msg = "请输入手机号！";
			} else if (!StringUtils.isPhoneNumber(phone)) {
				msg = "手机号格式不正确！";
			} else if (TextUtils.isEmpty(address)) {
				msg = "请输入收货地址！";
			} else if (TextUtils.isEmpty(reason)) {
				msg = "请输入申请理由！";
			} else {
				msg = "";
				result = true;
			}
			if (!result)
				ToastUtils.showToast(context, msg);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Requires a prior true checkInput, since name, phone, address and reason come from that call.
	 */
	final void submitApply() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("userId", session.getId());
		requestParams.put("activiteId", activityId);
		requestParams.put("mobileNo", phone);
		requestParams.put("realname", name);
		requestParams.put("address", address);
		requestParams.put("applyReason", reason);
		// The reply goes to SubmitResponseHandler.
		HttpHelper.postApi("activite/apply/save", requestParams,
				new SubmitResponseHandler(this));
	}
}
