/*
 * Applies a timeline page requested by loadItems. It ends the loading indicators and updates
 * hasMore on the paging list. It then replaces items and sets the adapter again on a fresh load,
 * or appends on load-more, and passes the list to the adapter.
 */
package com.torsabex.ui.consultation;

import android.view.View;

import com.torsabex.model.ConsultationItem;
import com.torsabex.net.ResultCallback;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;

import java.util.List;

class ItemLoadCallback implements ResultCallback<List<ConsultationItem>>
{
    final ConsultationFragment fragment;

    ItemLoadCallback(ConsultationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String failMessage) {
        ToastUtils.showToast(fragment.context, fragment.getResources().getString(R.string.request_failure));
        fragment.finishLoading();
        if (fragment.items == null && fragment.bannerItems == null) {
            fragment.noticeView.setVisibility(View.VISIBLE);
        }
        // The last known hasMore is passed back to the list after a failure.
        fragment.listView.setHasMore(fragment.hasMore);
    }

    @Override
    public void onSuccess(List<ConsultationItem> timeline) {
        fragment.finishLoading();
        fragment.noticeView.setVisibility(View.GONE);

        // A null page leaves items, hasMore and the list untouched.
        if (timeline != null) {
            // A full page of 10 means more may follow; 7 rows ends paging, so a full last page
            // costs one more request.
            if (timeline.size() < fragment.pageSize) {
                fragment.hasMore = false;
            } else {
                fragment.hasMore = true;
            }
            fragment.listView.setHasMore(fragment.hasMore);

            if (fragment.loadingMore) {
                fragment.items.addAll(timeline);
            } else {
                fragment.items = timeline;
                fragment.listView.setAdapter(fragment.adapter);
            }
            fragment.adapter.setItems(fragment.items);
            fragment.listView.setVisibility(View.VISIBLE);
        }
    }

}
