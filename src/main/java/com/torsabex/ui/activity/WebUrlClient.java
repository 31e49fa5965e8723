/*
 * Keeps link navigation inside WebActivity's WebView: each URL is loaded in the same view, and
 * returning true tells WebView the load was handled.
 */
package com.torsabex.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebUrlClient extends WebViewClient {

   final WebActivity activity;

   WebUrlClient(WebActivity activity) {
      this.activity = activity;
   }

   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      view.loadUrl(url);
      return true;
   }
}
