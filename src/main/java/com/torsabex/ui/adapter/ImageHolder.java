/*
 * Holds the image view of one carousel page; the holder is kept in the page's tag.
 */
package com.torsabex.ui.adapter;

import com.facebook.drawee.view.SimpleDraweeView;

class ImageHolder {
    SimpleDraweeView image;
}
