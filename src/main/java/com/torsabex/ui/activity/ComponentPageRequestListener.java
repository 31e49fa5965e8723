/*
 * Passes the paging list's request for another page on to SearchProductActivity. The list only
 * signals, and the activity decides how the next ingredient page is fetched.
 */
package com.torsabex.ui.activity;

import com.torsabex.widgets.OnPageRequestedListener;

/**
 * Asks the activity for the next ingredient page when the list requests one.
 */
class ComponentPageRequestListener implements OnPageRequestedListener {

    final SearchProductActivity activity;

    ComponentPageRequestListener(SearchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageRequested() {
        this.activity.loadMoreComponents();
    }
}
