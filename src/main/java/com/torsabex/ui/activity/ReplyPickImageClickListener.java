/*
 * Opens the gallery picker only when the last grid cell is tapped; taps on other cells do nothing
 * here.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.torsabex.util.ToastUtils;

class ReplyPickImageClickListener implements AdapterView.OnItemClickListener {

	final ReplyActivity activity;
	
	ReplyPickImageClickListener(ReplyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position==activity.picUrls.size()-1) {
			// With 10 entries in picUrls the toast says at most 9 pictures may be uploaded; with 9
			// or fewer the picker opens.
			if (activity.picUrls.size()>9) {
				ToastUtils.showToast(activity.context, "最多上传9张图片哦！");
			} else {
				Intent intent = new Intent(
						Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// The chosen picture returns to the activity's onActivityResult under request code
				// 1.
				activity.startActivityForResult(intent,1);
			}
		}
	}

}
