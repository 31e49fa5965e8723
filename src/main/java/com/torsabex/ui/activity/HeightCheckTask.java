/*
 * Checks the loaded web content height, reaching the activity through the owning thread's client.
 * At 300dp or less, the web view is set to wrap its content and the bottom icon is hidden, because
 * short content fits without the 300dp cap.
 */
package com.torsabex.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import com.torsabex.util.DensityUtils;

class HeightCheckTask implements Runnable {

    final HeightCheckThread owner;

    HeightCheckTask(HeightCheckThread heightCheckThread) {
        this.owner = heightCheckThread;
    }

    public void run() {
        if (owner.client.activity.webView.getContentHeight() <= DensityUtils.dpToPx(owner.client.activity.context, 300.0F)) {
            ViewGroup.LayoutParams params = owner.client.activity.webView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            owner.client.activity.webView.setLayoutParams(params);
            owner.client.activity.webViewBottomIcon.setVisibility(View.GONE);
        }
    }
}
