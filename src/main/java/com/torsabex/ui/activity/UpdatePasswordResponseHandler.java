/*
 * Handles the reply to a password update from RegisterNextActivity. Network failures and server
 * errors close the progress dialog and show a toast, while a reply without an error goes on to the
 * activity's login call.
 */
package com.torsabex.ui.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;

class UpdatePasswordResponseHandler extends AsyncHttpResponseHandler {

	/**
	 * Owns the progressDialog, context and login method that both callbacks use.
	 */
	final RegisterNextActivity activity;
	
	UpdatePasswordResponseHandler(RegisterNextActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		activity.progressDialog.dismiss();
		ToastUtils.showToast(activity.context, "操作失败，请重试！");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// On success the progress dialog stays open because login() continues the flow.
		Map<String, String> result = ResponseParser.parseResultField(new String(responseBody));
		// Only an errorMsg key marks failure; statusCode is not checked.
		if (result.containsKey("errorMsg")) {
			activity.progressDialog.dismiss();
			ToastUtils.showToast(activity.context, result.get("errorMsg"));
		} else {
			activity.login();
		}
	}

}
