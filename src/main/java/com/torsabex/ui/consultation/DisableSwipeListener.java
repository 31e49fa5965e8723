/*
 * On any swipe, turns off swiping on HomeFragment's refresh layout; this listener only ever clears
 * the flag.
 */
package com.torsabex.ui.consultation;

import com.torsabex.widgets.OnSwipeListener;

class DisableSwipeListener implements OnSwipeListener {
    final HomeFragment fragment;

    DisableSwipeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwipe() {
        this.fragment.refreshLayout.swipeEnabled = false;
    }
}
