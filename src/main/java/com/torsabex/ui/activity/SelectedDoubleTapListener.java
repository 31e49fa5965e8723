/*
 * A double-tap toggles the web view between wrapping its content and a 300dp height, and flips the
 * expanded flag that SelectedExpandClickListener also uses.
 */
package com.torsabex.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.torsabex.util.DensityUtils;

class SelectedDoubleTapListener extends GestureDetector.SimpleOnGestureListener {

    final SelectedActivity activity;

    SelectedDoubleTapListener(SelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Content at or below 300dp is left alone, since HeightCheckTask already wraps it.
        if (activity.webView.getContentHeight() > DensityUtils.dpToPx(activity.context, 300.0F)) {
            if (!activity.expanded) {
                ViewGroup.LayoutParams params = activity.webView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                activity.webView.setLayoutParams(params);
            } else {
                ViewGroup.LayoutParams params = activity.webView.getLayoutParams();
                params.height = DensityUtils.dpToPx(activity.context, 300.0F);
                activity.webView.setLayoutParams(params);
            }
            activity.expanded = !activity.expanded;
        }
        // This returns the base class result, so this listener does not report the tap as
        // consumed.
        return super.onDoubleTap(e);
    }
}
