/*
 * Caches a grid cell's image view so FriendPicGridAdapter can rebind recycled cells without
 * another findViewById.
 */
package com.torsabex.ui.activity;

import com.facebook.drawee.view.SimpleDraweeView;

//封装控件对象
class FriendPicViewHolder{
    SimpleDraweeView picView;
    final FriendPicGridAdapter adapter;


    FriendPicViewHolder(FriendPicGridAdapter gridAdapter) {
        adapter = gridAdapter;
    }



}
