/*
 * Offers a one-item delete dialog on long press of a reply picture, except on the last grid
 * position, the cell that opens the image picker.
 */
package com.torsabex.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class ReplyItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final ReplyActivity activity;
	
	ReplyItemLongClickListener(ReplyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (position!=activity.picUrls.size()-1) {
			String[] items = new String[]{"删除"};
			new AlertDialog.Builder(
					activity.context)
					.setItems(items, new DeleteDialogClickListener(this,position)).show();
		}
		// The long press is reported as not consumed.
		return false;
	}

}
