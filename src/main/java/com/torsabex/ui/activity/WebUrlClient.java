package com.torsabex.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps navigation inside this WebView.
 */
class WebUrlClient extends WebViewClient {

   final WebActivity activity;

   WebUrlClient(WebActivity webactivity) {
      super();
      activity = webactivity;
   }

   public boolean shouldOverrideUrlLoading(WebView webview, String s) {
      // Every URL is loaded here, and returning true stops the system from handing it to another
      // app.
      webview.loadUrl(s);
      return true;
   }
}
