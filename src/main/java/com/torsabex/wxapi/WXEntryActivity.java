/*
 * Receives WeChat SDK callbacks and drives the login chain: an authorized SendAuth response yields
 * a code, which is traded for a token (AccessTokenHandler), then for profile data
 * (UserInfoHandler), then posted to the app server (LoginHandler). Each handler either calls the
 * next method here or finishes this activity, so the activity stays open while the requests are in
 * flight.
 */
package com.torsabex.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.torsabex.net.HttpHelper;
import com.torsabex.ui.activity.BaseActivity;
import com.torsabex.util.ToastUtils;
import com.torsabex.widgets.MyProgressDialog;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	private IWXAPI wxApi;
	private MyProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressDialog = new MyProgressDialog(this, R.style.dialog_progress);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		// The launching intent carries the SDK result; handleIntent dispatches it to onReq or
		// onResp on this instance.
		wxApi.handleIntent(this.getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// When this instance is reused, the new intent is dispatched the same way so later results
		// still reach onResp.
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Denied, cancelled and any unlisted error code all close the screen; only ERR_OK goes on.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED: // 用户拒绝授权
			ToastUtils.showToast(context, "用户拒绝授权");
			finish();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL: // 用户取消
			ToastUtils.showToast(context, "用户取消");
			finish();
			break;
		case BaseResp.ErrCode.ERR_OK:
			switch (resp.getType()) {
			case 1: { // SendAuth
				// 获取授权
				if (resp instanceof SendAuth.Resp) {
					// Reached only for a SendAuth.Resp; a type-1 response of another class just
					// breaks, leaving the activity open.
					String code = ((SendAuth.Resp) resp).code;
					RequestParams params = new RequestParams();
					params.put("appid", "YOUR_WECHAT_APP_ID");
					params.put("secret", "YOUR_WECHAT_APP_SECRET");
					params.put("code", code);
					params.put("grant_type", "authorization_code");
					HttpHelper.getUrl("https://api.weixin.qq.com/sns/oauth2/access_token", params, true, new AccessTokenHandler(this));
				}
			}
				break;

			case 2: // SendMessageToWX
				// Falls through to default, which only breaks.
				finish();
			default:
				break;
			}
			break;
		default:
			finish();
			break;
		}
	}

	void fetchUserInfo(String accessToken, String openId) {
		RequestParams params = new RequestParams();
		params.put("access_token", accessToken);
		params.put("openid", openId);
		HttpHelper.getUrl("https://api.weixin.qq.com/sns/userinfo", params, true, new UserInfoHandler(this));
	}

	final void loginToServer(String username, String nickname, String headIcoUrl, int type) {
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("nickname", nickname);
		params.put("type", type);
		params.put("headIcoUrl", headIcoUrl);
		HttpHelper.postApi("user/login", params, new LoginHandler(this));
	}
}
