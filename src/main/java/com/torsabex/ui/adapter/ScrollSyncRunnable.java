package com.torsabex.ui.adapter;

/**
 * Moves a newly bound column to the last shared scroll offset. maxDetailCount holds x and
 * selectedCount holds y, as ScrollSyncListener stores them.
 */
class ScrollSyncRunnable implements Runnable {
    final RecyclerAdapter adapter;
    final ProductViewHolder holder;

    ScrollSyncRunnable(RecyclerAdapter adapter, ProductViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.scrollView.scrollTo(adapter.maxDetailCount, adapter.selectedCount);
    }
}
