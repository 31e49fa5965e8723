/*
 * Feeds the strings held by a ListDialog into its list, one inflated row per position with that
 * string as the row's text.
 */
package com.torsabex.widgets.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cvgbsgu.dfghud.R;

class ListDialogAdapter extends BaseAdapter {

	final ListDialog dialog;

	ListDialogAdapter(ListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return dialog.items != null ? dialog.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return dialog.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewgroup) {
		// A new row is inflated on every call; convertView is not reused.
		View view = LayoutInflater.from(dialog.context).inflate(
				R.layout.popupwindow_item, null);
		((TextView) view.findViewById(R.id.tv_pop_item)).setText(dialog.items.get(position));
		return view;
	}

}
