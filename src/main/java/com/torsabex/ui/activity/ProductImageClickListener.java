/*
 * Opens the picture viewer for one product cover, wrapping the single URL in a one-element list
 * and starting at position 0.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.torsabex.util.StringUtils;

import java.util.ArrayList;

class ProductImageClickListener implements View.OnClickListener {

	final ProductWarnAdapter adapter;
	final String url;
	
	ProductImageClickListener(ProductWarnAdapter adapter, String url) {
		this.adapter = adapter;
		this.url = url;
	}
	
	@Override
	public void onClick(View v) {
		// Rows without a cover URL still carry this listener, and the tap is then ignored.
		if (!StringUtils.isEmpty(url)) {
			Intent intent = new Intent(adapter.warn.context,DialogActivity.class);
			ArrayList<String> urls = new ArrayList<String>();
			urls.add(url);
			intent.putStringArrayListExtra("pics", urls);
			intent.putExtra("position", 0);
			adapter.warn.startActivity(intent);
		}
		
	}

}
