package com.torsabex.ui.consultation;

import com.torsabex.widgets.OnSwipeListener;

/**
 * Any swipe turns off swipe on refreshLayout, and nothing here turns it back on.
 */
class DisableSwipeListener implements OnSwipeListener {
    final HomeFragment fragment;

    DisableSwipeListener(HomeFragment context) {
        this.fragment = context;
    }

    @Override
    public void onSwipe() {
        this.fragment.refreshLayout.swipeEnabled = false;
    }
}
