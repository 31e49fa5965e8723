/*
 * Dismisses the sort screen dialog whose button was clicked and changes no categories or products.
 */
package com.torsabex.ui.activity;

import android.content.DialogInterface;

class SortProductDismissListener implements DialogInterface.OnClickListener {

	private final SortProductActivity activity;

	SortProductDismissListener(SortProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
