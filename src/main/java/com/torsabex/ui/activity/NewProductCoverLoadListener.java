/*
 * Image-loader callback for the product cover. When a bitmap finishes loading it is kept on the
 * activity, shown in productImage, and coverUrl is cleared.
 */
package com.torsabex.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class NewProductCoverLoadListener extends SimpleImageLoadingListener {

    final NewProductActivity activity;

    NewProductCoverLoadListener(NewProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        activity.bitmap = loadedImage;
        activity.productImage.setImageBitmap(activity.bitmap);
        // coverUrl is cleared because the bitmap has replaced the earlier picture.
        // NewProductUploadImageHandler sets it again from an uploaded image key.
        activity.coverUrl = null;
    }
}
