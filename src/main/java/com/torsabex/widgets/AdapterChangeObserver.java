/*
 * Rebuilds a LinearLayoutForListView's rows whenever its adapter reports a change or an
 * invalidation, by calling bindRows for both events.
 */
package com.torsabex.widgets;

import android.database.DataSetObserver;

/**
 * adapter 数据变化时重新生成 LinearLayoutForListView 的行。
 */
class AdapterChangeObserver extends DataSetObserver {
    final LinearLayoutForListView layout;

    AdapterChangeObserver(LinearLayoutForListView layout) {
        this.layout = layout;
    }

    @Override
    public void onChanged() {
        layout.bindRows();
    }

    @Override
    public void onInvalidated() {
        layout.bindRows();
    }
}
