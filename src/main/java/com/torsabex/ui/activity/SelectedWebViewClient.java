/*
 * Web view client that loads each clicked link inside the same web view. Returning true tells the
 * WebView the URL was handled here.
 */
package com.torsabex.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SelectedWebViewClient extends WebViewClient {

    final SelectedActivity activity;

    SelectedWebViewClient(SelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
