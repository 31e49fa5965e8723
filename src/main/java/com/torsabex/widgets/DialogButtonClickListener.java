/*
 * Turns a plain View click into a DialogInterface.OnClickListener call, passing the stored dialog
 * and the button constant given at construction. It never dismisses the dialog.
 */
package com.torsabex.widgets;

import android.content.DialogInterface;
import android.view.View;

/**
 * 对话框按钮被点击时，把对话框和按钮交给 DialogInterface.OnClickListener。
 */
class DialogButtonClickListener implements View.OnClickListener {
    final DialogInterface dialog;
    final DialogInterface.OnClickListener listener;
    final int which;

    DialogButtonClickListener(DialogInterface dialog, DialogInterface.OnClickListener listener, int which) {
        this.dialog = dialog;
        this.listener = listener;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        // A null listener is allowed and makes the click do nothing.
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
