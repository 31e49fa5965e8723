/*
 * Handles the confirm button of the category delete prompt. It removes the category at the stored
 * position and every product whose group title matches it.
 */
package com.torsabex.ui.activity;

import android.content.DialogInterface;

import com.torsabex.model.Product;

import java.util.Iterator;

class CategoryDeleteConfirmListener implements DialogInterface.OnClickListener {

	private final CategoryDeleteSwipeListener owner;
	private final int position;

	CategoryDeleteConfirmListener(CategoryDeleteSwipeListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The title is read before removal, since removing shifts later entries down and the index
		// would then point at another category.
		String category = owner.activity.titleList.get(position);
		owner.activity.titleList.remove(position);
		owner.activity.sortAdapter.notifyDataSetChanged();
		if (owner.activity.productList != null && owner.activity.productList.size() > 0) {
			// Iterator.remove is used so matching products can be dropped during the loop without
			// a ConcurrentModificationException.
			Iterator<Product> it = owner.activity.productList.iterator();
			while (it.hasNext()) {
				Product p = it.next();
				if (p.getGroupTitle().equals(category)) {
					it.remove();
				}
			}
		}
	}

}
