/*
 * Passes the paging list's request for the next page to loadMore, whose result is appended to the
 * feed.
 */
package com.torsabex.ui.consultation;

import com.torsabex.widgets.OnPageRequestedListener;

class LoadMoreCallback implements OnPageRequestedListener
{
    final ConsultationFragment fragment;

    LoadMoreCallback(ConsultationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPageRequested()
    {
        this.fragment.loadMore();
    }

}
