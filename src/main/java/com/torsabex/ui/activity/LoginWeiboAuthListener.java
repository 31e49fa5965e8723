/*
 * Receives the result of Weibo authorization for LoginActivity. A valid token is stored on the
 * activity, the progress dialog is shown, and a Weibo user-info request is sent for the token's
 * uid, with its reply going to the activity's weiboRequestListener. Cancellation and SDK errors
 * only show a toast.
 */
package com.torsabex.ui.activity;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.torsabex.util.ToastUtils;

class LoginWeiboAuthListener implements WeiboAuthListener {
    final LoginActivity activity;

    LoginWeiboAuthListener(LoginActivity login) {
        activity = login;
    }

    @Override
    public void onComplete(final Bundle values) {
        activity.weiboAccessToken = Oauth2AccessToken.parseAccessToken(values);
        if (activity.weiboAccessToken.isSessionValid()) {

            // The dialog opened here is left for the user-info callback; LoginWeiboCallback
            // dismisses it on a Weibo error.
            activity.progressDialog.show();
            UsersAPI userInfoAPI = new UsersAPI(activity.context, "YOUR_WEIBO_APP_KEY", activity.weiboAccessToken);
            // getUid() must parse as a long, because Long.parseLong throws NumberFormatException
            // otherwise.
            userInfoAPI.show(Long.parseLong(activity.weiboAccessToken.getUid()), activity.weiboRequestListener);
        } else {
            values.getString("code");
        }
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast(activity.context, "取消授权");
    }

    @Override
    public void onWeiboException(WeiboException error) {
        ToastUtils.showToast(activity.context, "微博授权异常");
    }
}
