/*
 * Uploads reply pictures one at a time. Each successful response adds the stored picture's URL to
 * uploadedUrls and starts the upload for the next index in picUris; after the last one it submits
 * a message, report or comment by the activity's type. The progress dialog stays up along this
 * chain and is dismissed here only on errors.
 */
package com.torsabex.ui.activity;

import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;

class UploadImageResponseHandler extends AsyncHttpResponseHandler {

	final ReplyActivity activity;
	final int index;
	
	UploadImageResponseHandler(ReplyActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// A failure ends the chain; URLs already added to uploadedUrls stay there.
		activity.progressDialog.dismiss();
		ToastUtils.showToast(activity.context, activity.getResources()
				.getString(R.string.request_failure));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Map<String, String> result = ResponseParser.parseKeyResult(new String(
				responseBody));
		if (result.containsKey("errorMsg")) {
			activity.progressDialog.dismiss();
			ToastUtils.showToast(activity.context, "上传图片出错啦");
		
		} else {
			// The key returned under result is appended to a fixed image host prefix.
			String url = "http://img-cdn.example/"+result.get("result");
			activity.uploadedUrls.add(url);
			// upload the next picture, or submit once all pictures are uploaded
			if (index<activity.picUris.size()-1) {
				activity.uploadImage(index+1);
			} else {
				// Type 3 submits a message, type 2 a report, and any other value a comment.
				if (activity.type==3) {
					activity.submitMessage();
				} else if (activity.type==2) {
					activity.submitReport();
				} else {
					activity.submitComment();
				}
				
			}
			
			
		}
		
	}

}
