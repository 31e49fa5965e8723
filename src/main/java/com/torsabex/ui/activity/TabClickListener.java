/*
 * Switches the ViewPager to the tab index fixed at construction. If that page differs from the
 * current one, the pager reports the change to its page-change listener.
 */
package com.torsabex.ui.activity;

import android.view.View;

public class TabClickListener implements View.OnClickListener {

    final ProductDtlActivity activity;

    private int position = 0;

    public TabClickListener(final ProductDtlActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(this.position);
    }
}
