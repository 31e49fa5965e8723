/*
 * Complaint form for one activity, whose id comes from the "activiteId" extra (0 if absent). The
 * back and send buttons use listener classes that hold this activity. validateInput copies the
 * phone and reason into fields, and submitReport posts those fields with the current user's id, so
 * validateInput has to succeed first or null or stale values are sent.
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

/**
 * 投诉页面
 * 
 */
public class ReportActivity extends BaseActivity {
	private TextView cancelButton, titleView, sendButton;
	private EditText reasonEdit, telEdit;
	private String tel, content;
	MyProgressDialog progressDialog;
	private UserInfo2 user;
	private int activityId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		progressDialog = new MyProgressDialog(this, R.style.dialog_progress);
		user = MyApplication.getInstance().getUserInfo();
		initViews();
		// The id is read after initViews; only submitReport uses it, so this order does not affect
		// the views.
		activityId=getIntent().getIntExtra("activiteId", 0);
	}

	private void initViews() {
		cancelButton = (TextView) findViewById(R.id.cancel);
		titleView = (TextView) findViewById(R.id.title);
		sendButton = (TextView) findViewById(R.id.send);
		telEdit = (EditText) findViewById(R.id.tel);
		reasonEdit = (EditText) findViewById(R.id.resion);
		cancelButton.setOnClickListener(new ReportBackListener(this));
		sendButton.setOnClickListener(new ReportSubmitListener(this));
	}
	

	final void submitReport() {
		// The same activite/report/save endpoint is used by ReplyActivity, but this form adds
		// mobileNo and sends no picture URLs.
		RequestParams params = new RequestParams();
		params.put("reportUserId", user.getId());
		params.put("activiteId", activityId);
		params.put("mobileNo", tel);
		params.put("content", content);
		HttpHelper.postApi("activite/report/save", params,
				new ReportSubmitHandler(this));
	}

	/**
	 * Order of checks: empty phone, phone rejected by StringUtils.isPhoneNumber, then empty
	 * reason. Only the first failure is shown as a toast, and any exception is printed and yields
	 * false.
	 */
	final boolean validateInput() {
		tel = telEdit.getText().toString();
		content = reasonEdit.getText().toString();
		boolean valid = false;
		try {
			String msg = "";
			if (TextUtils.isEmpty(tel)) {
				msg = "请输入手机号！";
			} else if (!StringUtils.isPhoneNumber(tel)) {
				msg = "手机号格式不正确！";
			} else if (TextUtils.isEmpty(content)) {
				msg = "请输入报告内容！";
			} else {
				valid = true;
			}
			if (!valid) {
				ToastUtils.showToast(context, msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return valid;
	}

	

}
