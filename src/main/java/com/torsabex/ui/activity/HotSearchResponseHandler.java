/*
 * Loads hot keywords for one search tab. Type 0 fills activity.hotProducts, and any other type
 * fills hotComponents. Both are parsed by parseTagList from the same body. The result is cached on
 * the activity whatever tab is showing. It reaches searchingAdapter only when tabIndex still
 * equals type, so a late reply for another tab does not replace the visible list.
 */
package com.torsabex.ui.activity;

import android.util.Log;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.StringUtils;
import com.torsabex.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the hot keyword list for one tab. Failures are ignored, so a cached list keeps its earlier
 * value.
 */
class HotSearchResponseHandler extends AsyncHttpResponseHandler {
	private final SearchProductActivity activity;
	/**
	 * type picks both the cache field to fill and the tab on which this reply may show.
	 */
	private final int type;

	HotSearchResponseHandler(SearchProductActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			// The body is decoded with the platform default charset.
			JSONObject obj = new JSONObject(new String(responseBody));
			// getString throws if "msg" is absent. The exception is caught below and nothing is
			// shown.
			String msg = obj.getString("msg");
			// A non-empty msg means the server refused. Only an empty msg is treated as success.
			if (!StringUtils.isEmpty(msg)) {
				ToastUtils.showToast(this.activity.context, msg);
			} else {
				if (type == 0) {
					// The body is decoded again for the parser, which also receives the type.
					this.activity.hotProducts = ResponseParser.parseTagList(new String(responseBody), this.type);
					// The result is always cached. It is shown only if the user is still on the
					// tab this request was for.
					if (this.activity.tabIndex == this.type) {
						this.activity.searchingAdapter.setItems(this.activity.hotProducts);
					}
				} else {
					this.activity.hotComponents = ResponseParser.parseTagList(new String(responseBody), this.type);
					if (this.activity.tabIndex == this.type) {
						this.activity.searchingAdapter.setItems(this.activity.hotComponents);
					}
				}
				// Each successful load logs the raw body at error level under the "searchHistory"
				// tag.
				Log.e("searchHistory", new String(responseBody));
			}
		} catch (JSONException e) {
			// A malformed body or a missing msg ends here, with nothing cached and no toast.
			e.printStackTrace();
		}
	}
}
