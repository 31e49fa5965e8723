/*
 * Password-reset form that collects a phone number, a new password typed twice and a verification
 * code. initViews binds the views and registers the activity as the click listener of one button.
 * onClick dispatches on the view id to checkInput, which copies every field's text into the
 * matching String field before validating. The first rule that fails is reported in a toast.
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

import com.torsabex.util.StringUtils;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;

public class ForgetActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iconView;
    private LinearLayout accountLayout;
    private EditText phoneEdit;
    private EditText pwdEdit;
    private EditText pwdConfirmEdit;
    private EditText verifyEdit;
    private TextView getCodeText;
    private Button loginButton;

    private String phone;
    private String pwd;
    private String pwdConfirm;
    private String verifyCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        initViews();
    }


    private void initViews() {
        iconView = (ImageView) findViewById(R.id.icon);
        accountLayout = (LinearLayout) findViewById(R.id.layout_account);
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        pwdEdit = (EditText) findViewById(R.id.edit_pwd);
        pwdConfirmEdit = (EditText) findViewById(R.id.edit_pwd2);
        verifyEdit = (EditText) findViewById(R.id.edit_verify);
        getCodeText = (TextView) findViewById(R.id.text_getcode);
        loginButton = (Button) findViewById(R.id.btn_login);
        // Only this button gets the activity as its listener, so onClick's switch only handles its
        // id.
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                if (checkInput()) {


                }
                break;
        }
    }


    /**
     * Rules are tried in a fixed order, and only the first failure is reported. The order is:
     * phone present, phone accepted by StringUtils.isPhoneNumber, password present, confirmation
     * present, the two equal, code present. For example, a valid phone with passwords "abc" and
     * "abd" gives the mismatch toast and false, even when the code is also empty. Exceptions are
     * printed, and the method returns false then.
     */
    private boolean checkInput() {
        phone = phoneEdit.getText().toString();
        pwd = pwdEdit.getText().toString();
        pwdConfirm = pwdConfirmEdit.getText().toString();
        verifyCode = verifyEdit.getText().toString();
        boolean flag = false;
        String msg = "";
        try {
            if (TextUtils.isEmpty(phone)) {
                msg = "请输入手机号！";
                flag = false;
            } else if (!StringUtils.isPhoneNumber(phone)) {
                msg = "手机号格式不正确！";
                flag = false;
            } else if (TextUtils.isEmpty(pwd)) {
                msg = "请输入新密码！";
                flag = false;
            } else if (TextUtils.isEmpty(pwdConfirm)) {
                msg = "请再次输入新密码！";
                flag = false;
            } else if (!pwd.equals(pwdConfirm)) {
                msg = "两次密码输入不一致！";
                flag = false;
            } else if (TextUtils.isEmpty(verifyCode)) {
                msg = "请输入验证码！";
                flag = false;
            } else {
                flag = true;
            }
            if (!flag) {
                ToastUtils.showToast(activity, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

}
