/*
 * When scrolling stops with the list's final row in view, the PagingListView is asked to load its
 * next page. Moving scroll callbacks are ignored.
 */
package com.torsabex.widgets;

import android.widget.AbsListView;

class PagingScrollListener implements AbsListView.OnScrollListener {
    final PagingListView listView;

    PagingScrollListener(PagingListView listView) {
        this.listView = listView;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch(scrollState) {
            case SCROLL_STATE_IDLE:
                // With 20 rows, the load happens only if the last visible position is 19. This is
                // checked only when the list becomes idle, not while a fling is still moving.
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    this.listView.loadNextPage();
                }
            default:
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
