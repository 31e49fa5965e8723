/*
 * Click listener for one friend album cell that opens DialogActivity on the whole album, starting
 * at the tapped picture.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class FriendPicClickListener implements View.OnClickListener {
	final FriendGridAdapter adapter;
	final int position;

	FriendPicClickListener(FriendGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.context,
				DialogActivity.class);
		// albumPics must be an ArrayList at run time, or this cast throws ClassCastException.
		intent.putStringArrayListExtra("pics",
				(ArrayList<String>) adapter.activity.albumPics);
		// The position tells DialogActivity which picture of the list to show first.
		intent.putExtra("position", position);
		adapter.activity.startActivity(intent);
	}

}
