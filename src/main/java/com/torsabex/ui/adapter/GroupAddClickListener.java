/*
 * Tapping the add icon on a group header sends that header's group name to the adapter's listener.
 * It is the same onGroupAdd callback the empty-group notice uses, and it does nothing without a
 * listener.
 */
package com.torsabex.ui.adapter;

import android.view.View;

class GroupAddClickListener implements View.OnClickListener {
    final ProductExpandableAdapter adapter;
    final int groupIndex;

    GroupAddClickListener(ProductExpandableAdapter adapter, int groupIndex) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onGroupAdd(adapter.groupNames.get(groupIndex));
        }
    }
}
