/*
 * Each click on the view this listener is attached to makes the PagingListView load its next page.
 */
package com.torsabex.widgets;

import android.view.View;

class PagingClickListener implements View.OnClickListener {
    final PagingListView listView;

    PagingClickListener(PagingListView listView) {
        this.listView = listView;
    }

    public void onClick(View view) {
        this.listView.loadNextPage();
    }
}
