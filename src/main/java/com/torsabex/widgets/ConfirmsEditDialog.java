/*
 * Builds an input dialog from the dialog_confirm_edit layout. Unlike ConfirmsDialog, the Builder
 * inflates the layout in its constructor. As a result, setTitle and setHint write straight into
 * the views, and getEditText and getText read the live field even after create. create wraps those
 * same views in a new dialog and wires the buttons through ConfirmsDialog.setButtons.
 */
package com.torsabex.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cvgbsgu.dfghud.R;

/**
 * 输入对话框：标题、一个输入框，下面“取消”“确定”两个按钮。按钮只回调监听，关不关由监听决定。
 * 输入框在 Builder 创建时就有，create() 之后还可以设置提示文字、读取输入。
 */
public class ConfirmsEditDialog extends Dialog {

    public ConfirmsEditDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private final View layout;
        private final EditText editText;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
            this.layout = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_edit, null);
            // The input field uses the id message in this layout.
            this.editText = (EditText) layout.findViewById(R.id.message);
        }

        public Builder setTitle(String title) {
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            return this;
        }

        public Builder setHint(String hint) {
            editText.setHint(hint);
            return this;
        }

        public EditText getEditText() {
            return editText;
        }

        /**
         * Returns the live Editable, so reading it inside a button listener gives what the user
         * has typed at that moment.
         */
        public Editable getText() {
            return editText.getText();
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
        public ConfirmsEditDialog create() {
            // Call create only once per builder: the layout is inflated a single time, and a view
            // can have only one parent.
            ConfirmsEditDialog dialog = new ConfirmsEditDialog(context, R.style.dialog);

            ConfirmsDialog.setButtons(dialog, layout, positiveButtonText, positiveButtonClickListener,
                    negativeButtonText, negativeButtonClickListener);

            dialog.setContentView(layout);
            return dialog;
        }
    }
}
