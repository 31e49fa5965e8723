/*
 * A TextView that paints a filled circle behind its centred text. setBackgroundColor is redirected
 * to the circle's paint, so it never touches the real view background. Until it is called, the
 * circle is transparent.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 圆形角标：setBackgroundColor 设置的颜色画成一个实心圆，文字居中画在圆上。
 */
public class CircleView extends TextView {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.TRANSPARENT);
        setGravity(Gravity.CENTER);
    }

    /**
     * 不改背景，只改圆的颜色
     */
    @Override
    public void setBackgroundColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shorter side is the diameter. The circle is drawn before super.onDraw so the text
        // lands on top of it.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        super.onDraw(canvas);
    }
}
