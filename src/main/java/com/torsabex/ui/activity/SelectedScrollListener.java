/*
 * Load-more trigger for the comment list. It fetches more replies only while the footer is
 * attached and its progress bar is hidden, so loading stops once the footer is removed.
 */
package com.torsabex.ui.activity;

import android.view.View;

import com.torsabex.widgets.OnLoadMoreListener;

class SelectedScrollListener implements OnLoadMoreListener {

    final SelectedActivity activity;

    SelectedScrollListener(SelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.commentListView.containsFooter(activity.footerView) && activity.footerProgressBar.getVisibility() != View.VISIBLE) {
            activity.loadReplies();
        }
    }
}
