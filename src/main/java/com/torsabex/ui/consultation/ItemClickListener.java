/*
 * Opens SelectedActivity for a tapped feed row, passing news rows as "newInfo" and activity rows
 * as "activity" with their type as "status".
 */
package com.torsabex.ui.consultation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torsabex.model.Activity2;
import com.torsabex.ui.activity.SelectedActivity;
import com.torsabex.util.StringUtils;

class ItemClickListener implements AdapterView.OnItemClickListener
{
    final ConsultationFragment fragment;

    ItemClickListener(ConsultationFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * 列表头（搜索、分类、banner）占一行，position要-1
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.fragment.context, SelectedActivity.class);
        // Position includes the list header row, which is always added.
        position -= 1;
        // Type 0 is news and every other type is treated as an activity; tapping the first feed
        // row gives position 1, which reads items.get(0).
        if (fragment.items.get(position).getType() == 0) {
            intent.putExtra("newInfo", fragment.items.get(position).getNews());
        } else {
            Activity2 activity = fragment.items.get(position).getActivity();
            intent.putExtra("status", activity.getType());
            intent.putExtra("activity", activity);
        }
        fragment.startActivity(intent);
    }

}
