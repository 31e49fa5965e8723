/*
 * Returns the clicked batch search result to the calling screen. It hides the keyboard, copies
 * fields of adapter.items at the clicked position into an Intent, sets RESULT_OK and finishes.
 */
package com.torsabex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torsabex.util.DensityUtils;

class SearchBatchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchBatchActivity activity;

    SearchBatchItemClickListener(SearchBatchActivity activity){
       this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //强制隐藏键盘
        DensityUtils.hideKeyboard(this.activity.context);
        
        Intent intent = new Intent();
        // searchType 0 sends the name, cover URL and opened guarantee period. Any other type sends
        // the name and the item's id as productId.
        if(this.activity.searchType==0){
            // position indexes adapter.items directly; batch lists have no keyword row at index 0.
            intent.putExtra("text", this.activity.adapter.items.get(position).getProductName());
            intent.putExtra("iconUrl", this.activity.adapter.items.get(position).getCoverUrl());
            intent.putExtra("openShelf", this.activity.adapter.items.get(position).getOpenedGuaranteePeriod());
        }
        else{
            intent.putExtra("text", this.activity.adapter.items.get(position).getProductName());
            intent.putExtra("productId", this.activity.adapter.items.get(position).getId());
        }
        // The caller reads the extras from this Intent only together with RESULT_OK.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
