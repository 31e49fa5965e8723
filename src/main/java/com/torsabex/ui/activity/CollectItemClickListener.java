/*
 * Row-click handler for the MyCollect list that opens SelectedActivity and hands it the favorite
 * item at the tapped position.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class CollectItemClickListener implements AdapterView.OnItemClickListener {

    final MyCollect activity;

    CollectItemClickListener(MyCollect activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(activity.context, SelectedActivity.class);
        // The row position indexes favoriteItems directly, so that list must still be in the same
        // order as the adapter's rows when the click arrives.
        intent.putExtra("newInfo", activity.favoriteItems.get(position));
        activity.startActivity(intent);
    }
}
