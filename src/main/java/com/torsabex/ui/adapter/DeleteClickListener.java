package com.torsabex.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final RecyclerAdapter adapter;
    final ProductViewHolder holder;

    DeleteClickListener(RecyclerAdapter adapter, ProductViewHolder holder) {
    	this.adapter = adapter;
    	this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		// The position is read at click time, so it still points to the right item after earlier
		// removals. A second tap before the removal is laid out finds no position and does nothing.
		if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
		adapter.items.remove(holder.getAdapterPosition());
        adapter.notifyItemRemoved(holder.getAdapterPosition());
	}
}
