/*
 * Forwards the tapped grid cell's period string to the dialog's listener, then dismisses the
 * dialog.
 */
package com.torsabex.widgets.dialog;

import android.view.View;
import android.widget.AdapterView;

class OpenShelfItemClickListener implements AdapterView.OnItemClickListener {

	final OpenShelfDialog dialog;

	OpenShelfItemClickListener(OpenShelfDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos,
			long id) {
		// pos indexes periods directly, matching the adapter's one-cell-per-entry order.
		dialog.listener.onValueSelected(dialog.periods[pos]);
		dialog.dialog.dismiss();
	}
	
}
