/*
 * Tapping the add notice of an empty group's placeholder row sends that group's name to the
 * adapter's listener through onGroupAdd. It does nothing when no listener is set.
 */
package com.torsabex.ui.adapter;

import android.view.View;

class ChildAddClickListener implements View.OnClickListener {
    final ProductExpandableAdapter adapter;
    final int groupIndex;

    ChildAddClickListener(ProductExpandableAdapter adapter, int groupIndex) {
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
