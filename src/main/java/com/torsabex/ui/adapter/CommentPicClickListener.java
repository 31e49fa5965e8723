/*
 * Opens DialogActivity with the adapter's whole picture list and the tapped index as extras, so
 * the viewer can start at that picture.
 */
package com.torsabex.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.torsabex.ui.activity.DialogActivity;

class CommentPicClickListener implements View.OnClickListener {
	final CommentPicAdapter adapter;
	final int position;
	
	CommentPicClickListener(CommentPicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, DialogActivity.class);
		intent.putStringArrayListExtra("pics", adapter.pictures);
		intent.putExtra("position", position);
		adapter.context.startActivity(intent);
	}
}
