/*
 * Second step: collects a password twice, then posts either a registration (type 0) or a password
 * reset, using the phone and SMS code received from RegisterActivity. Both requests send the MD5
 * of the password, never the plain text. login posts the same credentials to user/login, adds an
 * MD5 of a fixed prefix joined to the password, and reports to RegisterLoginResponseHandler.
 * Nothing in this class calls login.
 */
package com.torsabex.ui.activity;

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
 * 注册、忘记密码第二步填写页面
 * 
*/
public class RegisterNextActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView backButton;
	private TextView titleView;
	private LinearLayout editLayout;
	private EditText passwordEdit, confirmEdit;
	private Button nextButton;
	private String tel, verifyCode, password, confirmPassword;
	private int type = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_next);
		type = getIntent().getIntExtra("type", 0);
		tel = getIntent().getStringExtra("tel");
		verifyCode = getIntent().getStringExtra("verify");
		initViews();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.title);
		editLayout = (LinearLayout) findViewById(R.id.layout_edit);
		// The ids edit_tel and edit_code hold the password and its confirmation on this screen.
		passwordEdit = (EditText) findViewById(R.id.edit_tel);
		confirmEdit = (EditText) findViewById(R.id.edit_code);
		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// Only register mode sets hints; reset mode keeps the hints from the layout.
		if (type == 0) {
			titleView.setText("创建密码");
			nextButton.setText("注册");
			passwordEdit.setHint("请输入密码");
			confirmEdit.setHint("请再次输入密码");
		} else {
			titleView.setText("创建新密码");
			nextButton.setText("完成");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btn_next:
			// Validation also fills the password fields that register and updatePassword read, so
			// it has to run before either of them.
			if (validatePasswords()) {
				if (type == 0) {
					register();
				} else {
					updatePassword();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Order of checks: empty password, empty confirmation, then mismatch. Only the first failure
	 * is shown as a toast. String.equals compares exactly, so case and whitespace count. Any
	 * exception is printed and yields false.
	 */
	private boolean validatePasswords() {
		password = passwordEdit.getText().toString();
		confirmPassword = confirmEdit.getText().toString();
		boolean valid = false;
		try {
			String msg = "";
			if (TextUtils.isEmpty(password)) {
				msg = "请输入密码！";
			} else if (TextUtils.isEmpty(confirmPassword)) {
				msg = "请再次输入密码！";
			} else if (!password.equals(confirmPassword)) {
				msg = "两次密码输入不一致！";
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

	private void register() {
		progressDialog.show();
		RequestParams params = new RequestParams();
		// The phone number is sent as the username. The constant type 4 is sent unchanged, and
		// login sends the same value.
		params.put("username", tel);
		params.put("password", StringUtils.md5(password));
		params.put("type", 4);
		params.put("validNo", verifyCode);
		HttpHelper.postApi("user/register", params,
				new RegisterResponseHandler(RegisterNextActivity.this));
	}

	private void updatePassword() {
		progressDialog.show();
		RequestParams params = new RequestParams();
		// A reset identifies the account by mobileNo rather than username, with the same hashed
		// password and validNo as registration.
		params.put("mobileNo", tel);
		params.put("password", StringUtils.md5(password));
		params.put("validNo", verifyCode);
		HttpHelper.postApi("user/updatePassword", params,
				new UpdatePasswordResponseHandler(this));
	}

	final void login() {
		RequestParams params = new RequestParams();
		params.put("username", tel);
		params.put("password", StringUtils.md5(password));
		// md5Password is the MD5 of the prefix joined to the password, so it differs from the
		// plain MD5 sent in the password field.
		params.put("md5Password", StringUtils.md5("YOUR_PASSWORD_SALT"+password));
		params.put("type", 4);
		HttpHelper.postApi("user/login", params,
				new RegisterLoginResponseHandler(this));
	}

}
