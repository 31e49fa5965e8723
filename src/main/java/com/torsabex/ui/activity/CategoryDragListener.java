/*
 * Reorders the category title list when a row is dragged to a new slot, then refreshes the sort
 * adapter.
 */
package com.torsabex.ui.activity;

class CategoryDragListener implements com.mobeta.android.dslv.DragSortListView.DropListener {

	final SortProductActivity activity;

	CategoryDragListener(SortProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void drop(int from, int to) {
		if (from != to) {
			String category = activity.titleList.get(from);
			// Removing first means "to" indexes the shortened list: dragging 0 to 2 in [A,B,C]
			// gives [B,C] and then [B,C,A].
			activity.titleList.remove(from);
			activity.titleList.add(to, category);
			activity.sortAdapter.notifyDataSetChanged();
		}
	}

}
