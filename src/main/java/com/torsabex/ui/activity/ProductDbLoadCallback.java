/*
 * Handles the reply to a product-comparison load. On success it puts the returned products in the
 * requested id order and stores that list as the app's contrast list. It then sizes confirmText to
 * the longest ingredient list and installs a new RecyclerAdapter tied to the activity's scroll
 * view. A failure only dismisses the dialog and shows the generic failure toast.
 */
package com.torsabex.ui.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.widget.LinearLayout;

import com.torsabex.MyApplication;
import com.torsabex.model.Product2;
import com.torsabex.net.ResultCallback;
import com.torsabex.ui.adapter.RecyclerAdapter;
import com.torsabex.util.DensityUtils;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads products for comparison. ids holds the requested product ids in display order.
 */
class ProductDbLoadCallback implements ResultCallback<List<Product2>>{

    final ProductDbActivity activity;
    final List ids;

    ProductDbLoadCallback(ProductDbActivity activity, List ids) {
        this.activity = activity;
        this.ids = ids;
    }

    @Override
    public void onFailure(String message) {
        activity.progressDialog.dismiss();
        ToastUtils.showToast(activity.context, activity.getResources().getString(
                R.string.request_failure).toString());
    }

    @Override
    public void onSuccess(List<Product2> products) {
        activity.progressDialog.dismiss();
        List<Product2> newList = new ArrayList<>();
        // Walks ids in order and takes the first product with each id. Example: ids [b, a] with
        // products [a, b] gives [b, a]. Ids with no match are dropped, and a repeated id adds the
        // same product twice. The cast assumes ids holds Strings.
        for (String paramId : (List<String>) ids){
            for (Product2 item : products){
                if (item.getId().equals(paramId)){
                    newList.add(item);
                    break;
                }
            }
        }
        MyApplication.getInstance().setContrastList(newList);
        // maxSize is the largest ingredient count, with null lists counted as 0. Example: counts
        // 3, null, 5 give 5, so confirmText becomes 5 * 40dp tall; an empty list gives height 0.
        int maxSize = 0;
        for (Product2 product2 : newList){
            int currentSize = product2.getIngredients() == null ? 0 : product2.getIngredients().size();
            maxSize = maxSize >= currentSize ? maxSize : currentSize;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.confirmText.getLayoutParams();
        params.height = maxSize * DensityUtils.dpToPx(activity.context, 40);
        activity.confirmText.setLayoutParams(params);
        // Each successful load builds a new adapter, replacing any earlier one on the recycler
        // view.
        activity.adapter = new RecyclerAdapter(activity.context);
        activity.adapter.setScrollView(activity.scrollView);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
