/*
 * Click handler on the capture screen: when the activity has a non-empty title it opens
 * NewProductActivity as a new, not modified, product with that title and the categories, and in
 * every case it closes the capture screen.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.torsabex.util.StringUtils;

import java.io.Serializable;

class ProductFormClickListener implements android.view.View.OnClickListener {
	private final CaptureActivity activity;

	ProductFormClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!StringUtils.isEmpty(this.activity.title)) {
			Intent intent = new Intent(this.activity, NewProductActivity.class);
			intent.putExtra("title", this.activity.title);
			intent.putExtra("categorys", (Serializable) this.activity.categories);
			intent.putExtra("modify", false);
			this.activity.startActivity(intent);
		}
		this.activity.finish();
	}
}
