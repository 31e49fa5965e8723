/*
 * Binds each history entry string of SearchPatch into one row of the given layout. The row shows
 * only the name and lot, and gets a PatchItemClickListener that reloads that entry on tap.
 */
package com.torsabex.ui.activity;

import android.content.Context;
import android.widget.TextView;

import com.torsabex.widgets.adapter.BaseListAdapter;
import com.torsabex.widgets.adapter.ViewHolder;
import com.cvgbsgu.dfghud.R;

class PatchListAdapter extends BaseListAdapter<String> {

    final SearchPatch patch;

    PatchListAdapter(SearchPatch patch, Context context, int layoutRes) {
        super(context, layoutRes);
        this.patch = patch;
    }

    /**
     * 适配的过程
     */
    @Override
    protected void bindView(ViewHolder viewHolder, String info, int currentPageNo) {
        TextView textView = viewHolder.findView(R.id.txt_patch);
        String[] parts = info.split("-");
        // Drops the leading id, so "12-Foo-A1" displays as "Foo-A1".
        textView.setText(parts[1] + "-" + parts[2]);
        // The third bindView argument serves as the row position that PatchItemClickListener uses
        // to index historyList.
        textView.setOnClickListener(new PatchItemClickListener(this, currentPageNo));
    }
}
