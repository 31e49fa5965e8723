/*
 * Supplies carousel pages for a list of ConsultationItem, each a full-width, 180dp-high image
 * whose URL depends on the item type. With loop enabled the pager reports Integer.MAX_VALUE pages,
 * and realPosition folds any position back onto the list, so paging practically never reaches an
 * end. A tap goes to an ImageClickListener. For items that need fresh data it calls
 * requestActivity, which shows the shared progress dialog and posts a lookup whose handler
 * dismisses it.
 */
package com.torsabex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsabex.MyApplication;
import com.torsabex.model.ConsultationItem;
import com.torsabex.net.HttpHelper;
import com.torsabex.util.DensityUtils;
import com.torsabex.util.FrescoHelper;
import com.torsabex.widgets.MyProgressDialog;
import com.torsabex.widgets.ReusablePagerAdapter;
import com.cvgbsgu.dfghud.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 轮播图片适配器
 */
public class ImagePagerAdapter extends ReusablePagerAdapter {

    List<ConsultationItem> items;
    Context context;
    private int size;
    private boolean loop;
    MyProgressDialog progressDialog;

    public ImagePagerAdapter(Context context, List<ConsultationItem> items, int screenWidth) {
        this.context = context;
        this.items = items;
        // size is captured once here, so later changes to the list do not change getCount or
        // realPosition.
        size = items.size();
        loop = false;
        progressDialog = new MyProgressDialog(context, R.style.dialog_progress);
    }

    @Override
    public int getCount() {
        return loop ? Integer.MAX_VALUE : size;
    }

    final int realPosition(int position) {
        // With 3 items, position 7 maps to 7 % 3 = 1. Without loop the position is already a list
        // index.
        return loop ? position % size : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ImageHolder holder;
        if (convertView == null) {
            holder = new ImageHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_img, null);
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.img);
            // The size is set only when a page is first inflated; reused pages keep it.
            ViewGroup.LayoutParams imageParams = holder.image.getLayoutParams();
            imageParams.width = DensityUtils.getScreenSize(context)[0];
            imageParams.height = DensityUtils.dpToPx(context, 180.0F);
            holder.image.setLayoutParams(imageParams);

            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        String url = getImageUrl(position);
        FrescoHelper.loadImage(context, holder.image, url);
        holder.image.setOnClickListener(new ImageClickListener(this, position));
        return convertView;
    }

    private String getImageUrl(int position) {
        ConsultationItem item = items.get(realPosition(position));
        String url = null;
        // Types -1, 0 and 1 read the URL from the item, from its news or from its activity; any
        // other type leaves it null.
        switch (item.getType()) {
            case -1:
                url = item.getImageUrl();
                break;
            case 0:
                url = item.getNews().getImageUrl();
                break;
            case 1:
                url = item.getActivity().getImageUrl();
                break;
        }
        return url;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public ImagePagerAdapter setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    void requestActivity(ConsultationItem item) {
        progressDialog.show();
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", item.getActivity().getId());
        // The current user's id is sent along with the activity id.
        requestParams.put("userId", MyApplication.getInstance().getUserInfo().getId());
        HttpHelper.postApi("activite/getById", requestParams, new ActivityInfoHandler(this));
    }

}
