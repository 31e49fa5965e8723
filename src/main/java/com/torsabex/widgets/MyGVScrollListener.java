/*
 * Tracks whether a MyGV grid stopped scrolling somewhere other than an edge. The result is written
 * both to the grid's stoppedInside field and to the application-wide gvStoppedInside flag. The
 * grid decides what counts as an edge through its isAtEdge method.
 */
package com.torsabex.widgets;

import android.widget.AbsListView;

import com.torsabex.MyApplication;

class MyGVScrollListener implements AbsListView.OnScrollListener {
    final MyGV gridView;

    MyGVScrollListener(MyGV gridView) {
        this.gridView = gridView;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // Only the idle state is handled. Both flags are set from the same isAtEdge
                // result, so they agree after each stop.
                if (!this.gridView.isAtEdge(view)) {
                    this.gridView.stoppedInside = true;
                    MyApplication.getInstance().gvStoppedInside = true;
                } else {
                    this.gridView.stoppedInside = false;
                    MyApplication.getInstance().gvStoppedInside = false;
                }
            default:
        }
    }

    /**
     * Every scroll callback clears the grid's flag but not the application-wide one. Only a later
     * idle check can set the grid's flag back to true.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.gridView.stoppedInside = false;
    }
}
