/*
 * Keeps the product columns of RecyclerAdapter scrolled together. When one column's scroll view
 * moves, the offset is applied to the other registered columns and to the adapter's separate
 * scrollView when set. It is also saved in scrollX and scrollY for columns created later.
 */
package com.torsabex.ui.adapter;

import com.torsabex.widgets.ObservableScrollView;
import com.torsabex.widgets.OnScrollChangedListener;

class ScrollSyncListener implements OnScrollChangedListener {
    final RecyclerAdapter adapter;
    final ProductViewHolder holder;

    ScrollSyncListener(RecyclerAdapter adapter, ProductViewHolder holder) {
    	this.adapter = adapter;
    	this.holder = holder;
	}
	
	// mirrors the scroll position onto every other column and the header
	@Override
	public void onScrollChanged(ObservableScrollView who, int l, int t,
			int oldl, int oldt) {
		for (ObservableScrollView scrollView : adapter.scrollViews) {
			// The source column is skipped because it already sits at l, t.
			if (scrollView != holder.scrollView) {
				scrollView.scrollTo(l, t);
				adapter.scrollX = l;
				adapter.scrollY = t;
			}
			if (adapter.scrollView != null) {
				adapter.scrollView.scrollTo(l, t);
			}
		}
	}
}
