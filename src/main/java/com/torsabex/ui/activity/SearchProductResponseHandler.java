/*
 * Applies a search reply to SearchProductActivity, whose fields it reads and writes directly. The
 * type captured at request time is checked against the current tab so replies for another tab are
 * dropped; a non-empty msg is shown as an error; otherwise the parsed page replaces the results
 * or, when loadingMore is set, is appended. It then sets whether more pages can load, scrolls a
 * fresh search to the top and swaps the history view for the result view.
 */
package com.torsabex.ui.activity;

import android.view.View;

import com.torsabex.model.Product2;
import com.torsabex.util.ResponseParser;
import com.torsabex.util.StringUtils;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SearchProductResponseHandler extends AsyncHttpResponseHandler {
	final SearchProductActivity activity;
	private final String keyword;
	private final int type;

	SearchProductResponseHandler(SearchProductActivity activity, int type, String keyword) {
		this.activity = activity;
		this.type = type;
		this.keyword = keyword;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		this.activity.progressDialog.dismiss();
		ToastUtils.showToast(this.activity.context, this.activity.getResources().getString(R.string.request_failure).toString());
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// The dialog is dismissed before the tab check, so it closes even for a dropped reply.
		this.activity.progressDialog.dismiss();
		// ignore results for a tab that is no longer selected
		if (this.type != this.activity.tabIndex) {
			return;
		}

		try {
			JSONObject obj = new JSONObject(new String(responseBody));
			// getString throws JSONException when msg is absent, which lands in the catch and
			// shows the failure toast.
			String msg = obj.getString("msg");

			if (!StringUtils.isEmpty(msg)) {
				ToastUtils.showToast(this.activity.context, msg);
			} else {
				List<Product2> list = ResponseParser.parseIngredientPage(new String(responseBody));
				// The keyword is saved to history only when StringUtils.isEmpty reports the page
				// as having results and the keyword is not the empty string.
				if (!StringUtils.isEmpty(list) && !"".equals(keyword)) {
					this.activity.saveSearchHistory(this.keyword);
				}
				if (this.activity.loadingMore) {
					this.activity.products.addAll(list);
				} else {
					// An empty first page clears the old rows and load more, shows the no-result
					// text and returns early.
					if (list.size() == 0) {
						this.activity.products = list;
						this.activity.productAdapter.setItems(list);
						this.activity.productListView.setHasMore(false);
						this.activity.historyLayout.setVisibility(View.GONE);
						this.activity.productLayout.setVisibility(View.VISIBLE);

						this.activity.noProductText.setVisibility(View.VISIBLE);
						return;
					}
					this.activity.products = list;
				}

				// A page shorter than pageSize is the last: with pageSize 20, 7 items turn load
				// more off while 20 keep it on.
				if (list.size() < this.activity.pageSize) {
					this.activity.productListView.setHasMore(false);
				} else {
					this.activity.productListView.setHasMore(true);
				}

				this.activity.productAdapter.setItems(this.activity.products);
				if (!this.activity.loadingMore) {
					this.activity.productListView.post(new ListScrollTopRunnable(this));
				}

				this.activity.historyLayout.setVisibility(View.GONE);

				this.activity.noProductText.setVisibility(View.GONE);

				this.activity.productLayout.setVisibility(View.VISIBLE);
				this.activity.componentsLayout.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.showToast(this.activity.context, this.activity.getResources().getString(R.string.request_failure).toString());
		}
	}
}
