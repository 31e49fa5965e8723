/*
 * Uses the shared ViewHolder class for item rows, so each row inflates layoutResId once and reuses
 * it through the view's tag. Subclasses only need to implement bindView. Every adapter built here
 * starts with an empty item list.
 */
package com.torsabex.widgets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseListAdapter<T> extends BaseFooterAdapter<T, ViewHolder> {

    public BaseListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override protected ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.get(context, convertView, parent, layoutResId, position);
    }
}
