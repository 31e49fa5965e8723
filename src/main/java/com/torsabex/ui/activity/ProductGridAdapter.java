/*
 * Binds related products into a grid of square images, sizing each cell from the screen and
 * loading each product's image URL through FrescoHelper.
 */
package com.torsabex.ui.activity;

import android.content.Context;
import android.view.ViewGroup;

import com.torsabex.model.Product2;
import com.torsabex.util.DensityUtils;
import com.torsabex.util.FrescoHelper;
import com.torsabex.widgets.adapter.BaseListAdapter;
import com.torsabex.widgets.adapter.ViewHolder;
import com.cvgbsgu.dfghud.R;
import com.facebook.drawee.view.SimpleDraweeView;

class ProductGridAdapter extends BaseListAdapter<Product2> {

    final ProductDtlNewActivity activity;

    ProductGridAdapter(final ProductDtlNewActivity activity, Context context, int itemLayoutResId) {
        super(context, itemLayoutResId);
        this.activity = activity;
    }

    @Override
    protected void bindView(ViewHolder holder, Product2 p, int position) {
        SimpleDraweeView image = holder.findView(R.id.img);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // The side length is one third of the first value from getScreenSize, so 1080 gives 360.
        // Width and height both get that value, which makes the image square, and the params are
        // written back so the new size takes effect.
        int width = (DensityUtils.getScreenSize(context)[0]) / 3;
        params.width = width;
        params.height = width;
        image.setLayoutParams(params);
        FrescoHelper.loadImage(activity.context, image, p.getImageUrl());
    }


}
