/*
 * Uploads the full ordered category list for the current user and hands the parsed reply to
 * SaveCategoriesResultTask on the UI thread.
 */
package com.torsabex.ui.activity;

import com.torsabex.MyApplication;
import com.torsabex.util.HttpClientHelper;
import com.torsabex.util.ResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class SaveCategoriesTask implements Runnable {

	final SortProductActivity activity;

	SaveCategoriesTask(SortProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The pairs are userId, then one "categorys[]" entry per title in list order: with titles
		// [A,B] this sends userId, categorys[]=A, categorys[]=B. The server gets the whole list,
		// so its order is the saved order.
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// getUserInfo must be non-null here; after logout it is set to null.
		pairs.add(new BasicNameValuePair("userId", MyApplication
				.getInstance().getUserInfo().getId()));
		for (int i = 0; i < activity.titleList.size(); i++) {
			pairs.add(new BasicNameValuePair("categorys[]", activity.titleList
					.get(i)));
		}

		try {
			// The request is made directly in run, so this task has to be run on a background
			// thread, never on the UI thread.
			String response = HttpClientHelper.getClient().post(
					"http://api.example:8080/web/ws/user/product/category/saveAll", pairs);
			Map<String, String> responseMap = ResponseParser
					.parseResultStatus(response);
			// The reply is shown on the main thread.
			activity.runOnUiThread(new SaveCategoriesResultTask(activity, responseMap));
		} catch (IOException e) {
			e.printStackTrace();
			// A failed request is shown as a failed save.
			activity.runOnUiThread(new SaveCategoriesResultTask(activity,
					Collections.singletonMap("errorMsg", e.toString())));
		}
	}

}
