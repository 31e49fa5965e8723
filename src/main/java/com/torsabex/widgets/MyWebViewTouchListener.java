/*
 * Forwards every touch on the view to the web view's gestureDetector, read fresh on each event.
 */
package com.torsabex.widgets;

import android.view.MotionEvent;
import android.view.View;

class MyWebViewTouchListener implements View.OnTouchListener {
    final MyWebView webView;

    MyWebViewTouchListener(MyWebView webView) {
        this.webView = webView;
    }

    public boolean onTouch(View view, MotionEvent event) {
        // While no detector is set, false is returned, so the touch is not consumed.
        return this.webView.gestureDetector != null ? this.webView.gestureDetector.onTouchEvent(event) : false;
    }
}
