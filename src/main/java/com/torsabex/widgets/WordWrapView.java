/*
 * Lays its visible children out in rows from left to right, wrapping when the next child plus the
 * horizontal spacing would pass the available width. onMeasure measures the children, lets
 * breakLines give each visible child a row, and sums the row heights and the widest row. onLayout
 * runs breakLines again on the measured widths and places children top-aligned in their rows. GONE
 * children are dropped from both passes through visibleWidths, so the row array is indexed by
 * visible position, not by child index.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的标签布局：子 View 从左到右排，一行放不下就换到下一行。
 * setBackgroundResid 设置的背景会用在之后加入的每个子 View 上。
 */
public class WordWrapView extends ViewGroup {

    /** 同一行相邻两个子 View 的间距，dp */
    private static final int SPACING_H_DP = 8;
    /** 相邻两行的间距，dp */
    private static final int SPACING_V_DP = 6;

    /**
     * 0 means no background is applied.
     */
    private int backgroundResid;
    private final int spacingH;
    private final int spacingV;

    public WordWrapView(Context context) {
        this(context, null);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordWrapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Rounded to the nearest pixel: 6dp at density 1.75 is 10.5 and becomes 11.
        spacingH = (int) (SPACING_H_DP * density + 0.5f);
        spacingV = (int) (SPACING_V_DP * density + 0.5f);
    }

    public void setBackgroundResid(int backgroundResid) {
        this.backgroundResid = backgroundResid;
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        // ViewGroup's other addView overloads end up here, so a child added through any of them
        // gets the background.
        if (backgroundResid != 0) {
            child.setBackgroundResource(backgroundResid);
        }
        super.addView(child, index, params);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params are measured at their own wrapped size.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 给出每个宽度所在的行号：从第 0 行开始，加上间距放不下 maxWidth 时换行；
     * 一个比 maxWidth 还宽的子 View 单独占一行。
     */
    static int[] breakLines(int[] widths, int maxWidth, int spacing) {
        // Example: widths 50, 60, 40 with maxWidth 120 and spacing 8 give a running width of 50,
        // then 118 on row 0, then 166, which overflows, so the result is 0, 0, 1. An empty input
        // yields an empty array.
        int[] lines = new int[widths.length];
        int line = 0;
        int used = 0;
        boolean lineEmpty = true;
        for (int i = 0; i < widths.length; i++) {
            int needed = lineEmpty ? widths[i] : used + spacing + widths[i];
            // The first child of a row is always placed, even if it is wider than maxWidth. The
            // row then counts as full, and the next child wraps.
            if (!lineEmpty && needed > maxWidth) {
                line++;
                used = widths[i];
            } else {
                used = needed;
            }
            lineEmpty = false;
            lines[i] = line;
        }
        return lines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width means no limit, so every visible child lands on row 0.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int childCount = getChildCount();
        int[] widths = new int[childCount];
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            widths[i] = child.getMeasuredWidth();
        }
        // Only visible widths are passed, so lines has one entry per visible child; v below walks
        // it in step, skipping GONE children without advancing.
        int[] lines = breakLines(visibleWidths(widths), maxWidth, spacingH);

        int contentHeight = 0;
        int contentWidth = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int currentLine = -1;
        int v = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (lines[v] != currentLine) {
                if (currentLine >= 0) {
                    // Starting a new row closes the previous one, adding its tallest child and the
                    // row spacing. The last row is added after the loop, without spacing.
                    contentHeight += lineHeight + spacingV;
                }
                currentLine = lines[v];
                lineWidth = child.getMeasuredWidth();
                lineHeight = child.getMeasuredHeight();
            } else {
                lineWidth += spacingH + child.getMeasuredWidth();
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
            contentWidth = Math.max(contentWidth, lineWidth);
            v++;
        }
        contentHeight += lineHeight;

        // resolveSize keeps the content size within an upper bound from the parent, or takes the
        // exact size when one is imposed.
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are broken again against the final width; they match onMeasure's rows when this
        // width equals the one measured against.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int childCount = getChildCount();
        int[] widths = new int[childCount];
        for (int i = 0; i < childCount; i++) {
            widths[i] = getChildAt(i).getVisibility() == GONE ? 0 : getChildAt(i).getMeasuredWidth();
        }
        int[] lines = breakLines(visibleWidths(widths), maxWidth, spacingH);

        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int currentLine = 0;
        int v = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (lines[v] != currentLine) {
                currentLine = lines[v];
                x = getPaddingLeft();
                // Each new row starts below the tallest child of the previous row plus the row
                // spacing; children in a row share the same top.
                y += lineHeight + spacingV;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacingH;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            v++;
        }
    }

    /** 去掉 GONE 的子 View 之后的宽度 */
    private int[] visibleWidths(int[] widths) {
        // Counts against the current children, so widths must hold one entry per child, in child
        // order.
        int n = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                n++;
            }
        }
        int[] result = new int[n];
        int k = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                result[k++] = widths[i];
            }
        }
        return result;
    }
}
