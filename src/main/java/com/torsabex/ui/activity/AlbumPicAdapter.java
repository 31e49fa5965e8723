/*
 * Feeds MyAlbum's photoUrls into the album grid as square cells, reading the album's shared fields
 * (photoUrls, manageMode, screenWidth, context) on every getView call rather than copying them.
 * Cells are recycled through an ImageViewHolder stored as the view tag. Each bind attaches new
 * listeners that carry the cell's position: AlbumPicClickListener for the image and
 * RemoveItemClickListener for the delete button.
 */
package com.torsabex.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torsabex.util.DensityUtils;
import com.torsabex.util.FrescoHelper;
import com.cvgbsgu.dfghud.R;
import com.facebook.drawee.view.SimpleDraweeView;

class AlbumPicAdapter extends BaseAdapter {
    final MyAlbum album;


    public AlbumPicAdapter(MyAlbum myAlbum) {
        album = myAlbum;
    }

    @Override
    public int getCount() {
        // A null photoUrls yields zero cells instead of a crash.
        return album.photoUrls == null ? 0 : album.photoUrls.size();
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
        ImageViewHolder holder;

        if (convertView == null) {
            holder = new ImageViewHolder(this);
            convertView = LayoutInflater.from(album.context).inflate(R.layout.item_gridpic_album, null);
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.img);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.img_del);
            ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
            // Three columns, each shrunk by 6dp. If dpToPx(6) gives 18px, a 1080px-wide screen
            // yields 1080/3 - 18 = 342px per side.
            lp.height = album.screenWidth / 3 - DensityUtils.dpToPx(album.context, 6.0F);
            lp.width = album.screenWidth / 3 - DensityUtils.dpToPx(album.context, 6.0F);
            holder.image.setLayoutParams(lp);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        // Delete buttons appear only when manageMode is not 0, and never on position 0, the
        // placeholder. Every branch sets visibility because recycled views keep their old state.
        if (album.manageMode == 0) {
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            if (position == 0) {
                holder.deleteButton.setVisibility(View.GONE);

            } else {
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
        }

        String media = album.photoUrls.get(position);
        String imgUrl = null;
        if (position > 0 && position < album.photoUrls.size()) {
            String url = album.photoUrls.get(position);
            if (!url.startsWith("content://")) {
                imgUrl = url + "-thumb";
            } else {
                imgUrl = url;
            }
        } else {
            imgUrl = media;
        }
        FrescoHelper.loadImage(album.context, holder.image, imgUrl);
        // Listeners are recreated on each bind so a recycled cell never keeps the position of the
        // entry it showed before.
        holder.image.setOnClickListener(new AlbumPicClickListener(this, position));
        holder.deleteButton.setOnClickListener(new RemoveItemClickListener(this, position));
        return convertView;
    }
}
