/*
 * Toggles a HomeFragment category group on click using a state the adapter stores for each group.
 * State 1 expands the group and records 0; state 0 collapses it and records 1.
 */
package com.torsabex.ui.consultation;

import android.view.View;
import android.widget.ExpandableListView;

class GroupToggleListener implements ExpandableListView.OnGroupClickListener {
    final HomeFragment fragment;

    GroupToggleListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        // Any state other than 0 or 1 falls through both branches, and the group is left as it is.
        if (this.fragment.categoryAdapter.getGroupState(groupPosition) == 1) {
            this.fragment.categoryAdapter.setGroupState(groupPosition, 0);
            parent.expandGroup(groupPosition, true);
        } else if (this.fragment.categoryAdapter.getGroupState(groupPosition) == 0) {
            this.fragment.categoryAdapter.setGroupState(groupPosition, 1);
            parent.collapseGroup(groupPosition);
        }
        // Returning true marks the click as handled, so ExpandableListView does not also run its
        // own expand or collapse.
        return true;
    }
}
