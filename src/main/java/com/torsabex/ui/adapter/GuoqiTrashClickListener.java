/*
 * Click handler for the trash action on a GuoqiAdapter row. It reports onTrashClick with the
 * product and its group title, then closes the row's swipe layout.
 */
package com.torsabex.ui.adapter;

import android.view.View;

import com.torsabex.model.Product;
import com.daimajia.swipe.SwipeLayout;

class GuoqiTrashClickListener implements View.OnClickListener {
    final GuoqiAdapter adapter;
    final Product item;
    final SwipeLayout swipeLayout;

    GuoqiTrashClickListener(GuoqiAdapter adapter, Product item, SwipeLayout swipeLayout) {
        this.adapter = adapter;
        this.item = item;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View view) {
        // The listener is optional. swipeLayout.close() runs after the callback, whether or not a
        // listener is set.
        if (adapter.listener != null) {
            // The listener runs before the close, so it sees the row still swiped open.
            adapter.listener.onTrashClick(item, item.getGroupTitle());
        }
        swipeLayout.close();
    }
}
