package com.torsabex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torsabex.net.ApiService;
import com.torsabex.util.DensityUtils;

/**
 * Returns the tapped search row to the caller as a RESULT_OK Intent.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity){
       this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //强制隐藏键盘
        DensityUtils.hideKeyboard(this.activity.context);
        // position indexes adapter.items, which on a first page also holds the keyword row at index
        // 0.
        Intent intent = new Intent();
        //产品
        if(this.activity.searchType==0){
            // Product search (searchType 0) returns text, icon, shelf flag, brand id and brand name.
            intent.putExtra("text", this.activity.adapter.items.get(position).getProductName());
            intent.putExtra("iconUrl", this.activity.adapter.items.get(position).getCoverUrl());
            intent.putExtra("openShelf", this.activity.adapter.items.get(position).getOpenedGuaranteePeriod());
            intent.putExtra("brandId", this.activity.adapter.items.get(position).getBrandId());
            intent.putExtra("brandName", this.activity.adapter.items.get(position).getBrandName());
        }
        //品牌
        else{
            // Brand search returns "text" and the brand id as "productId", and passes that id to
            // ApiService.choiceBrand before finishing.
            intent.putExtra("text", this.activity.adapter.items.get(position).getProductName());
            intent.putExtra("productId", this.activity.adapter.items.get(position).getId());
            ApiService.choiceBrand(this.activity.adapter.items.get(position).getId());
        }
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
