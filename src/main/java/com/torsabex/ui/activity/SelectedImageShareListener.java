/*
 * Image-loader callback that holds the share details until the picture arrives, then hands the
 * bitmap and those details to WxShareHelper.shareWebpage. The fields are fixed at construction, so
 * one instance serves exactly one share request.
 */
package com.torsabex.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.torsabex.util.WxShareHelper;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class SelectedImageShareListener extends SimpleImageLoadingListener {

    final int position;

    final String label;

    final String path;

    final SelectedActivity activity;

    SelectedImageShareListener(SelectedActivity activity, int position, String label, String path) {
        super();
        this.activity = activity;
        this.position = position;
        this.label = label;
        this.path = path;
    }

    /**
     * Runs only after a successful load, passing the bitmap with position, label and path to
     * shareWebpage. A failed or cancelled load never reaches this.
     */
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The superclass runs first, then the bitmap goes on exactly as the loader delivered it.
        super.onLoadingComplete(imageUri, view, loadedImage);
        WxShareHelper.shareWebpage(activity.context, position, label, path, loadedImage);
    }
}
