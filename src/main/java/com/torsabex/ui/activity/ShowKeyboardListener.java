/*
 * Shows the soft keyboard for the dialog's text field as soon as the dialog appears.
 */
package com.torsabex.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardListener implements DialogInterface.OnShowListener {

	private final SortProductActivity activity;
	private final EditText editText;

	ShowKeyboardListener(SortProductActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// This runs in onShow because the field must be on screen for showSoftInput to take
		// effect. SHOW_IMPLICIT lets the system decline the request.
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

}
