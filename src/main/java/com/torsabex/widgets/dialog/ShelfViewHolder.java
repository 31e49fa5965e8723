/*
 * Caches one grid cell's text view and divider in the cell's tag, so OpenShelfAdapter avoids
 * repeated findViewById calls.
 */
package com.torsabex.widgets.dialog;

import android.view.View;
import android.widget.TextView;

class ShelfViewHolder {

	final OpenShelfAdapter outerAdapter;
	TextView titleView;
	View divider;

	ShelfViewHolder(OpenShelfAdapter outerAdapter) {
		this.outerAdapter = outerAdapter;
	}

}
