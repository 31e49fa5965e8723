/*
 * Handles the reply to a third-party login started by LoginActivity. A failure closes the progress
 * dialog and shows a retry toast. On success it parses the user fields and writes them to the
 * sp_account preferences. It then mirrors them into a UserInfo2 held by MyApplication and opens
 * MainActivity. The activity's progressDialog must exist before the request is sent, since both
 * callbacks dismiss it.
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

/**
 * Same flow as LoginResponseHandler, so any change to the stored keys belongs in both.
 */
class ThirdPartyLoginHandler extends AsyncHttpResponseHandler {
    /**
     * Supplies the progress dialog, context, preferences and navigation used by both callbacks.
     */
    final LoginActivity activity;

    ThirdPartyLoginHandler(LoginActivity activity) {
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
        // Dismissed before parsing, so a parse exception cannot leave the dialog showing.
        activity.progressDialog.dismiss();

        // Raw body decoded with the default charset.
        String response = new String(responseBody);

        // A key absent from the parsed map yields null from get, and that null is passed on
        // unchanged to putString and to the UserInfo2 setters.
        Map<String, String> result = ResponseParser.parseUserInfo(response);
        // Success is decided by the absence of "errorMsg", not by statusCode.
        if (result.containsKey("errorMsg")) {
            // Nothing is written on this path, so the previously stored account data stays in
            // place.
            ToastUtils.showToast(activity.context, result.get("errorMsg"));
        } else {
            // "mobileNo" is stored as "phone" and "latestSign" as "Sign"; the other keys keep
            // their server names.
            SharedPreferences.Editor localEditor = activity.getSharedPreferences("sp_account", android.content.Context.MODE_PRIVATE).edit();
            localEditor.putString("uid", result.get("uid"));
            localEditor.putString("username", result.get("username"));
            localEditor.putString("nickname", result.get("nickname"));
            localEditor.putString("phone", result.get("mobileNo"));
            localEditor.putString("headIcoUrl", result.get("headIcoUrl"));
            localEditor.putString("Sign", result.get("latestSign"));
            // commit() blocks until written, so MainActivity starts with the new account saved.
            localEditor.commit();
            // 保存用户信息对象
            UserInfo2 user = new UserInfo2();
            user.setId(result.get("uid"));
            user.setUsername(result.get("username"));
            user.setNickname(result.get("nickname"));
            user.setPhone(result.get("mobileNo"));
            user.setHeadIcoUrl(result.get("headIcoUrl"));
            user.setSign(result.get("latestSign"));
            // The in-memory user is set after the commit, so both copies hold the same fields
            // before MainActivity opens.
            MyApplication.getInstance().setUserInfo(user);
            // 登录成功,转到主界面
            activity.openActivity(new Intent(activity, MainActivity.class), true);
        }

    }
}
