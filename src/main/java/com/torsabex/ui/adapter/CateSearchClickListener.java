/*
 * Opens the product search screen when a category in the header adapter is tapped, passing the
 * category as a one-based cateType extra, so index 0 is sent as 1.
 */
package com.torsabex.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.torsabex.ui.activity.SearchProductActivity;

class CateSearchClickListener implements View.OnClickListener {
    final int cateIndex;
    final ProductHeaderAdapter adapter;

    CateSearchClickListener(ProductHeaderAdapter adapter, int cateIndex) {
    	this.adapter = adapter;
        this.cateIndex = cateIndex;
    }

    @Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, SearchProductActivity.class);
		intent.putExtra("cateType", cateIndex + 1);
		adapter.context.startActivity(intent);
	}
}
