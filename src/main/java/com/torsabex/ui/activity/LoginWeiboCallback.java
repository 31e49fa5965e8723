package com.torsabex.ui.activity;

import android.text.TextUtils;

import com.torsabex.util.ToastUtils;

/**
 * Receives the Weibo user-info reply and forwards fields b, c and B to doThirdPartyLogin with
 * login type 3.
 */
class LoginWeiboCallback implements com.sina.weibo.sdk.net.g {
    final LoginActivity activity2;

    LoginWeiboCallback(LoginActivity login) {
        activity2 = login;
    }

    @Override
    public void a(String response) {
        // An empty reply is dropped.
        if (!TextUtils.isEmpty(response)) {
            com.sina.weibo.sdk.c.a.a weiboAccountInfo = com.sina.weibo.sdk.c.a.a.a(response);
            activity2.doThirdPartyLogin(weiboAccountInfo.b, weiboAccountInfo.c, weiboAccountInfo.B, 3);
        }
    }

    @Override
    public void a(com.sina.weibo.sdk.b.c e) {
        activity2.progressDialog.dismiss();
        ToastUtils.showToast(activity2.context, "微博登陆异常");
    }
}
