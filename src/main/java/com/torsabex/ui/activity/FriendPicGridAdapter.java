/*
 * Shows a friend's photo list in a grid of square cells, each a third of the screen wide and
 * loaded through FrescoHelper. The list is held by reference from the constructor, and the
 * activity supplies the context, resources and screenWidth. Views are recycled through a
 * FriendPicViewHolder kept in the view tag, and each bind attaches a FriendPicGridClickListener
 * carrying the cell's position.
 */
package com.torsabex.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torsabex.util.FrescoHelper;
import com.cvgbsgu.dfghud.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

class FriendPicGridAdapter extends BaseAdapter {

    /**
     * A null list gives an empty grid through getCount.
     */
    List<String> pics;
    final FriendActivity22 friendActivity;

    public FriendPicGridAdapter(FriendActivity22 friendActivity2, List<String> photoList) {
        super();
        this.friendActivity = friendActivity2;
        this.pics = photoList;
    }

    @Override
    public int getCount() {
        return pics == null ? 0 : pics.size();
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
        FriendPicViewHolder holder;

        if (convertView == null) {
            holder = new FriendPicViewHolder(this);
            convertView = LayoutInflater.from(friendActivity.context).inflate(R.layout.item_gridpic, null);
            holder.picView = (SimpleDraweeView) convertView.findViewById(R.id.img);
            convertView.setBackgroundColor(friendActivity.getResources().getColor(R.color.white));
            ViewGroup.LayoutParams lp = holder.picView.getLayoutParams();
            // No margin is subtracted here, unlike in the album grid, so on a 1080px screen each
            // cell is 360px square.
            lp.height = friendActivity.screenWidth/3;
            lp.width = friendActivity.screenWidth/3;
            holder.picView.setLayoutParams(lp);
            convertView.setTag(holder);
        } else {
            holder = (FriendPicViewHolder) convertView.getTag();
        }

        String picUrl=pics.get(position);
        String picThumbUrl=null;
        if(!picUrl.startsWith("res://")){
            picThumbUrl=picUrl+ "-thumb";
        }else{
            picThumbUrl=picUrl;
        }

        FrescoHelper.loadImage(friendActivity.context, holder.picView, picThumbUrl);
        holder.picView.setOnClickListener(new FriendPicGridClickListener(this, position));

        return convertView;
    }




}
