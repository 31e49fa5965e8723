/*
 * Receives the period string picked in OpenShelfDialog, such as "12M".
 */
package com.torsabex.widgets.dialog;

public interface OnShelfValueListener {
	
	void onValueSelected(String value);
}
