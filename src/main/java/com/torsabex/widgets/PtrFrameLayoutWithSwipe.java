/*
 * PtrClassicFrameLayout with a public swipeEnabled flag: once other code clears it during a
 * gesture, the rest of that gesture goes through dispatchTouchEventSupper, the plain ViewGroup
 * dispatch, instead of the pull-to-refresh handling.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 带默认刷新头、里面的列表行可以左右滑动的下拉刷新布局：一行开始左右滑动后（swipeEnabled 置为 false），
 * 这次手势剩下的事件直接交给子 View，不再当成下拉；下一次按下时恢复。
 */
public class PtrFrameLayoutWithSwipe extends PtrClassicFrameLayout {

    /** 为 false 时这次手势不做下拉 */
    public boolean swipeEnabled = true;

    public PtrFrameLayoutWithSwipe(Context context) {
        super(context);
    }

    public PtrFrameLayoutWithSwipe(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayoutWithSwipe(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Reset before the check, so every new gesture starts with pulling allowed even if the
            // previous one cleared the flag.
            swipeEnabled = true;
        }
        if (!swipeEnabled) {
            return dispatchTouchEventSupper(e);
        }
        return super.dispatchTouchEvent(e);
    }
}
