/*
 * Receives the headline list that loadBanners requests, stores and shows it, then calls loadItems,
 * so each successful banner load is followed by a timeline request.
 */
package com.torsabex.ui.consultation;

import android.view.View;

import com.torsabex.model.ConsultationItem;
import com.torsabex.net.ResultCallback;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;

import java.util.List;

class BannerLoadCallback implements ResultCallback<List<ConsultationItem>>
{
    final ConsultationFragment fragment;

    BannerLoadCallback(ConsultationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String failMessage) {
        // A reply to a feed whose screen has gone (recreated meanwhile) is dropped.
        if (fragment.getActivity() == null) return;
        ToastUtils.showToast(fragment.context, this.fragment.getResources().getString(R.string.request_failure));
        // A failure does not request the timeline.
        fragment.finishLoading();
        // The empty notice shows only when neither feed nor banners have loaded before; a failed
        // refresh keeps the old content on screen.
        if (fragment.items == null && fragment.bannerItems == null) {
            fragment.noticeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(List<ConsultationItem> banners) {
        if (fragment.getActivity() == null) return;
        fragment.noticeView.setVisibility(View.GONE);
        fragment.bannerItems = banners;
        fragment.showBanners();

        fragment.loadItems();
    }

}
