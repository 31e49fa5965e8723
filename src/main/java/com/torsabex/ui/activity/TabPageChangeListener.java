/*
 * Reacts to a page selection by sliding the tab cursor from the old tab's slot to the new one. It
 * then marks the new tab selected and resizes the pager to the selected page's stored height.
 * Scroll events are ignored.
 */
package com.torsabex.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final ProductDtlActivity activity;

    public TabPageChangeListener(final ProductDtlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The old key must be read before selectedIndex is updated below. Keys times itemWidth
        // give x offsets, so keys 0 and 2 with itemWidth 200 animate from 0 to 400.
        int current = activity.categories.keyAt(activity.selectedIndex);
        int next = activity.categories.keyAt(position);
        Animation animation = new TranslateAnimation(current * activity.itemWidth, next
                * activity.itemWidth, 0, 0);

        activity.selectedIndex = position;
        // Fill-after keeps the cursor at the end offset once the 300 ms animation finishes.
        animation.setFillAfter(true);
        animation.setDuration(300);

        activity.cursorImage.startAnimation(animation);
        activity.selectTab(activity.selectedIndex);

        ViewGroup.LayoutParams lp = activity.viewPager.getLayoutParams();
        // pageHeights is indexed by page, so it needs an entry for every page the pager can
        // select.
        lp.height = activity.pageHeights.get(activity.selectedIndex);
        activity.viewPager.setLayoutParams(lp);
    }

}
