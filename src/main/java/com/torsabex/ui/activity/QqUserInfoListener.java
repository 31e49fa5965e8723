/*
 * Second step of QQ login: receives the profile that QqLoginListener requested and calls
 * doThirdPartyLogin with the saved openid, the nickname, the figureurl_qq_2 avatar and login type
 * 1. If either key is missing, the JSONException is printed and no login happens. Cancel and error
 * only show a toast.
 */
package com.torsabex.ui.activity;

import com.torsabex.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class QqUserInfoListener implements IUiListener {
    final QqLoginListener outer;
    final String openId;

    QqUserInfoListener(QqLoginListener qqLoginListener, final String openId) {
        outer = qqLoginListener;
        this.openId = openId;
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast(outer.activity.context, "用户取消");
    }


    @Override
    public void onComplete(Object response) {
        try {
            JSONObject json = (JSONObject) response;
            String nickname = json.getString("nickname");
            String headImgUrl = json.getString("figureurl_qq_2");
            // The openid from the first step, not a profile field, is the account id passed on.
            outer.activity.doThirdPartyLogin(openId, nickname, headImgUrl, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onError(UiError error) {
        ToastUtils.showToast(outer.activity.context, "授权异常");
    }
}
