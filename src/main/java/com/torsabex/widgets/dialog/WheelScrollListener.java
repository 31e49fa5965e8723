/*
 * Rebuilds the day wheel whenever the year or month wheel changes; these are the only wheels it is
 * registered on, and the old and new positions are ignored.
 */
package com.torsabex.widgets.dialog;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.OnWheelChangedListener;

class WheelScrollListener implements OnWheelChangedListener {
	final WheelDialog dialog;

	WheelScrollListener(WheelDialog dialog) {
		this.dialog = dialog;
	}
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    	dialog.updateDays(dialog.yearWheel, dialog.monthWheel, dialog.dayWheel);
    }
}
