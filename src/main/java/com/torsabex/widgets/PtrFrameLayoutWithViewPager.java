/*
 * PtrClassicFrameLayout that turns on disableWhenHorizontalMove in each constructor, so a mostly
 * horizontal drag stops the pull and goes to the child.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 带默认刷新头、里面有 ViewPager 的下拉刷新布局：左右滑动交给 ViewPager，不当成下拉。
 */
public class PtrFrameLayoutWithViewPager extends PtrClassicFrameLayout {

    public PtrFrameLayoutWithViewPager(Context context) {
        super(context);
        // Each constructor calls super directly, so each one repeats this setting.
        disableWhenHorizontalMove(true);
    }

    public PtrFrameLayoutWithViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableWhenHorizontalMove(true);
    }

    public PtrFrameLayoutWithViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        disableWhenHorizontalMove(true);
    }
}
