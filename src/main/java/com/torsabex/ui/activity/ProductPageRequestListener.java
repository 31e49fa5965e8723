/*
 * Connects the product list's page request callback to SearchProductActivity, which does all the
 * loading.
 */
package com.torsabex.ui.activity;

import com.torsabex.widgets.OnPageRequestedListener;

/**
 * Asks the activity for the next product page when the list requests one.
 */
class ProductPageRequestListener implements OnPageRequestedListener {

    final SearchProductActivity activity;

    ProductPageRequestListener(SearchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageRequested() {
        // Every request is forwarded as is. Any guard against overlapping loads has to live in
        // loadMoreProducts.
        this.activity.loadMoreProducts();
    }
}
