/*
 * Response handler for one picture upload in the feedback upload chain. Each instance knows the
 * index of its picture in picUris. On success it records the image URL and either starts the next
 * upload or submits the feedback. Any failure stops the chain and dismisses the dialog.
 */
package com.torsabex.ui.activity;

import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;

class FeekBackUploadHandler extends AsyncHttpResponseHandler {
	final FeekBackActivity activity;
	/**
	 * Position in picUris of the picture this response belongs to.
	 */
	final int index;

	FeekBackUploadHandler(FeekBackActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.progressDialog.dismiss();
		ToastUtils.showToast(activity.context, activity.getResources()
				.getString(R.string.request_failure));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// parseKeyResult yields the stored image key under result, or errorMsg on failure.
		Map<String, String> map = ResponseParser.parseKeyResult(new String(
				responseBody));
		if (map.containsKey("errorMsg")) {
			activity.progressDialog.dismiss();
			ToastUtils.showToast(activity.context, "上传图片出错啦");
		} else {
			// The stored key is appended to a fixed image host to form the public URL.
			String url = "http://images.example/" + map.get("result");
			activity.uploadedUrls.add(url);
			// Upload the next picture, or submit once all are uploaded
			if (index < activity.picUris.size() - 1) {
				// With 3 pictures, index 0 starts 1 and index 1 starts 2; index 2 equals size - 1,
				// so it submits. The dialog stays up through the whole chain.
				activity.requestUploadToken(index + 1);
			} else {
				activity.submitFeedback();
			}
		}

	}

}
