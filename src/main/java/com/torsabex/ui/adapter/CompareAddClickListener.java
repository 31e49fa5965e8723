/*
 * Adds a product to the app-wide comparison list when its compare label is tapped. It then redraws
 * the list, so the label shows as added, and tells the CompareChangeListener if one is set.
 */
package com.torsabex.ui.adapter;

import android.view.View;

import com.torsabex.MyApplication;
import com.torsabex.model.Product2;

class CompareAddClickListener implements View.OnClickListener {
     final Product2 product;
     final ProductListAdapter adapter;

     CompareAddClickListener(ProductListAdapter adapter, Product2 product) {
        this.adapter = adapter;
        this.product = product;
    }

     @Override
     public void onClick(View v) {
         // already in the comparison list
         for (Product2 p : MyApplication.getInstance().getContrastList()) {
             // Products match by id via equals, so a product already in the list returns here
             // without redrawing or notifying.
             if (p.getId().equals(product.getId())) {
                 return;
             }
         }
         MyApplication.getInstance().addToContrast(product);
         adapter.notifyDataSetChanged();
         if (adapter.listener != null) {
             adapter.listener.onCompareChanged();
         }
     }
}
