/*
 * Image-loader callback for a product picture. The loaded bitmap is stored on the activity and
 * displayed in productImage, and coverUrl is reset.
 */
package com.torsabex.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class NewProductImageLoadListener extends SimpleImageLoadingListener {

    final NewProductActivity activity;

    NewProductImageLoadListener(NewProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        activity.bitmap = loadedImage;
        activity.productImage.setImageBitmap(activity.bitmap);
        // Resetting coverUrl leaves the bitmap as the current picture.
        // NewProductUploadImageHandler later rebuilds the URL from an uploaded key.
        activity.coverUrl = null;
    }
}
