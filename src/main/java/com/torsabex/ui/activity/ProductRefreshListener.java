package com.torsabex.ui.activity;

import com.torsabex.widgets.OnPageRequestedListener;

/**
 * Asks the activity for the next product page when the list requests one.
 */
class ProductRefreshListener implements OnPageRequestedListener {

    final SearchProductActivity activity;

    ProductRefreshListener(SearchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageRequested() {
        this.activity.loadMoreProducts();
    }
}
