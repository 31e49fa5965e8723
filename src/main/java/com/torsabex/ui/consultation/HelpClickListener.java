/*
 * Opens the in-app web page about batch lookups, handing its address and title to WebActivity as
 * the "url" and "title" extras.
 */
package com.torsabex.ui.consultation;

import android.content.Intent;
import android.view.View;

import com.torsabex.ui.activity.WebActivity;

class HelpClickListener implements View.OnClickListener {
	final SearchBatchFragment fragment;

	HelpClickListener(SearchBatchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context, WebActivity.class);
		intent.putExtra("url", "http://app.service.example:8080/web/ws/term/batch");
		intent.putExtra("title", "关于查批号");
		fragment.startActivity(intent);
	}
}
