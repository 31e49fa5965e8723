package com.torsabex.ui.activity;

import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;

/**
 * Final step of the feedback flow. Both success and failure dismiss the progress dialog.
 */
class FeekBackSubmitHandler extends AsyncHttpResponseHandler {
	final FeekBackActivity activity;

	FeekBackSubmitHandler(FeekBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
		activity.progressDialog.dismiss();
		ToastUtils.showToast(activity.context, activity.getResources()
				.getString(R.string.request_failure));
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
		activity.progressDialog.dismiss();
		Map<String, String> map = ResponseParser.parseResultStatus(new String(
				arg2));
		if (map.containsKey("errorMsg")) {
			ToastUtils.showToast(activity.context, map.get("errorMsg")
					.toString());
		} else {
			// The screen closes only on success, so after an error the user stays on the form and
			// can retry.
			ToastUtils.showToast(activity.context, "提交成功");
			activity.finish();
		}
	}

}
