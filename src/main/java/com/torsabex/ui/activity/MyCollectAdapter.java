/*
 * Binds each favorite item into a list row. The picture is sized to a 16:9 box and the row to a
 * square cell, then the image is loaded and the title set. The '#'-separated effects string
 * becomes one tag view per part, and the delete button shows or hides by the activity's manage
 * mode. Binding reads the activity's itemWidth and manageMode. The delete listener later works on
 * its favoriteItems and adapter, so these must be set before rows are bound.
 */
package com.torsabex.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsabex.model.CollectItem;
import com.torsabex.util.FrescoHelper;
import com.torsabex.util.StringUtils;
import com.torsabex.widgets.WordWrapView;
import com.torsabex.widgets.adapter.BaseListAdapter;
import com.torsabex.widgets.adapter.ViewHolder;
import com.cvgbsgu.dfghud.R;
import com.facebook.drawee.view.SimpleDraweeView;

class MyCollectAdapter extends BaseListAdapter<CollectItem> {

    final MyCollect activity;

    MyCollectAdapter(MyCollect activity, Context context, int rid) {
        super(context, rid);
        this.activity = activity;
    }

    @Override
    protected void bindView(ViewHolder holder, CollectItem t, final int position) {
        SimpleDraweeView image = (SimpleDraweeView) holder.findView(R.id.img);
        TextView name = (TextView) holder.findView(R.id.name);
        ImageView del = (ImageView) holder.findView(R.id.img_del);
        WordWrapView wordWrapView = (WordWrapView) holder
                .findView(R.id.wordwrapview);
        wordWrapView.setBackgroundResid(R.drawable.shape_effect2);
        // Images tagged "retrieve" keep their own layout, and every other image is resized.
        // Example: itemWidth 320 gives 320 wide and (320/16)*9 = 180 high. The division is integer
        // and runs first, so itemWidth 330 also gives 20*9 = 180.
        if(!"retrieve".equals(image.getTag())){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
            params.width = activity.itemWidth;
            params.height = (activity.itemWidth / 16) * 9;
            image.setLayoutParams(params);

            View rootView = holder.findView(R.id.rootView);
            // The row root becomes a square cell, itemWidth on each side.
            rootView.setLayoutParams(new LinearLayout.LayoutParams(activity.itemWidth, activity.itemWidth));
        }
        FrescoHelper.loadImage(context, image, t.getImageUrl());
        name.setText(t.getTitle());

        if (!StringUtils.isEmpty(t.getEffects())) {
            // Example: "soft#  #gentle" splits into three parts. The blank middle part is skipped,
            // giving the tags "#soft" and "#gentle".
            String[] array = t.getEffects().split("#");
            if (array.length > 0) {
                // Clears tags from a previous bind before new ones are added, so a reused row view
                // doesn't keep old tags.
                wordWrapView.removeAllViews();
                wordWrapView.setVisibility(View.VISIBLE);
                for (int i = 0; i < array.length; i++) {
                    if (array[i].trim().equals("") == false) {
                        LayoutInflater inflater = LayoutInflater.from(context);
                        View view = inflater.inflate(
                                R.layout.layout_effect, null);
                        TextView textView = (TextView) view
                                .findViewById(R.id.txt_effect);
                        textView.setText("#" + array[i]);
                        wordWrapView.addView(view);
                    }
                }
            }
        } else {
            wordWrapView.setVisibility(View.GONE);
        }
        // manageMode 0 hides the delete button, and any other value shows it.
        if (activity.manageMode == 0) {
            del.setVisibility(View.GONE);
        } else {
            del.setVisibility(View.VISIBLE);
        }

        // A new listener is made on every bind, so it captures this row's item and current
        // position.
        del.setOnClickListener(new DeleteCollectClickListener(this, t, position));
    }
}
