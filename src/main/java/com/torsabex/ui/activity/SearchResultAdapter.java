/*
 * Shows search results as single text rows for SearchActivity. Recycled rows are reused through a
 * SearchResultHolder stored as the view tag. Item click handlers read the clicked entry from the
 * public items list by position.
 */
package com.torsabex.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cvgbsgu.dfghud.R;
import com.torsabex.model.Product;

import java.util.List;

class SearchResultAdapter extends BaseAdapter {
     /**
      * Item click listeners read this list directly by position, so it must match what the rows
      * show.
      */
     public List<Product> items;
     final SearchActivity activity;
     
     /**
      * The raw List must hold Product elements, because getView calls getProductName on each
      * entry.
      */
     public SearchResultAdapter(SearchActivity activity, List items){
        this.activity = activity;
        this.items = items;
     }
     
     @Override
     public int getCount() {
         // A null list counts as zero rows.
         return items == null?0:items.size();
     }
     
     @Override
     public Object getItem(int position) {
         // Positions are resolved through items directly, so this returns null and getItemId
         // returns 0.
         return null;
     }
     
     @Override
     public long getItemId(int position) {
         return 0;
     }
     
     @Override
     public View getView(int position, View convertView, ViewGroup parent) {
         SearchResultHolder holder;
         // A row is inflated only when no recycled view is given. A recycled view already carries
         // its holder as its tag, so findViewById runs once per row view.
         if(convertView==null){
             holder = new SearchResultHolder(this);
             convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_text, null);
             holder.title = ((TextView)convertView.findViewById(R.id.text));
             convertView.setTag(holder);
         }else{
             holder = (SearchResultHolder)convertView.getTag();
         }
         
         // Brand rows and product rows both show productName, the field the handlers set on the
         // keyword row.
         if(this.activity.searchType==0){
             holder.title.setText(items.get(position).getProductName());
         }else{
             holder.title.setText(items.get(position).getProductName());
         }
         return convertView;
     }
}
