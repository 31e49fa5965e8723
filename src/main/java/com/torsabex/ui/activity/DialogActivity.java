/*
 * Shows a full-width pager of zoomable images whose URLs arrive in the "pics" string-list extra,
 * opening on the page given by the "position" extra. onCreate builds one TouchImageView per URL
 * and starts an asynchronous load into each through the shared ImageLoader. It then hands the
 * pages to ImageViewPagerAdapter and moves to the requested page. Every image gets a
 * DialogFinishListener as its click listener.
 */
package com.torsabex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.torsabex.widgets.TouchImageView;
import com.cvgbsgu.dfghud.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DialogActivity extends Activity {
    private ViewPager viewPager;
    private List<String> picUrls;
    private int position = 0;
    DisplayImageOptions options;
    /**
     * One page per entry of picUrls, in the same order, so "position" indexes both lists alike.
     */
    ArrayList<View> views;

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image);
        // The window spans the full width, and its height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewPager = (ViewPager) findViewById(R.id.image_slide_page);
        Intent intent = getIntent();
        // The "pics" extra is required: without it picUrls is null and the loop below cannot run.
        picUrls = intent.getStringArrayListExtra("pics");
        // Defaults to the first page when no position is passed.
        position = intent.getIntExtra("position", 0);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_img_default) // 设置图片在下载期间显示的图片
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)//不使用RGB_8888

                .build();
        // Each page shows the loading placeholder until its URL finishes loading. Images are kept
        // in memory and on disk and decoded as RGB_565.
        views = new ArrayList<View>();
        for (String url : picUrls) {
            TouchImageView imageView = new TouchImageView(this);
            views.add(imageView);
            imageLoader.displayImage(url, imageView, options);
            imageView.setOnClickListener(new DialogFinishListener(this));
        }
        viewPager.setAdapter(new ImageViewPagerAdapter(this));
        // Must come after setAdapter, because the pager has no pages to move to before it has an
        // adapter.
        viewPager.setCurrentItem(position);
    }
}
