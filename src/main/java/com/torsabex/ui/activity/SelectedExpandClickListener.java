/*
 * Expand button for the web view. It toggles between wrapping the content and a 300dp height, and
 * flips the expanded flag shared with SelectedDoubleTapListener.
 */
package com.torsabex.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import com.torsabex.util.DensityUtils;
import com.torsabex.util.ToastUtils;

// for webview
class SelectedExpandClickListener implements View.OnClickListener {

    final SelectedActivity activity;

    SelectedExpandClickListener(SelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.expanded) {
            ViewGroup.LayoutParams params = activity.webView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            activity.webView.setLayoutParams(params);
            // The double-tap hint shows only while expandHintShown is 0. Every click sets it to 1,
            // so the hint appears at most once.
            if (activity.expandHintShown == 0) ToastUtils.showToast(activity.context, "双击可收起");
        } else {
            ViewGroup.LayoutParams params = activity.webView.getLayoutParams();
            params.height = DensityUtils.dpToPx(activity.context, 300.0F);
            activity.webView.setLayoutParams(params);
        }
        activity.expandHintShown = 1;
        activity.expanded = !activity.expanded;
    }
}
