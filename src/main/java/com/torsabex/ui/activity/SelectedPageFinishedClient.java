/*
 * Web view client for SelectedActivity that starts a HeightCheckThread after each page finishes.
 * Link handling is inherited from SelectedWebViewClient.
 */
package com.torsabex.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SelectedPageFinishedClient extends SelectedWebViewClient {

    final SelectedActivity activity;

    SelectedPageFinishedClient(SelectedActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        new HeightCheckThread(this).start();
    }
}
