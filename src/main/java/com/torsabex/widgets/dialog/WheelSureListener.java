/*
 * Copies the three wheel positions into the dialog's selected fields, passes them to the date
 * listener, then dismisses the dialog.
 */
package com.torsabex.widgets.dialog;

import android.view.View;

class WheelSureListener implements View.OnClickListener {

	final WheelDialog dialog;

	WheelSureListener(WheelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
        dialog.selectedYear = dialog.yearWheel.getCurrentItem();
        dialog.selectedMonth = dialog.monthWheel.getCurrentItem();
        dialog.selectedDay = dialog.dayWheel.getCurrentItem();
        
        // The listener is called without a null check, so setListener must be called before the
        // user confirms.
        dialog.listener.onDateSelected(dialog.selectedYear, dialog.selectedMonth, dialog.selectedDay);
		dialog.dialog.dismiss();
	}
}
