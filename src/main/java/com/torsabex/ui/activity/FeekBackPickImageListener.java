/*
 * Grid item listener for the feedback picture grid that opens the system image picker when the
 * add-picture cell is tapped.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

class FeekBackPickImageListener implements AdapterView.OnItemClickListener {
	final FeekBackActivity activity;

	FeekBackPickImageListener(FeekBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The last grid cell is the "add picture" entry
		if (position == activity.picPaths.size() - 1) {
			// Other positions are ignored; the picked image returns to the activity's
			// onActivityResult under request code 1.
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent, 1);
		}

	}

}
