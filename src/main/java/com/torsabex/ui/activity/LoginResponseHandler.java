/*
 * Finishes a password login. Whatever the outcome, it first dismisses the login progress dialog,
 * then parses the reply with ResponseParser.parseUserInfo. An errorMsg entry is shown to the user
 * as it came. Otherwise the account fields are written to the private sp_account preferences,
 * copied into a UserInfo2 set on MyApplication, and the app moves to MainActivity.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import com.torsabex.MyApplication;
import com.torsabex.model.UserInfo2;
import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

class LoginResponseHandler extends AsyncHttpResponseHandler {
    final LoginActivity activity;

    LoginResponseHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        activity.progressDialog.dismiss();
        ToastUtils.showToast(activity.context, "登录失败，请重试！");

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.progressDialog.dismiss();
        String response = new String(responseBody);
        Map<String, String> result = ResponseParser.parseUserInfo(response);
        if (result.containsKey("errorMsg")) {
            ToastUtils.showToast(activity.context, result.get("errorMsg"));
        } else {
            // The server's mobileNo and latestSign are stored under the keys phone and Sign, the
            // same names MainUserInfoHandler writes, so both writers must keep these key names in
            // step.
            SharedPreferences.Editor localEditor = activity.getSharedPreferences("sp_account", android.content.Context.MODE_PRIVATE).edit();
            localEditor.putString("uid", result.get("uid"));
            localEditor.putString("username", result.get("username"));
            localEditor.putString("nickname", result.get("nickname"));
            localEditor.putString("phone", result.get("mobileNo"));
            localEditor.putString("headIcoUrl", result.get("headIcoUrl"));
            localEditor.putString("Sign", result.get("latestSign"));
            // commit writes synchronously, so the stored account is on disk before MainActivity is
            // opened.
            localEditor.commit();
            UserInfo2 user = new UserInfo2();
            user.setId(result.get("uid"));
            user.setUsername(result.get("username"));
            user.setNickname(result.get("nickname"));
            user.setPhone(result.get("mobileNo"));
            user.setHeadIcoUrl(result.get("headIcoUrl"));
            user.setSign(result.get("latestSign"));
            // Makes the same account available in memory as well as in preferences.
            MyApplication.getInstance().setUserInfo(user);
            // 登录成功,转到主界面
            activity.openActivity(new Intent(activity, MainActivity.class), true);
        }
    }
}
