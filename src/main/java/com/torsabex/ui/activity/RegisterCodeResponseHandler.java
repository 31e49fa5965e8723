/*
 * Handles the reply to the verification-code request on the register screen, dismissing the
 * progress dialog and reporting the outcome in a toast.
 */
package com.torsabex.ui.activity;

import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;

class RegisterCodeResponseHandler extends AsyncHttpResponseHandler {

	final RegisterActivity activity;
	
	RegisterCodeResponseHandler(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		// On a network failure the countdown timer is not started.
		activity.progressDialog.dismiss();
		ToastUtils.showToast(activity.context, activity.getResources()
				.getString(R.string.request_failure));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.progressDialog.dismiss();
		// The timer starts on every successful HTTP reply, even when the body carries an errorMsg.
		activity.codeTimer.start();
		Map<String, String> result = ResponseParser.parseObjResult(new String(
				responseBody));
		if (result.containsKey("errorMsg")) {
			ToastUtils.showToast(activity.context,
					result.get("errorMsg"));
		} else {
			// The toast says the verification code has been sent.
			ToastUtils.showToast(activity.context, "验证码已下发");
		}
	}

}
