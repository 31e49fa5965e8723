/*
 * Links compare-selection changes to SearchProductActivity.updateContrastBadge, so the activity
 * recomputes the badge on each change and the listener keeps no state.
 */
package com.torsabex.ui.activity;

import com.torsabex.ui.adapter.CompareChangeListener;

/**
 * Refreshes the compare badge whenever the comparison selection changes.
 */
class ContrastBadgeListener implements CompareChangeListener {

    final SearchProductActivity activity;

    ContrastBadgeListener(SearchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompareChanged() {
        this.activity.updateContrastBadge();
    }
}
