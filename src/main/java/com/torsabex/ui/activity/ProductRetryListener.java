package com.torsabex.ui.activity;

import com.torsabex.ui.adapter.CompareChangeListener;

/**
 * Refreshes the compare badge whenever the comparison selection changes.
 */
class ProductRetryListener implements CompareChangeListener {

    final SearchProductActivity activity;

    ProductRetryListener(SearchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompareChanged() {
        this.activity.updateContrastBadge();
    }
}
