/*
 * Shows SearchDialogActivity's filteredActivities as rows of the item_activity layout. Every call
 * reads that shared list afresh, so the adapter follows changes the text watcher makes to it. Each
 * row takes its icon, button label and button background from the item's type, and the last row
 * hides its divider. Row views are recycled through a SearchDialogViewHolder kept in the view's
 * tag.
 */
package com.torsabex.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsabex.model.Activity2;
import com.cvgbsgu.dfghud.R;

class SearchDialogAdapter extends BaseAdapter {

    final SearchDialogActivity activity;

    SearchDialogAdapter(SearchDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null filter list gives zero rows rather than a NullPointerException.
        return this.activity.filteredActivities == null ? 0 : this.activity.filteredActivities.size();
    }

    @Override
    public Object getItem(final int position) {
        // Always null, and getItemId always 0, so rows are only reachable through
        // filteredActivities by position.
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 获得ViewHolder
        SearchDialogViewHolder h = null;

        if (convertView == null) {
            // 获得ViewHolder
            h = new SearchDialogViewHolder(this);
            convertView = LayoutInflater.from(this.activity.context).inflate(
                    R.layout.item_activity, null);
            h.iconView = (ImageView) convertView.findViewById(R.id.img2);
            h.nameView = (TextView) convertView.findViewById(R.id.text02);
            h.timeView = (TextView) convertView.findViewById(R.id.text_time2);
            h.actionButton = (Button) convertView.findViewById(R.id.btn_in);
            h.bottomLine = convertView.findViewById(R.id.bottom_line);
            convertView.setTag(h);
        } else {
            // 获得ViewHolder
            h = (SearchDialogViewHolder) convertView.getTag();
        }

        // This local activity shadows the field. Below, activity is the Activity2 item and
        // this.activity is the host screen.
        Activity2 activity = this.activity.filteredActivities.get(position);
        h.nameView.setText(activity.getTitle());

        // Types 0 and 1 share the label 立即申请 and differ only in icon and button drawable; type 2
        // uses 填写报告. Any other type sets nothing, so a recycled row keeps the previous row's icon
        // and button.
        int status = activity.getType();
        if (status == 0) {
            h.iconView.setBackgroundResource(R.drawable.ic_activity_01);
            h.actionButton.setText("立即申请");
            h.actionButton.setBackgroundResource(R.drawable.activity_btn);
        } else if (status == 1) {
            h.iconView.setBackgroundResource(R.drawable.ic_activity_02);
            h.actionButton.setText("立即申请");
            h.actionButton.setBackgroundResource(R.drawable.activity_btn_02);
        } else if (status == 2) {
            h.iconView.setBackgroundResource(R.drawable.ic_activity_03);
            h.actionButton.setText("填写报告");
            h.actionButton.setBackgroundResource(R.drawable.activity_btn_03);
        }

        // Only the last row hides its line: with 3 items, position 2 hides it and positions 0 and
        // 1 show it. Both branches are needed because recycled rows keep their old visibility.
        if (position == this.activity.filteredActivities.size() - 1) {
            h.bottomLine.setVisibility(View.GONE);
        } else {
            h.bottomLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
