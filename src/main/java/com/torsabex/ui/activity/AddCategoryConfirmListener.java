/*
 * Handles the confirm button of the add-category dialog. It reads the entered text from the
 * builder, rejects blank or duplicate names with a toast, and otherwise appends the name to the
 * activity's title list and refreshes the sort adapter.
 */
package com.torsabex.ui.activity;

import android.content.DialogInterface;

import com.torsabex.util.StringUtils;
import com.torsabex.util.ToastUtils;
import com.torsabex.widgets.ConfirmsEditDialog;

class AddCategoryConfirmListener implements DialogInterface.OnClickListener {

	private final SortProductActivity activity;
	private final ConfirmsEditDialog.Builder builder;

	AddCategoryConfirmListener(SortProductActivity activity, ConfirmsEditDialog.Builder builder) {
		this.activity = activity;
		this.builder = builder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String text = builder.getText().toString();
		// Blank and whitespace-only input is rejected, but the duplicate check and the added name
		// use the untrimmed text, so " A" and "A" count as different categories.
		if (!StringUtils.isEmpty(text.trim())) {
			for (String s : activity.titleList) {
				if (s.equals(text)) {
					ToastUtils.showToast(activity.context, "分类名称不能重复");
					return;
				}
			}
			activity.titleList.add(text);
			activity.sortAdapter.notifyDataSetChanged();
			// The dialog is dismissed only after a name has been added.
			dialog.dismiss();
		} else {
			ToastUtils.showToast(activity.context, "请输入分类");
		}
	}
}
