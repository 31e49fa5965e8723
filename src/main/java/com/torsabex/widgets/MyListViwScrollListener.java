/*
 * Tracks whether a MyListViw list stopped scrolling somewhere other than an edge. The result is
 * written both to the list's stoppedInside field and to the application-wide listStoppedInside
 * flag. The list decides what counts as an edge through its isAtEdge method.
 */
package com.torsabex.widgets;

import android.widget.AbsListView;

import com.torsabex.MyApplication;

class MyListViwScrollListener implements AbsListView.OnScrollListener {
    final MyListViw listView;

    MyListViwScrollListener(MyListViw listView) {
        this.listView = listView;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // Only the idle state is handled. Both flags are set from the same isAtEdge
                // result, so they agree after each stop.
                if (!this.listView.isAtEdge(view)) {
                    this.listView.stoppedInside = true;
                    MyApplication.getInstance().listStoppedInside = true;
                } else {
                    this.listView.stoppedInside = false;
                    MyApplication.getInstance().listStoppedInside = false;
                }
            default:
        }
    }

    /**
     * Every scroll callback clears the list's flag but not the application-wide one. Only a later
     * idle check can set the list's flag back to true.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.listView.stoppedInside = false;
    }
}
