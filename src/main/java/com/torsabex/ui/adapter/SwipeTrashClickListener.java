/*
 * Forwards a trash tap to the adapter's SwipeActionListener with the position and swipe layout
 * captured when the row was built; a listener must be set before any tap.
 */
package com.torsabex.ui.adapter;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;

class SwipeTrashClickListener implements View.OnClickListener {
    final int position;
    final SwipeListAdapter adapter;
    final SwipeLayout layout;
    SwipeTrashClickListener(SwipeListAdapter adapter, int position, SwipeLayout layout) {
        this.adapter = adapter;
        this.position = position;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemTrash(position, layout);
    }
}
