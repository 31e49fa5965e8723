/*
 * First step of QQ login. On authorization it reads the openid from the reply, then requests the
 * QQ user info with the activity's current token and passes the openid on to QqUserInfoListener. A
 * missing access_token or openid key throws JSONException, which is only printed, so the login
 * stops without a message. Cancel and error show a toast.
 */
package com.torsabex.ui.activity;

import com.torsabex.util.ToastUtils;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginListener implements IUiListener {
    final LoginActivity activity;

    QqLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast(activity.context, "用户取消");
    }

    @Override
    public void onComplete(Object response) {
        JSONObject json = (JSONObject) response;
        try {
            json.getString("access_token");
            final String openId = json.getString("openid");
            QQToken qqToken = activity.tencent.getQQToken();
            UserInfo info = new UserInfo(activity.getApplicationContext(), qqToken);
            info.getUserInfo(new QqUserInfoListener(this, openId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UiError error) {
        ToastUtils.showToast(activity.context, "授权异常");
    }
}
