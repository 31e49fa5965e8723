package com.torsabex.ui.activity;

import android.os.Bundle;

import com.torsabex.util.ToastUtils;

/**
 * Weibo authorisation callbacks. On success it requests the user's profile, and the reply goes to
 * activity.weiboRequestListener.
 */
class LoginWeiboAuthListener implements com.sina.weibo.sdk.a.c {
    final LoginActivity activity;

    LoginWeiboAuthListener(LoginActivity login) {
        activity = login;
    }

    @Override
    public void a(final Bundle values) {
        // Kept on the activity so later requests can reuse it.
        activity.weiboAuthInfo = com.sina.weibo.sdk.a.b.a(values);
        if (activity.weiboAuthInfo.a()) {

            activity.progressDialog.show();
            com.sina.weibo.sdk.c.c userInfoAPI = new com.sina.weibo.sdk.c.c(activity.context, "YOUR_WEIBO_APP_KEY", activity.weiboAuthInfo);
            // b() must parse as a long, because Long.parseLong throws NumberFormatException
            // otherwise.
            userInfoAPI.a(Long.parseLong(activity.weiboAuthInfo.b()), activity.weiboRequestListener);
        } else {
            values.getString("code");
        }
    }

    @Override
    public void a() {
        ToastUtils.showToast(activity.context, "取消授权");
    }

    @Override
    public void a(com.sina.weibo.sdk.b.c error) {
        ToastUtils.showToast(activity.context, "微博授权异常");
    }
}
