package com.torsabex.ui.adapter;

/**
 * Moves a newly created column to the last shared scroll offset, scrollX and scrollY, as
 * ScrollSyncListener stores them.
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
        holder.scrollView.scrollTo(adapter.scrollX, adapter.scrollY);
    }
}
