/*
 * Builds a confirmation dialog from the dialog_confirm layout. The Builder collects a message plus
 * the text and listener for each button. create inflates the layout, fills in the message, wires
 * the buttons through setButtons and sets the layout as the content view. setButtons is also used
 * by ConfirmsEditDialog, whose layout must therefore provide the same button ids. Clicks never
 * dismiss the dialog by themselves.
 */
package com.torsabex.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cvgbsgu.dfghud.R;

/**
 * 确认对话框：一段提示文字，下面“取消”“确定”两个按钮。按钮只回调监听，关不关由监听决定。
 */
public class ConfirmsDialog extends Dialog {

    public ConfirmsDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 两个按钮：设置了文字的显示并回调监听，没设置的不显示。ConfirmsEditDialog 也用。
     */
    static void setButtons(Dialog dialog, View layout,
            String positiveButtonText, DialogInterface.OnClickListener positiveButtonClickListener,
            String negativeButtonText, DialogInterface.OnClickListener negativeButtonClickListener) {
        // The given layout must contain these ids; a missing button would make the setText call
        // below throw NullPointerException.
        Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
        if (positiveButtonText != null) {
            positiveButton.setText(positiveButtonText);
            // The listener is wrapped so that it receives this dialog and BUTTON_POSITIVE. A null
            // listener leaves the button doing nothing.
            positiveButton.setOnClickListener(new DialogButtonClickListener(dialog,
                    positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE));
        } else {
            // With no positive text, the button's whole container is hidden; for the negative
            // button below, only the button itself is hidden.
            layout.findViewById(R.id.positiveButtonLayout).setVisibility(View.GONE);
        }

        Button negativeButton = (Button) layout.findViewById(R.id.negativeButton);
        if (negativeButtonText != null) {
            negativeButton.setText(negativeButtonText);
            negativeButton.setOnClickListener(new DialogButtonClickListener(dialog,
                    negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE));
        } else {
            negativeButton.setVisibility(View.GONE);
        }
    }

    /**
     * The setters only store values and return the builder for chaining. Nothing is inflated until
     * create.
     */
    public static class Builder {
        private final Context context;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 没设置的按钮不显示
         */
        public ConfirmsDialog create() {
            // Each call makes a new dialog and inflates a fresh layout, so create can be called
            // more than once.
            ConfirmsDialog dialog = new ConfirmsDialog(context, R.style.dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
            ((TextView) layout.findViewById(R.id.message)).setText(message);

            setButtons(dialog, layout, positiveButtonText, positiveButtonClickListener,
                    negativeButtonText, negativeButtonClickListener);

            dialog.setContentView(layout);
            return dialog;
        }
    }
}
