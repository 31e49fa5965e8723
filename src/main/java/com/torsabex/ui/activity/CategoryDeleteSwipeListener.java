/*
 * Handles a swipe-to-trash on a category row. It refuses to delete the last category. A category
 * holding real products is deleted only after a confirmation dialog, whose buttons are
 * SwipeCancelDialogListener and CategoryDeleteConfirmListener. An empty category is deleted at
 * once, using the same removal steps as the confirm listener.
 */
package com.torsabex.ui.activity;

import com.torsabex.model.Product;
import com.torsabex.ui.adapter.SwipeActionListener;
import com.torsabex.util.ToastUtils;
import com.torsabex.widgets.ConfirmsDialog;
import com.daimajia.swipe.SwipeLayout;

import java.util.Iterator;

class CategoryDeleteSwipeListener implements SwipeActionListener {

	final SortProductActivity activity;

	CategoryDeleteSwipeListener(SortProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemTrash(int position, final SwipeLayout layout) {

		// At least one category must always remain, so a swipe on the only one just shows a toast.
		if (activity.titleList.size() == 1) {
			ToastUtils.showToast(activity.context, "就剩我了,不能再删啦");
			return;
		}

		// ask for confirmation only when the category still holds products
		boolean hasProduct = false;
		for (Product p : activity.productList) {
			// Products whose id is "-1" are not counted here, so a category holding only those is
			// deleted without asking.
			if (p.getGroupTitle().equals(activity.titleList.get(position)) && !"-1".equals(p.getId())) {
				hasProduct = true;
				break;
			}
		}

		if (hasProduct) {
			ConfirmsDialog.Builder builder = new ConfirmsDialog.Builder(activity.context);
			builder.setMessage("删除分类后分类内所含的产品也会删除，确认要删除吗？");
			builder.setNegativeButton("取消",
					new SwipeCancelDialogListener(this, layout));
			builder.setPositiveButton("删除",
					new CategoryDeleteConfirmListener(this, position));
			builder.create().show();
			return;
		} else {
			// This branch repeats CategoryDeleteConfirmListener's steps, so it also drops any "-1"
			// products in the removed category.
			String category = activity.titleList.get(position);
			activity.titleList.remove(position);
			activity.sortAdapter.notifyDataSetChanged();
			if (activity.productList != null && activity.productList.size() > 0) {
				Iterator<Product> it = activity.productList.iterator();
				while (it.hasNext()) {
					Product p = it.next();
					if (p.getGroupTitle().equals(category)) {
						it.remove();
					}
				}
			}
		}
	}

}
