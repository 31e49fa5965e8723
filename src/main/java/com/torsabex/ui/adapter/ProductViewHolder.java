/*
 * Holds the views of one product column for RecyclerAdapter. The item root must itself be an
 * ObservableScrollView, because the constructor casts the view to it. DeleteClickListener and
 * ScrollSyncListener take this holder to read its adapter position and its scroll view.
 */
package com.torsabex.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsabex.widgets.LinearLayoutForListView;
import com.torsabex.widgets.ObservableScrollView;
import com.cvgbsgu.dfghud.R;
import com.facebook.drawee.view.SimpleDraweeView;

class ProductViewHolder extends RecyclerView.ViewHolder {
    TextView nameText, effectText, recordText, hazardText;
    ImageView typeIcon1, typeIcon2, typeIcon3, deleteIcon;
    SimpleDraweeView image;
    ObservableScrollView scrollView;
    LinearLayoutForListView componentList;
    final RecyclerAdapter adapter;

    public ProductViewHolder(RecyclerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Kept so ScrollSyncListener can skip the column that is scrolling and ScrollSyncRunnable
        // can move a new column to the saved offset.
        scrollView = (ObservableScrollView) view;
        image = (SimpleDraweeView) view.findViewById(R.id.img);
        deleteIcon = (ImageView) view.findViewById(R.id.img_del);
        nameText = (TextView) view.findViewById(R.id.txt_name);
        effectText = (TextView) view.findViewById(R.id.txt_effect);
        recordText = (TextView) view.findViewById(R.id.txt_recordinfo);
        hazardText = (TextView) view.findViewById(R.id.txt_hazardIndexAverage);
        typeIcon1 = (ImageView) view.findViewById(R.id.txt_type_01);
        typeIcon2 = (ImageView) view.findViewById(R.id.txt_type_02);
        typeIcon3 = (ImageView) view.findViewById(R.id.txt_type_03);
        componentList = (LinearLayoutForListView) view.findViewById(R.id.layout_component);
    }
}
