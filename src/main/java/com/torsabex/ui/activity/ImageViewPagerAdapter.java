/*
 * Pages through views already built in DialogActivity.views. Each page adds its existing view to
 * the container and returns that view as its key. The view is removed again when the pager drops
 * the page, so views are reused rather than inflated.
 */
package com.torsabex.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page per view in DialogActivity.views.
 */
class ImageViewPagerAdapter extends PagerAdapter {

    final DialogActivity activity;

    ImageViewPagerAdapter(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = this.activity.views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
