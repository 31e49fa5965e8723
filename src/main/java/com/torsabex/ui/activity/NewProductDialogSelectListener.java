/*
 * Handles a choice in the category dialog by closing it and writing the chosen category name into
 * categoryNameView.
 */
package com.torsabex.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torsabex.widgets.dialog.ListDialog;

class NewProductDialogSelectListener implements AdapterView.OnItemClickListener {

    final NewProductActivity activity;
    final ListDialog dialog;

    NewProductDialogSelectListener(NewProductActivity activity, ListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        dialog.dismiss();
        // The position indexes activity.categories directly, so the dialog rows must be in that
        // list's order. Only the text view changes here, not the product.
        activity.categoryNameView.setText(activity.categories.get(position));
    }
}
