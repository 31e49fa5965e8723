/*
 * Fills OpenShelfDialog's grid with one cell per entry in its periods array. Inflated cells are
 * reused through a ShelfViewHolder stored in each view's tag.
 */
package com.torsabex.widgets.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cvgbsgu.dfghud.R;

class OpenShelfAdapter extends BaseAdapter {

	final OpenShelfDialog dialog;

	OpenShelfAdapter(OpenShelfDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public int getCount() {
		// With the default periods array this gives sixteen cells.
		return dialog.periods.length;
	}

	@Override
	public Object getItem(int position) {
		// No item object is offered; OpenShelfItemClickListener reads dialog.periods by position
		// instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewgroup) {

		ShelfViewHolder holder;
		if (convertView == null) {
			holder = new ShelfViewHolder(this);
			convertView = LayoutInflater.from(dialog.context).inflate(R.layout.item_open,
					null);
			holder.titleView = (TextView) convertView.findViewById(R.id.open_shelf);// 文字显示
			holder.divider = convertView.findViewById(R.id.view);// 分割线

			convertView.setTag(holder);
		} else {
			holder = (ShelfViewHolder) convertView.getTag();
		}

		// The divider width is reapplied on every bind, so a recycled cell also gets
		// dialog.itemWidth, which build() sets before the adapter is attached.
		ViewGroup.LayoutParams lp = holder.divider
				.getLayoutParams();
		lp.width = dialog.itemWidth;
		holder.divider.setLayoutParams(lp);

		holder.titleView.setText(dialog.periods[position]);
		return convertView;
	}

}
