/*
 * Adds only two constructors to MatrixImageView, passing context and attributes straight through.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 看大图用的可缩放图片：双指缩放、拖动，双击放大/还原，单击触发点击。
 */
public class TouchImageView extends MatrixImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
