/*
 * List adapter that keeps its own copy of the items and can add one extra footer row after them,
 * which shows a centred progress spinner. Item rows use view type 0 and the footer uses type 1, so
 * the list recycles footer views apart from item views. Subclasses supply a holder for each item
 * row through getViewHolder, then fill it in through bindView.
 */
package com.torsabex.widgets.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFooterAdapter<T, H extends ViewHolder> extends BaseAdapter {
    protected static final String TAG = BaseFooterAdapter.class.getSimpleName();
    protected final List<T> items;
    public final Context context;
    protected final int layoutResId;

    /**
     * When true, getCount adds one row after the last item, and that row is drawn as the loading
     * view.
     */
    protected boolean hasFooter = false;

    public BaseFooterAdapter(
            Context context,
            int layoutResId,
            List<T> objects) {
        // The given list is copied, so later changes to the caller's list do not reach the
        // adapter. A null list starts the adapter empty.
        this.items = objects == null ? new ArrayList<T>() : new ArrayList<>(objects);
        this.context = context;
        this.layoutResId = layoutResId;
    }

    public BaseFooterAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    @Override

    public int getCount() {
        // With 3 items and hasFooter true, the count is 4 and position 3 is the footer.
        return items.size() + (hasFooter ? 1 : 0);
    }

    @Override
    public T getItem(int position) {
        // The footer position, or any position beyond the items, returns null instead of throwing.
        return position >= items.size() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // These two types must stay in step with getViewTypeCount's value of 2. Because recycling
        // is done per type, createLoadingView only ever receives convertViews that were footers.
        return position >= items.size() ? 1 : 0;
    }

    @Override

    public View getView(int position, View convertView, ViewGroup parent) {
        View result;
        if (getItemViewType(position) == 0) {
            H holder = getViewHolder(position, convertView, parent);
            // The item is stored on the holder before bindView runs, so bindView can also reach it
            // through the holder.
            T item = getItem(position);
            holder.setItem(item);
            bindView(holder, item, position);
            result = holder.getConvertView();
        } else {
            result = createLoadingView(convertView, parent);
        }
        return result;
    }

    /**
     * A recycled convertView is returned unchanged. Only when none is given is a new frame built,
     * with a ProgressBar inside.
     */
    private View createLoadingView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setForegroundGravity(Gravity.CENTER);
            convertView = frameLayout;
            frameLayout.addView(new ProgressBar(context));
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // The footer row cannot be clicked or selected.
        return position < items.size();
    }

    /**
     * A null list leaves the current items in place without a refresh. Any other list replaces the
     * contents inside the same final list.
     */
    public void setItems(List<T> list) {
        if(list != null) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear(){
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Must return a holder whose getConvertView gives the row view for this position. It is called
     * only for item rows.
     */
    protected abstract H getViewHolder(int position, View convertView, ViewGroup parent);

    protected abstract void bindView(H holder, T t, int position);
}
