/*
 * Image-loader callback for the product thumbnail. Once loaded, the bitmap is kept on the activity
 * and shown in productImage, and coverUrl is emptied.
 */
package com.torsabex.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class NewProductThumbLoadListener extends SimpleImageLoadingListener {

    final NewProductActivity activity;

    NewProductThumbLoadListener(NewProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        activity.bitmap = loadedImage;
        activity.productImage.setImageBitmap(activity.bitmap);
        // Emptying coverUrl leaves the bitmap as the picture. NewProductUploadImageHandler sets
        // the URL again after an upload.
        activity.coverUrl = null;
    }
}
