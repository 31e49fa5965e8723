/*
 * Gesture callbacks for MatrixImageView. A double tap asks the shared MatrixTouchListener to
 * toggle zoom, and a single tap that is not part of a double tap is forwarded as performClick.
 */
package com.torsabex.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 双击切换缩放；单击当作普通点击（触发 OnClickListener）。
 */
class MatrixGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MatrixImageView imageView;
    final MatrixTouchListener touchListener;

    MatrixGestureListener(MatrixImageView imageView, MatrixTouchListener touchListener) {
        this.imageView = imageView;
        this.touchListener = touchListener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // 返回 true，后续的移动、抬起事件才会继续交给手势检测
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        touchListener.toggleZoom();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Because it waits for the confirmed single tap, a click fires only after the double-tap
        // window has passed.
        return imageView.performClick();
    }
}
