/*
 * Plain field container for one product row; the adapter assigns these views and reads them back
 * on reuse instead of calling findViewById again.
 */
package com.torsabex.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Views of a product row in ProductExpandableAdapter, kept in the row's tag.
 */
class ChildHolder {
    View noticeLayout;
    SwipeLayout swipeLayout;
    View noticeLine;
    View line;
    View productView;
    View mainLayout;
    TextView noticeText;
    SimpleDraweeView iconView;
    TextView timeView;
    TextView nameView;
    TextView brandView;
    TextView surplusTimeView;
    TextView openStateView;
    TextView openView;
    TextView trashView;
    View childLine;
    View childLine2;
    View line01;

    /**
     * Set once at construction and shared by every row holder that the same adapter builds.
     */
    final ProductExpandableAdapter adapter;

    ChildHolder(ProductExpandableAdapter adapter) {
        this.adapter = adapter;
    }
}
