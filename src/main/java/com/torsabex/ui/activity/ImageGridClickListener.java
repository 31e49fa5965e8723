/*
 * Opens DialogActivity with the whole picture list and the tapped index, so the viewer starts at
 * the picture the user touched.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.view.View;

class ImageGridClickListener implements View.OnClickListener {

	final ImageGridAdapter adapter;
	final int position;
	
	ImageGridClickListener(ImageGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.context,DialogActivity.class);
		intent.putStringArrayListExtra("pics", adapter.imageUrls);
		intent.putExtra("position", position);
		adapter.activity.startActivity(intent);
	}

}
