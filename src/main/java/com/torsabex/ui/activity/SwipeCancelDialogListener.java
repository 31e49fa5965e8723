/*
 * Handles the cancel button of the category delete prompt. It dismisses the dialog and closes the
 * swiped row, so the category stays visible and unchanged.
 */
package com.torsabex.ui.activity;

import android.content.DialogInterface;

import com.daimajia.swipe.SwipeLayout;

class SwipeCancelDialogListener implements DialogInterface.OnClickListener {

	private final CategoryDeleteSwipeListener owner;
	private final SwipeLayout layout;

	SwipeCancelDialogListener(CategoryDeleteSwipeListener owner, SwipeLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		layout.close();
	}

}
