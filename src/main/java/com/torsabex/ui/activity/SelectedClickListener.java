/*
 * Handles clicks on the detail screen's like, comment and collection controls. The like and
 * collection layouts flip their checkboxes so the whole row acts as a toggle. The comment view
 * opens ReplyActivity for the current news item.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.view.View;

class SelectedClickListener implements View.OnClickListener {

	private final SelectedActivity activity;

	SelectedClickListener(SelectedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.likeLayout) {
			if (activity.likeCheckBox.isChecked()) {
				// setChecked fires the checkbox's change listener when the state changes, so like
				// handling follows from this toggle.
				activity.likeCheckBox.setChecked(false);
			} else {
				activity.likeCheckBox.setChecked(true); 
			}
		} else if (v == activity.commentView) {
			Intent i = new Intent(activity.context, ReplyActivity.class);
			i.putExtra("type", 0);
			i.putExtra("newId", activity.newsId);
			// Request code 1 lets the activity recognise the ReplyActivity result in
			// onActivityResult.
			activity.startActivityForResult(i, 1);
		} else if (v == activity.collectionLayout) {
			if (activity.collectionCheckBox.isChecked()) {
				activity.collectionCheckBox.setChecked(false);
			} else {
				activity.collectionCheckBox.setChecked(true); 
			}
		}
	}
}
