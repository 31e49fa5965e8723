/*
 * Draws a pie from parallel values and colors: sweepAngles turns each value into degrees of the
 * given total, and onDraw lays the slices end to end, starting at 12 o'clock, inside the largest
 * square centred in the padded area. setData stores the data and requests a redraw.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * 饼图：每个值按 值/总额 占一块扇形，从 12 点方向顺时针依次画，颜色按下标取 colors。
 * 名称由页面上的图例显示，饼图本身不画文字。
 */
public class PieChart extends View {

    private int[] values;
    private List<Integer> colors;
    /**
     * Taken from the caller rather than summed from values, so a total above the sum leaves an
     * empty gap after the last slice.
     */
    private double total;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(int[] values, String[] titles, double total, List<Integer> colors) {
        this.values = values;
        this.total = total;
        this.colors = colors;
        invalidate();
    }

    /**
     * 每块扇形的角度：360 * 值 / 总额。总额不大于 0 时没有扇形（全是 0）。
     */
    static float[] sweepAngles(int[] values, double total) {
        float[] angles = new float[values.length];
        if (total <= 0) {
            return angles;
        }
        for (int i = 0; i < values.length; i++) {
            // For values {1, 3} and total 4 the sweeps are 90 and 270 degrees; the double
            // arithmetic avoids integer truncation.
            angles[i] = (float) (360.0 * values[i] / total);
        }
        return angles;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (values == null || colors == null) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // For a 300 x 200 content area the diameter is 200 and the square starts 50 px right of
        // the left padding.
        float diameter = Math.min(width, height);
        float left = getPaddingLeft() + (width - diameter) / 2f;
        float top = getPaddingTop() + (height - diameter) / 2f;
        oval.set(left, top, left + diameter, top + diameter);

        float[] angles = sweepAngles(values, total);
        // -90 degrees is 12 o'clock; positive sweeps run clockwise on Android's canvas, where y
        // grows downward.
        float start = -90f;
        for (int i = 0; i < angles.length; i++) {
            // colors needs at least as many entries as values, or get throws.
            slicePaint.setColor(colors.get(i));
            canvas.drawArc(oval, start, angles[i], true, slicePaint);
            start += angles[i];
        }
    }
}
