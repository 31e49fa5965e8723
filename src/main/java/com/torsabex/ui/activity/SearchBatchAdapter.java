/*
 * List adapter that shows one text row per Product for SearchBatchActivity. It reuses inflated
 * item_text rows through a SearchBatchViewHolder kept in each row's tag. The row count follows the
 * public items list, which callers can replace.
 */
package com.torsabex.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torsabex.model.Product;
import com.cvgbsgu.dfghud.R;

import java.util.List;

class SearchBatchAdapter extends BaseAdapter {

    public List<Product> items;
    final SearchBatchActivity activity;

    public SearchBatchAdapter(SearchBatchActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(final int position) {
        // Always null, and getItemId always 0, so code that needs a row's Product must read items
        // by position.
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchBatchViewHolder viewHolder = null;

        // Only a new row is inflated and has its text view looked up. A recycled row takes the
        // holder back from its tag, skipping findViewById.
        if (convertView == null) {
            viewHolder = new SearchBatchViewHolder(this);
            convertView = LayoutInflater.from(this.activity).inflate(
                    R.layout.item_text, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(viewHolder);
        } else {
            // 获得ViewHolder
            viewHolder = (SearchBatchViewHolder) convertView.getTag();
        }

        // Both modes show the row label, productName (brands from findList, or the typed keyword).
        if (activity.searchType == 0) {
            // The row label comes from getProductName whatever searchType holds.
            viewHolder.titleView.setText(this.items.get(position).getProductName());
        } else {
            viewHolder.titleView.setText(this.items.get(position).getProductName());
        }

        return convertView;

    }

}
