/*
 * Handles a tap on one history row. It reads the stored entry at the row's position, splits it
 * into id, name and lot, copies these into SearchPatch's fields and text views, then reruns the
 * lot query.
 */
package com.torsabex.ui.activity;

import android.view.View;

class PatchItemClickListener implements View.OnClickListener {

    final int position;

    final PatchListAdapter adapter;

    PatchItemClickListener(PatchListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String s = (String) this.adapter.patch.historyList.get(position);
        // Entries are stored as brandId-brandName-lotNo, so parts 0, 1 and 2 map to those fields;
        // for example "12-Foo-A1" gives id 12, name Foo and lot A1.
        String[] parts = s.split("-");
        this.adapter.patch.brandId = parts[0];
        this.adapter.patch.brandName = parts[1];
        this.adapter.patch.lotNo = parts[2];
        this.adapter.patch.nameView.setText(this.adapter.patch.brandName);
        this.adapter.patch.lotView.setText(this.adapter.patch.lotNo);
        this.adapter.patch.queryLot(this.adapter.patch.lotNo);
    }
}
