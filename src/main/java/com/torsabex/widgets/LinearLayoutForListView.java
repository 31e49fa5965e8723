/*
 * Vertical LinearLayout that creates a view for every adapter row at once. It registers an
 * AdapterChangeObserver on the current adapter, so every change calls bindRows. bindRows removes
 * all children and re-adds each row followed by the footers in the order they were added. Row
 * views are never recycled, so every change rebuilds all of them.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 放在 ScrollView 里代替 ListView 的竖直 LinearLayout：把 adapter 的每一行都加进来，
 * footer 总排在所有行之后。
 */
public class LinearLayoutForListView extends LinearLayout {

    private BaseAdapter adapter;
    private final List<View> footers = new ArrayList<View>();
    private final DataSetObserver observer = new AdapterChangeObserver(this);

    public LinearLayoutForListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregistering the previous adapter first keeps its later data changes from rebuilding
        // this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        bindRows();
    }

    /**
     * 重新生成所有行，再把 footer 接在后面
     */
    void bindRows() {
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // convertView is always null, so the adapter creates a new view for every row on
                // each rebind.
                addView(adapter.getView(i, null, this));
            }
        }
        for (View footer : footers) {
            addView(footer);
        }
    }

    public void addFooterView(View footer) {
        // Duplicates are ignored. A new footer is appended after the existing children, so it
        // stays after the rows; the next bindRows re-adds all footers in order.
        if (footers.contains(footer)) {
            return;
        }
        footers.add(footer);
        addView(footer);
    }

    public void removeFooterView(View footer) {
        if (footers.remove(footer)) {
            removeView(footer);
        }
    }

    public boolean containsFooter(View footer) {
        return footers.contains(footer);
    }
}
