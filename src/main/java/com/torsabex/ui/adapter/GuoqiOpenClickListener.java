/*
 * Click handler for the open action on a GuoqiAdapter row. It tells the adapter's listener through
 * onOpenClick and then closes the row's swipe layout.
 */
package com.torsabex.ui.adapter;

import android.view.View;

import com.torsabex.model.Product;
import com.daimajia.swipe.SwipeLayout;

class GuoqiOpenClickListener implements View.OnClickListener {
    final GuoqiAdapter adapter;
    final Product item;
    /**
     * The row's own swipe layout, captured at bind time so that the click closes the row it came
     * from.
     */
    final SwipeLayout swipeLayout;

    GuoqiOpenClickListener(GuoqiAdapter adapter, Product item, SwipeLayout swipeLayout) {
        this.adapter = adapter;
        this.item = item;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View view) {
        // Reports onOpenClick, then makes both swipe calls. Both calls run even when no
        // listener is set.
        if (adapter.listener != null) {
            adapter.listener.onOpenClick(item, item.getGroupTitle());
        }
        swipeLayout.close();
        swipeLayout.close(false);
    }
}
