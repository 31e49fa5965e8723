/*
 * Second step of the Weibo login: receives the user-info reply that LoginWeiboAuthListener
 * requested and hands the account to LoginActivity. An empty reply is ignored and leaves the
 * progress dialog as it is. A Weibo error closes the dialog and shows a toast.
 */
package com.torsabex.ui.activity;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.User;
import com.torsabex.util.ToastUtils;

/**
 * Receives the Weibo user-info reply and forwards its idstr, screen_name and avatar_large to
 * doThirdPartyLogin with login type 3.
 */
class LoginWeiboCallback implements RequestListener {
    final LoginActivity activity;

    LoginWeiboCallback(LoginActivity login) {
        activity = login;
    }

    @Override
    public void onComplete(String response) {
        if (!TextUtils.isEmpty(response)) {
            User weiboAccountInfo = User.parse(response);
            activity.doThirdPartyLogin(weiboAccountInfo.idstr, weiboAccountInfo.screen_name, weiboAccountInfo.avatar_large, 3);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        activity.progressDialog.dismiss();
        ToastUtils.showToast(activity.context, "微博登陆异常");
    }
}
