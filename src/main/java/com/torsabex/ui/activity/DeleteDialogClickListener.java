/*
 * Handles the choice in the long-press dialog by deleting the picture at the stored position and
 * refreshing the reply picture grid.
 */
package com.torsabex.ui.activity;

import android.content.DialogInterface;

class DeleteDialogClickListener implements DialogInterface.OnClickListener {

	final ReplyItemLongClickListener listener;
	final int position;
	
	DeleteDialogClickListener(ReplyItemLongClickListener l, int position) {
		this.listener = l;
		this.position = position;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The same index is removed from picUris and picUrls so the two lists stay aligned; which
		// is ignored because the dialog offers one item.
		listener.activity.picUris.remove(position);
		listener.activity.picUrls.remove(position);
		listener.activity.picAdapter.notifyDataSetChanged();
	}
	
}
