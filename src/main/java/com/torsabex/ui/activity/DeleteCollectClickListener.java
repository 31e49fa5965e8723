/*
 * Delete-button handler for one favorite row. It asks the activity to delete the item by id,
 * removes it from the activity's favoriteItems list, then hands that list back to the adapter.
 */
package com.torsabex.ui.activity;

import android.view.View;

import com.torsabex.model.CollectItem;

class DeleteCollectClickListener implements View.OnClickListener{

    final MyCollectAdapter parent;
    final CollectItem item;
    final int position;

    DeleteCollectClickListener(MyCollectAdapter parent, CollectItem item, int position) {
        this.parent = parent;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        parent.activity.deleteFavorite(item.getId());
        // Removal uses the position captured when the row was bound, so it must still match
        // favoriteItems at click time.
        parent.activity.favoriteItems.remove(position);
        parent.activity.adapter.setItems(parent.activity.favoriteItems);
    }
}
