/*
 * PagerAdapter that reuses pages: destroyItem puts removed views in a pool, and instantiateItem
 * hands one back to getView as convertView; each page's key object is its own view, which
 * isViewFromObject compares by identity.
 */
package com.torsabex.widgets;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

/**
 * 复用页面的 PagerAdapter：移出的页面放进回收池，下一个页面用 getView 的 convertView 拿到它。
 */
public abstract class ReusablePagerAdapter extends PagerAdapter {

    private final LinkedList<View> recycledViews = new LinkedList<View>();

    /**
     * 返回 position 页的 View；convertView 是回收的页面，为 null 时要新建。
     */
    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // poll returns null when the pool is empty, and getView must then create a new view.
        View convertView = recycledViews.poll();
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The pool has no size limit and keeps removed views until they are reused.
        recycledViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
