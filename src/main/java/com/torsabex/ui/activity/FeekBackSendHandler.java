package com.torsabex.ui.activity;

import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;

/**
 * Handles the upload-token reply for one picture. The token in "result" goes to uploadImage for
 * that same index.
 */
class FeekBackSendHandler extends AsyncHttpResponseHandler {
	final FeekBackActivity activity;
	final int index;

	FeekBackSendHandler(FeekBackActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
		activity.progressDialog.dismiss();
		ToastUtils.showToast(activity.context, activity.getResources()
				.getString(R.string.request_failure));
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
		Map<String, String> map = ResponseParser.parseMessageObj(new String(
				arg2));
		// A server error ends the chain here. No further pictures are uploaded and nothing is
		// submitted.
		if (map.containsKey("errorMsg")) {
			activity.progressDialog.dismiss();
			ToastUtils.showToast(activity.context, map.get("errorMsg")
					.toString());
		} else {
			String key = map.get("result");
			activity.uploadImage(key, index);
		}
	}

}
