/*
 * Callback that WheelSureListener invokes with the three wheel positions once the user confirms.
 */
package com.torsabex.widgets.dialog;

public interface OnDateSelectedListener {
	
	void onDateSelected(int year,int month,int day);
}
