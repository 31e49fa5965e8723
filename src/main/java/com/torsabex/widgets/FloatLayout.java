/*
 * An ImageView whose horizontal position is set through its left margin inside a RelativeLayout
 * parent.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 悬浮在页面上、可拖动的图片。setViewMargin 供属性动画 "viewMargin" 把它贴到左右边。
 */
public class FloatLayout extends ImageView {

    public FloatLayout(Context context) {
        super(context);
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置在父 RelativeLayout 中的左边距
     */
    public void setViewMargin(float margin) {
        // The cast requires the parent to be a RelativeLayout. setLayoutParams is called again so
        // the new margin triggers a fresh layout. The float is truncated, so 12.9 becomes 12.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.leftMargin = (int) margin;
        setLayoutParams(params);
    }
}
