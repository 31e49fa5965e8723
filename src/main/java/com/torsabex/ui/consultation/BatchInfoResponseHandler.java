/*
 * Handles the reply to a batch-number lookup started by SearchBatchFragment.requestBatchInfo. It
 * dismisses the fragment's progress dialog first, on failure and on success alike. On a usable
 * reply it stores the formatted expiry on the fragment and opens the confirmation dialog. It then
 * records the search in the fragment's persisted history and reloads the visible history list.
 */
package com.torsabex.ui.consultation;

import com.torsabex.util.DateUtils;
import com.torsabex.util.ResponseParser;
import com.torsabex.util.StringUtils;
import com.torsabex.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.Header;

class BatchInfoResponseHandler extends AsyncHttpResponseHandler {

	BatchInfoResponseHandler(SearchBatchFragment fragment, String patch) {
		this.fragment = fragment;
		this.patch = patch;
	}

	private final SearchBatchFragment fragment;
	/**
	 * Batch number this request was sent for; it becomes the third part of the history entry.
	 */
	private final String patch;

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		fragment.progressDialog.dismiss();
		ToastUtils.showToast(this.fragment.context, "网络异常，请重试！");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		fragment.progressDialog.dismiss();
		Map<String, String> data = ResponseParser.parseExpLot(new String(
				responseBody));
		if (data.containsKey("errorMsg")) {
			ToastUtils.showToast(this.fragment.context,
					data.get("errorMsg"));
		} else {
			
			String exp = data.get("exp");
			String lot = data.get("lot");
			if (StringUtils.isEmpty(exp)) {
				ToastUtils.showToast(this.fragment.context,
						"未查询到相关信息");
			} else {
				// Reformats the expiry from the yyyy年MM月dd日 pattern into yyyy-MM-dd, which later
				// becomes the gTime extra; the dialog below still receives the unformatted text.
				this.fragment.expireDate =DateUtils.formatDate(
						DateUtils.parseDate(exp, "yyyy年MM月dd日"), "yyyy-MM-dd");
				this.fragment.showConfirmDialog(lot, exp);
				
				// keep at most five recent searches, newest first
				String his = this.fragment.productId+"-"+this.fragment.brandName+"-"+patch;
				if (this.fragment.historyList == null) {
					this.fragment.historyList = new ArrayList<String>();
					this.fragment.historyList.add(his);
				} else if(!this.fragment.historyList.contains(his)){
					if (this.fragment.historyList.size() >= 5) {
						this.fragment.historyList.remove(this.fragment.historyList
								.size() - 1);
					}
					this.fragment.historyList.add(0, his);
				}
				// The list is saved even when it did not change, and loadHistory then reads it
				// back from the store, replacing the in-memory list.
				this.fragment.patchStore.putObject("history",
						this.fragment.historyList);
				this.fragment.loadHistory();
			}
		}
	}

}
