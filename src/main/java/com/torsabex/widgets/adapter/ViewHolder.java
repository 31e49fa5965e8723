/*
 * Wraps one inflated row view and caches the views found inside it by id. The holder is stored as
 * the row view's tag, so get can recover it from a recycled convertView and update its position.
 * Looked-up child views are kept in a SparseArray, so each id is searched in the layout only once
 * while it is found.
 */
package com.torsabex.widgets.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    Object item;
    private final Context context;
    private int position;
    private final SparseArray<View> views;
    private View convertView;

    /**
     * Inflating with attachToRoot false uses the parent's layout params without adding the view to
     * the parent, which the adapter's list needs. Tagging the view links it to this holder so it
     * can be reused.
     */
    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<View>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * A non-null convertView must carry a ViewHolder tag set by the constructor; otherwise the
     * cast fails. Recycled holders keep their cached views, and only the position is updated.
     */
    static ViewHolder get(Context context, View convertView, ViewGroup parent,
                          int layoutId, int position) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(context, parent, layoutId, position);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    /**
     * Retrieve a view from this holder's layout.
     *
     * @param viewId id of the target view
     * @return the view or null if not found
     */
    public <T extends View> T findView(int viewId) {
        return findViewCached(viewId);
    }

    /**
     * Return the wrapped converView.
     */
    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findViewCached(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            // When the id is not in the layout, findViewById gives null and null is stored. The
            // next call then finds no cached view and searches the layout again.
            v = convertView.findViewById(viewId);
            views.put(viewId, v);
        } else {
            v.setTag("retrieve");
        }
        return (T) v;
    }

    public void setItem(Object item) {
        this.item = item;
    }

}
