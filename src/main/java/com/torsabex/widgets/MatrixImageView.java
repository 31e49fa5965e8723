/*
 * An ImageView that starts fit-centred and then switches to matrix scaling. Whenever the drawable
 * or the view size changes, updateBaseMatrix computes the fit-centre matrix, stores it in
 * baseMatrix and applies it. init installs a MatrixTouchListener as the touch listener and builds
 * a GestureDetector around a MatrixGestureListener that shares the same touch listener.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.widget.ImageView;

/**
 * 可缩放、拖动的图片（手势见 MatrixTouchListener）：baseMatrix 是图片完整居中显示时的矩阵，
 * 双指缩放、拖动改的是图片矩阵；双击在放大和原样之间切换，单击按普通点击处理。
 */
public class MatrixImageView extends ImageView {

    /** 图片完整显示（fitCenter）时的矩阵 */
    Matrix baseMatrix = new Matrix();
    GestureDetector gestureDetector;
    /** 图片原始宽高 */
    float imageWidth;
    float imageHeight;

    public MatrixImageView(Context context) {
        super(context);
        init(context);
    }

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        MatrixTouchListener touchListener = new MatrixTouchListener(this);
        gestureDetector = new GestureDetector(context, new MatrixGestureListener(this, touchListener));
        // Setting a touch listener means MatrixTouchListener sees every touch before ImageView's
        // own handling.
        setOnTouchListener(touchListener);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /**
     * 按当前图片和 View 大小重算 baseMatrix，并回到完整显示
     */
    void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        // The baseMatrix null check is needed because the superclass constructor can call
        // setImageDrawable for a src attribute before this class's field initialisers have run.
        if (drawable == null || baseMatrix == null) {
            return;
        }
        imageWidth = drawable.getIntrinsicWidth();
        imageHeight = drawable.getIntrinsicHeight();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before the first layout the view size is 0, so this returns early. onSizeChanged calls
        // it again once the size is known.
        if (imageWidth <= 0 || imageHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // The smaller ratio fits the whole image. A 400x200 image in a 200x200 view gives scale
        // 0.5, a 200x100 result, and a vertical offset of (200 - 100) / 2 = 50.
        float scale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
        baseMatrix.reset();
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((viewWidth - imageWidth * scale) / 2f, (viewHeight - imageHeight * scale) / 2f);
        // 之后都用矩阵显示，缩放、拖动从 baseMatrix 开始
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(baseMatrix);
    }
}
