/*
 * Fills a view with one square image cell per URL in the reply activity's picUrls. Each call reads
 * that list from the activity itself, so a change to picUrls shows up on the next refresh.
 */
package com.torsabex.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cvgbsgu.dfghud.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torsabex.util.DensityUtils;
import com.torsabex.util.FrescoHelper;

class ReplyPicAdapter extends BaseAdapter {
    final ReplyActivity activity;

    public ReplyPicAdapter(ReplyActivity activity){
       this.activity = activity;
    }
    
    @Override
    public int getCount() {
        // A null picUrls counts as empty, so getView is only asked for positions that exist in the
        // list.
        return this.activity.picUrls == null?0:this.activity.picUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used.
        View view = LayoutInflater.from(this.activity.context).inflate(R.layout.item_pic, null);
        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.pic);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Three cells share the screen width minus 40 dp. For example, if 40 dp converts to 120
        // px, a 1080 px screen gives (1080 - 120) / 3 = 320 px for each side.
        int picWidth = (this.activity.screenWidth - DensityUtils.dpToPx(this.activity.context, 40.0F))/3;
        params.height = picWidth;
        params.width = picWidth;
        imageView.setLayoutParams(params);
        FrescoHelper.loadImageWithOptions(this.activity.context, imageView, this.activity.picUrls.get(position), true, true);
        return view;
    }

}
