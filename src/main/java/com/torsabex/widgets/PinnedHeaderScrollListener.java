/*
 * Scroll listener that re-runs configureHeaderView on every onScroll with the first visible
 * position, so the header follows the list; scroll state changes are ignored.
 */
package com.torsabex.widgets;

import android.widget.AbsListView;

/**
 * 滚动时重新摆放悬停头。
 */
class PinnedHeaderScrollListener implements AbsListView.OnScrollListener {
    final PinnedHeaderExpandableListView listView;

    PinnedHeaderScrollListener(PinnedHeaderExpandableListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        listView.configureHeaderView(firstVisibleItem);
    }
}
