/*
 * WebView that installs a MyWebViewTouchListener built on itself in each constructor, and holds a
 * GestureDetector that callers supply through setGestureDetector.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.webkit.WebView;

/**
 * 触摸事件先交给 setGestureDetector 设置的手势检测器（见 MyWebViewTouchListener）的 WebView。
 */
public class MyWebView extends WebView {

    /**
     * Null until setGestureDetector runs; package-visible.
     */
    GestureDetector gestureDetector;

    public MyWebView(Context context) {
        super(context);
        setOnTouchListener(new MyWebViewTouchListener(this));
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new MyWebViewTouchListener(this));
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }
}
