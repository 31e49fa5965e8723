package com.torsabex.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.torsabex.MyApplication;
import com.torsabex.util.HttpClientHelper;
import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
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
		// Sends the user id plus one "categorys[]" pair per category, in the list's current order.
		// That order is what gets saved.
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("userId", MyApplication
				.getInstance().getUserInfo().getUserId()));
		for (int i = 0; i < activity.titleList.size(); i++) {
			pairs.add(new BasicNameValuePair("categorys[]", activity.titleList
					.get(i)));
		}

		try {
			String response = HttpClientHelper.getClient().post(
					"http://api.example:8080/web/ws/user/product/category/saveAll", pairs);
			Map<String, String> responseMap = ResponseParser
					.parseResultStatus(response);
			activity.progressDialog.dismiss();
			// Any errorMsg key counts as failure. The screen stays open so the user can retry.
			if (responseMap.containsKey("errorMsg")) {
				ToastUtils.showToast(activity.context,
						"保存失败，请重试！");
			} else {
				// On success, the category order and product list go back to the caller as the
				// result.
				Intent i = new Intent();
				i.putExtra("title_list",
						(Serializable) activity.titleList);
				i.putExtra("productDataList",
						activity.productList);
				activity.setResult(Activity.RESULT_OK, i);
				activity.finish();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
