/*
 * First step of registration and password recovery. The "type" extra chooses the title (0 for
 * register, anything else for forgot password) and is passed on unchanged. Tapping the code link
 * posts the entered number to sms/getValidNo, and RegisterCodeResponseHandler handles the reply.
 * The next button validates the phone and code locally, then starts RegisterNextActivity with tel,
 * verify and type; the account request itself is made there.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsabex.net.HttpHelper;
import com.torsabex.util.StringUtils;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.RequestParams;

/**
 * 注册、忘记密码页面
 * 
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView titleView,codeText;
	private LinearLayout editLayout;
	private EditText telEdit, codeEdit;
	private Button nextButton;
	private String tel, verifyCode;
	/**
	 * Counts down on codeText over 30000 ms in 1000 ms steps, which is 30 ticks. This class only
	 * constructs it and never calls start.
	 */
	CaptchaCountDownTimer codeTimer;
	private int type = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// A missing extra defaults to 0, which is register mode.
		type = getIntent().getIntExtra("type", 0);
		initViews();
		codeTimer = new CaptchaCountDownTimer(30000, 1000,
				codeText);
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.title);
		editLayout = (LinearLayout) findViewById(R.id.layout_edit);
		telEdit = (EditText) findViewById(R.id.edit_tel);
		codeEdit = (EditText) findViewById(R.id.edit_code);
		nextButton = (Button) findViewById(R.id.btn_next);
		codeText=(TextView)findViewById(R.id.txt_code);
		nextButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		codeText.setOnClickListener(this);
		if (type == 0) {
			titleView.setText("注册");
		} else {
			titleView.setText("忘记密码");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.txt_code:
			requestVerifyCode();
			break;
		case R.id.btn_next:
			// The code is only checked for being non-empty; it travels on unverified as the
			// "verify" extra.
			if (validateInput()) {
				Intent intent = new Intent(RegisterActivity.this,
						RegisterNextActivity.class);
				intent.putExtra("type", type);
				intent.putExtra("tel", tel);
				intent.putExtra("verify", verifyCode);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	
	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Checks run in a fixed order, and only the first failure is shown as a toast: empty phone,
	 * phone rejected by StringUtils.isPhoneNumber, then empty code. As a side effect it stores tel
	 * and verifyCode in fields, which onClick reads right after it returns true. Any exception is
	 * printed and yields false.
	 */
	private boolean validateInput() {
		tel = telEdit.getText().toString();
		verifyCode = codeEdit.getText().toString();
		boolean valid = false;
		try {
			String msg = "";
			if (TextUtils.isEmpty(tel)) {
				msg = "请输入手机号！";
			} else if (!StringUtils.isPhoneNumber(tel)) {
				msg = "手机号格式不正确！";
			} else if (TextUtils.isEmpty(verifyCode)) {
				msg = "请输入验证码！";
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

	private void requestVerifyCode() {
		tel = telEdit.getText().toString();
		// Only emptiness is checked before requesting a code; the phone format check happens
		// later, in validateInput.
		if (TextUtils.isEmpty(tel)) {
			ToastUtils.showToast(context, "请输入手机号！");
		} else {
			progressDialog.show();
			RequestParams params=new RequestParams();
			params.put("mobileNo",tel);
			HttpHelper.postApi("sms/getValidNo", params,new RegisterCodeResponseHandler(this));
		}
	}

}
