/*
 * Shows a themed dialog whose only content is a ProgressBar spinner; tapping outside it does not
 * dismiss it.
 */
package com.torsabex.widgets;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中对话框：只显示一个转圈的进度条。
 */
public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
