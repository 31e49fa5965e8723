/*
 * Binds bill category names into list rows. Each row appends that entry's amount and paints a
 * color swatch, both taken from the activity's arrays at the row position.
 */
package com.torsabex.ui.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsabex.widgets.adapter.BaseListAdapter;
import com.torsabex.widgets.adapter.ViewHolder;
import com.cvgbsgu.dfghud.R;

/**
 * activity.values and activity.colors are indexed by item position, so both need at least as many
 * entries as items.
 */
class BillNameAdapter extends BaseListAdapter<String> {

    final BillAcitvity activity;

    BillNameAdapter(final BillAcitvity activity, Context context, int itemLayoutResId) {
        super(context, itemLayoutResId);
        this.activity = activity;
    }

    @Override
    protected void bindView(ViewHolder holder, String item, int position) {
        TextView nameText = (TextView) holder.findView(R.id.name);
        ImageView img = (ImageView) holder.findView(R.id.img);
        // Item "abc" with value 12 shows "abc(￥12)".
        nameText.setText(item + "(￥" + activity.values[position] + ")");
        // setBackgroundColor takes a color int, so activity.colors must hold resolved color
        // values, not resource ids.
        img.setBackgroundColor(activity.colors.get(position));

    }

}
