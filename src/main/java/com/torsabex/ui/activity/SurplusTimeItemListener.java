/*
 * Applies a chosen expiry-warning period from the list dialog. The clicked position is mapped to a
 * day count and the matching label is shown. The value is saved under "surplus_time" and copied to
 * the application's warnDays, and a "surplusTimeChanged" event is posted so subscribers can
 * refresh.
 */
package com.torsabex.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torsabex.widgets.dialog.ListDialog;

import org.greenrobot.eventbus.EventBus;

class SurplusTimeItemListener implements AdapterView.OnItemClickListener {

	private final SetActivity activity;
	private final ListDialog dialog;

	SurplusTimeItemListener(SetActivity activity, ListDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		dialog.dismiss();
		String value = null;
		// Each position maps to a fixed day string: position 2 gives "180" and position 6 gives
		// "1". Any other position leaves value null.
		switch (position) {
		case 0://12
			value = "365";
			break;
		case 1://9
			value = "270";
			break;
		case 2://6
			value = "180";
			break;
		case 3://3
			value = "90";
			break;
		case 4://1
			value = "30";
			break;
		case 5://一周
			value = "7";
			break;
		case 6://一天
			value = "1";
			break;
		}
		// expireOptions must list its labels in the same order as these cases.
		activity.expireText.setText(activity.expireOptions.get(position));
		activity.surplusTimePrefs.edit().putString("surplus_time", value)
				.commit();
		activity.app.warnDays = value;
		// The event is a plain String, so subscribers must accept String events and check the
		// text.
		EventBus.getDefault().post("surplusTimeChanged");
	}

}
