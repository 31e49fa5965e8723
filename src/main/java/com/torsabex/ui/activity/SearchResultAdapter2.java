/*
 * Renders SearchBatchActivity2's Product list as item_text2 rows, recycling rows through a
 * SearchResultViewHolder in each view's tag. Every row shows the product name. Outside mode 0, a
 * section title is shown on rows whose source is "common" or "result" and hidden on the rest. This
 * gives headings to the groups that SearchBatchCommonHandler builds.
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

class SearchResultAdapter2 extends BaseAdapter {

    public List<Product> items;
    final SearchBatchActivity2 activity;

    public SearchResultAdapter2(SearchBatchActivity2 activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows rather than throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(final int position) {
        // Always null, so SearchBatchItemClickListener2 reads items by position instead.
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 获得ViewHolder
        SearchResultViewHolder h = null;

        if (convertView == null) {
            // 获得ViewHolder
            h = new SearchResultViewHolder(this);
            convertView = LayoutInflater.from(this.activity).inflate(
                    R.layout.item_text2, null);
            h.nameView = (TextView) convertView.findViewById(R.id.text);
            h.titleView = (TextView) convertView.findViewById(R.id.title);
            h.lineView = convertView.findViewById(R.id.line);
            convertView.setTag(h);
        } else {
            // 获得ViewHolder
            h = (SearchResultViewHolder) convertView.getTag();
        }

        Product product = this.items.get(position);
        if (position < this.items.size() - 1) {
        }
        // In mode 0, titleView is not set for any row.
        if (activity.searchMode == 0) {
            h.nameView.setText(product.getProductName());
        } else {
            h.nameView.setText(product.getProductName());
            // The final else has to hide the title, since a recycled row may still show a heading
            // from an earlier position.
            if ("common".equals(product.getSource())) {
                h.titleView.setText("常用品牌");
                h.titleView.setVisibility(View.VISIBLE);
            } else if ("result".equals(product.getSource())) {
                h.titleView.setText("搜索结果");
                h.titleView.setVisibility(View.VISIBLE);
            } else {
                h.titleView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
