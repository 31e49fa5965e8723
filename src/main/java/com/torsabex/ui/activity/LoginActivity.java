/*
 * Signs a user in either with an account and password or through Weibo, QQ or WeChat
 * authorization, and posts the login to the user/login endpoint through HttpHelper. Taps arrive in
 * onClick, which either validates the typed account before posting it or records loginType and
 * starts one SDK flow. loginType is shared state: onActivityResult reads it to hand an activity
 * result to the Weibo SSO handler when it is 3 and to the Tencent instance otherwise.
 * doThirdPartyLogin is package-visible and posts the same endpoint with profile fields instead of
 * a password. The one progress dialog is shown by the request paths and dismissed whenever the
 * screen resumes.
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
import com.torsabex.util.ActivityStack;
import com.torsabex.util.StringUtils;
import com.torsabex.util.ToastUtils;
import com.torsabex.widgets.MyProgressDialog;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.RequestParams;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * 登陆 包括微信 QQ 微博
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;

    private LinearLayout accountLayout;
    private EditText accountEdit, passwordEdit;
    private Button loginButton;
    private TextView forgetPasswordView;
    private TextView registerView;
    private ImageView weiboIcon, qqIcon, wechatIcon;
    /**
     * Created in onCreate, so it is null before that; shown by each request path and dismissed in
     * onResume.
     */
    MyProgressDialog progressDialog;

    /**
     * Copied from the edit boxes by validateInput and read by submitLogin, so validation must run
     * before submitting.
     */
    private String accountName;
    private String password;
    private IWXAPI wxApi;
    Tencent tencent;
    /**
     * 0 until a social icon is tapped; then 1 WeChat, 2 QQ or 3 Weibo as set in onClick, and it
     * keeps that value until another icon is tapped.
     */
    private int loginType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ActivityStack.push(this);
        initViews();
        progressDialog = new MyProgressDialog(this, R.style.dialog_progress);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        registerView = (TextView) findViewById(R.id.register);
        accountLayout = (LinearLayout) findViewById(R.id.layout_account);
        accountEdit = (EditText) findViewById(R.id.edit_account);
        passwordEdit = (EditText) findViewById(R.id.edit_pwd);
        loginButton = (Button) findViewById(R.id.btn_login);
        forgetPasswordView = (TextView) findViewById(R.id.forget_pwd);

        weiboIcon = (ImageView) findViewById(R.id.weibo);
        qqIcon = (ImageView) findViewById(R.id.qq);
        wechatIcon = (ImageView) findViewById(R.id.wechat);

        registerView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);

        wechatIcon.setOnClickListener(this);
        qqIcon.setOnClickListener(this);
        weiboIcon.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from an external login app, such as WeChat after startWechatLogin showed the
        // dialog, resumes this activity, so the spinner left over from that flow is closed here.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // check input
                if (validateInput())
                    submitLogin();
                break;
            case R.id.register:
                // Register and forgotten password open the same RegisterActivity and differ only
                // in the type extra, 0 here and 1 below.
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.forget_pwd:
                Intent intent1 = new Intent(this, RegisterActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            case R.id.wechat:
                // loginType is set before the flow starts so that a result later delivered to
                // onActivityResult reaches the right SDK.
                loginType = 1;
                startWechatLogin();
                break;
            case R.id.qq:
                loginType = 2;
                startQqLogin();
                break;
            case R.id.weibo:
                loginType = 3;
                startWeiboLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Reads both boxes into the fields and checks them in order: empty account, an account that is
     * neither a phone number nor an email, then an empty password. Only the first failure is
     * toasted, and false is returned. For example, account "abc" with any password fails the
     * second check. An exception thrown by the checks is printed and leaves pass false.
     */
    private boolean validateInput() {
        accountName = accountEdit.getText().toString();
        password = passwordEdit.getText().toString();
        String message;
        boolean pass = false;
        try {
            if (TextUtils.isEmpty(accountName)) {
                message = "请输入用户名！";
            } else if (!(StringUtils.isPhoneNumber(accountName) || StringUtils.isEmail(accountName))) {
                message = "只能为手机号或邮箱哦";
            } else if (TextUtils.isEmpty(password)) {
                message = "请输入密码！";
            } else {
                pass = true;
                message = "";
            }
            if (!pass) {
                ToastUtils.showToast(activity, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pass;
    }

    /**
     * 登陆
     */
    private void submitLogin() {
        // Sends both the MD5 of the password and the MD5 of the fixed prefix joined to the
        // password. type is 4 when the account passes isPhoneNumber and 5 otherwise, which after
        // validateInput means an email.
        progressDialog.show();
        RequestParams params = new RequestParams();
        params.put("username", accountName);
        params.put("password", StringUtils.md5(password));
        params.put("md5Password", StringUtils.md5("YOUR_PASSWORD_SALT" + password));
        params.put("type", StringUtils.isPhoneNumber(accountName) ? 4 : 5);
        HttpHelper.postApi("user/login", params, new LoginResponseHandler(this));
    }

    // ---------------------------------------------
    // ------------- 微博登录 SDK -----------------
    // ---------------------------------------------
    private AuthInfo weiboAuthInfo;
    private SsoHandler weiboSsoHandler;
    Oauth2AccessToken weiboAccessToken;

    /**
     * Builds a new AuthInfo and SsoHandler on each tap and keeps the handler in a field, because
     * onActivityResult must forward the Weibo result to this same instance.
     */
    public void startWeiboLogin() {
        weiboAuthInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", null);
        weiboSsoHandler = new SsoHandler(activity, weiboAuthInfo);
        weiboSsoHandler.authorize(new LoginWeiboAuthListener(this));
    }

    /**
     * Initialized with the field declarations, so it exists before onCreate runs.
     */
    RequestListener weiboRequestListener = new LoginWeiboCallback(this);

    // ---------------------------------------------
    // ------------- 第三方账号登录 -----------------
    // ---------------------------------------------
    final void doThirdPartyLogin(String username, String nickname, String headIconUrl, int type) {
        // The dialog may already be up from startWechatLogin, so it is shown only when hidden.
        if (!progressDialog.isShowing())
            progressDialog.show();
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("nickname", nickname);
        params.put("type", type);
        params.put("headIcoUrl", headIconUrl);
        // Posts the same user/login endpoint as password login, but with nickname, head icon URL
        // and the caller's type instead of password hashes; ThirdPartyLoginHandler gets the
        // response.
        HttpHelper.postApi("user/login", params, new ThirdPartyLoginHandler(this));
    }

    /**
     * QQ登录
     */
    private void startQqLogin() {
        // A Tencent instance is created on every tap. Login starts only when no valid session
        // exists, with scope "all" and a QqLoginListener to take the answer.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        if (!tencent.isSessionValid()) {
            tencent.login(this, "all", new QqLoginListener(this));
            tencent.logout(this);
        }
    }

    // ---------------------------------------------
    // ------------- 微信登录SDK -----------------
    // ---------------------------------------------
    /**
     * 微信登录
     */
    private void startWechatLogin() {
        // The WeChat API object is created once and reused on later taps.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        }

        // Without the WeChat app installed the request cannot be sent, so only a toast is shown
        // and no spinner appears.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToast(activity, "您未安装微信");
        } else {
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            // Asks for the snsapi_userinfo scope with a fixed state string. The dialog is shown
            // after sending and is closed by onResume when the user comes back.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "aal_wx_login";
            wxApi.sendReq(req);
            progressDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A loginType of 3 means Weibo; if its handler was never built, the result is dropped. Any
        // other value routes the result to the Tencent instance.
        if (loginType == 3) {
            if (weiboSsoHandler != null)
                weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        } else {
            tencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
