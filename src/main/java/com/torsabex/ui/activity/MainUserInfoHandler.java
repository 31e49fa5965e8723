/*
 * Refreshes the signed-in user's profile. A successful reply parsed by
 * ResponseParser.parseUserProfile replaces the UserInfo2 on MyApplication and rewrites the
 * sp_account preferences. Transport failures and replies carrying errorMsg are dropped without any
 * message, so the cached profile stays as it was.
 */
package com.torsabex.ui.activity;

import android.content.SharedPreferences;

import com.torsabex.MyApplication;
import com.torsabex.model.UserInfo2;
import com.torsabex.util.ResponseParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

class MainUserInfoHandler extends AsyncHttpResponseHandler{
    final MainActivity activity;

    MainUserInfoHandler(MainActivity main) {
        activity=main;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Map<String, Object> result = ResponseParser
                .parseUserProfile(new String(responseBody));
        if (!result.containsKey("errorMsg")) {
            UserInfo2 user = (UserInfo2) result.get("content");
            MyApplication.getInstance().setUserInfo(user);

            // Uses the same file and key names as LoginResponseHandler and also stores
            // currIntegral and inviteNo, which the login reply does not write.
            SharedPreferences.Editor pref = activity
                    .getSharedPreferences("sp_account", android.content.Context.MODE_PRIVATE).edit();
            pref.putString("uid", user.getId());
            pref.putString("username", user.getUsername());
            pref.putString("phone", user.getPhone());
            pref.putString("headIcoUrl", user.getHeadIcoUrl());
            pref.putString("nickname", user.getNickname());
            pref.putString("Sign", user.getSign());
            pref.putInt("currIntegral", user.getCurrIntegral());
            pref.putString("inviteNo", user.getInviteNo());
            // commit writes synchronously before returning.
            pref.commit();
        }

    }
}
