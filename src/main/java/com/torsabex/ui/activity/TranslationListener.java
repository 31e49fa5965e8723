/*
 * Keeps the tab bar's vertical translation at the larger of the scroll offset and the pager's top
 * minus scrollHeight. With a top of 800 and scrollHeight 100, scrollY 300 gives 700 and scrollY
 * 900 gives 900, so past that floor the bar moves with the scroll.
 */
package com.torsabex.ui.activity;

import com.torsabex.widgets.OnScrollYChangedListener;

class TranslationListener implements OnScrollYChangedListener {

    final ProductDtlActivity activity;

    TranslationListener(final ProductDtlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollYChanged(int scrollY) {
        int ty = Math.max(scrollY, (activity.viewPager.getTop() - activity.scrollHeight));
        activity.tabLayout.setTranslationY(ty);
    }

}
