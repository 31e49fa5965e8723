/*
 * Callback run when PatchDialog's search button is clicked; it receives the open Dialog.
 */
package com.torsabex.widgets.dialog;

import android.app.Dialog;

public interface OnPatchSearchListener {
	
	public void onSearch(Dialog dialog);

}
