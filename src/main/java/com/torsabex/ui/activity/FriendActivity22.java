/*
 * Variant of the friend profile with a collapsing parallax header over an ObservableGridView.
 * onCreate reads the "Friend" extra and measures the title bar height and a 180dp expanded header
 * height. It adds a blank grid header row of that height so the first album cells start below the
 * header. It wires PullBreathingView to the header container and grid, loads the avatar, shows the
 * progress dialog and calls loadAlbum. onScrollChanged maps each scroll offset onto translations,
 * an overlay alpha and a scale of the avatar views. It caches their first measured sizes in
 * headerWidth and headerHeight.
 */
package com.torsabex.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsabex.net.HttpHelper;
import com.torsabex.model.Friend;
import com.torsabex.util.DensityUtils;
import com.torsabex.util.StringUtils;
import com.torsabex.widgets.CircleImageView;
import com.torsabex.widgets.MyProgressDialog;
import com.torsabex.widgets.PullBreathingView;
import com.cvgbsgu.dfghud.R;
import com.github.ksoichiro.android.observablescrollview.ObservableGridView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FriendActivity22 extends BaseActivity implements ObservableScrollViewCallbacks {

    Friend friend;
    private View headerView;
    private View listBackground;
    private View headerContainer;
    private TextView nameText;
    private TextView signatureText;
    private CircleImageView headerImage;
    private ImageView bgImage;
    ObservableGridView gridView;
    private View overlayView;
    int screenWidth;
    List<String> albumPics;
    MyProgressDialog progressDialog;
    DisplayImageOptions displayOptions;
    private PullBreathingView pullView;

    /**
     * Height of the expanded header in pixels, 180dp, which is also the height of the blank grid
     * header row.
     */
    private int expandedHeight;
    private int titleHeight;

    FriendPicGridAdapter albumAdapter;

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_img_default)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        progressDialog = new MyProgressDialog(activity, R.style.dialog_progress);
        screenWidth = DensityUtils.getScreenSize(activity)[0];
        friend = (Friend) getIntent().getSerializableExtra("Friend");

        titleHeight = getResources().getDimensionPixelSize(R.dimen.title_height);
        // For example 540px at a density of 3. The scroll math below uses expandedHeight minus
        // titleHeight as the range over which the header collapses.
        expandedHeight = DensityUtils.dpToPx(this, 180);

        overlayView = findViewById(R.id.overlay);
        headerView = findViewById(R.id.header_view);
        headerContainer = findViewById(R.id.view_header);

        listBackground = findViewById(R.id.list_background);
        pullView = (PullBreathingView) findViewById(R.id.pullBreathingView);
        gridView = (ObservableGridView) findViewById(R.id.grid_pic);
        gridView.setScrollViewCallbacks(this);

        // 设置Padding
        View padView = new View(this);
        // The clickable blank row reserves space under the header, so grid content scrolls up from
        // beneath it.
        padView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, expandedHeight));
        padView.setClickable(true);
        gridView.addHeaderView(padView);


        nameText = (TextView) findViewById(R.id.name);
        signatureText = (TextView) findViewById(R.id.signature);
        headerImage = (CircleImageView) findViewById(R.id.ic_header);
        bgImage = (ImageView) findViewById(R.id.img);
        // PullBreathingView gets both the header container and the grid.
        pullView.setIc_header(headerContainer);
        pullView.setListView(gridView);
        nameText.setText(friend.getNickname());
        if (!StringUtils.isEmpty(friend.getSignature())) {
            signatureText.setText(friend.getSignature());
        }
        pullView.setOnRefreshListener(new FriendActivity22RefreshListener(this));


        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_default_header)//设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.ic_default_header)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.ic_default_header)  //设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) //设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)//不使用RGB_8888
                .build();

        //七牛图片加上头像尺寸后缀
        String avatarUrl = friend.getAvatarUrl();
        // Same suffix rule as the header display: only URLs with this prefix get "-avatar".
        if (avatarUrl.startsWith("http://7xjesu")) {
            avatarUrl = avatarUrl + "-avatar";
        }

        imageLoader.displayImage(avatarUrl, headerImage, options);
        headerImage.setOnClickListener(new FriendActivity22AvatarListener(this));

        findViewById(R.id.retrun).setOnClickListener(new FriendActivity22FinishListener(this));
        progressDialog.show();

        loadAlbum();
    }

    /**
     * 加载相册
     */
    final void loadAlbum() {
        RequestParams params = new RequestParams();
        params.put("userId", friend.getUserId());
        params.put("offsetIndex", 0);
        // Requests the whole album in one page, offset 0 and size 10000, handled by
        // FriendActivity22LoadHandler.
        params.put("pageSize", 10000);
        HttpHelper.postApi("user/album/findPager", params, new FriendActivity22LoadHandler(this));
    }


    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Float, so the divisions by it below are not truncated. With titleHeight 48 and
        // expandedHeight 540 it is 492.
        float flexibleRange = expandedHeight - titleHeight;
        // Negative when the overlay is taller than the title bar. The overlay may rise by at most
        // this much, leaving the title-bar strip visible.
        int minOverlayTransitionY = titleHeight - overlayView.getHeight();

        // The overlay follows the scroll one-to-one, clamped between minOverlayTransitionY and 0.
        ViewHelper.setTranslationY(overlayView, ScrollUtils.getFloat(-scrollY, minOverlayTransitionY, 0));
        // Half-speed parallax. -scrollY / 2 is integer division, so a scroll of 5 moves the header
        // by -2.
        ViewHelper.setTranslationY(headerView, ScrollUtils.getFloat(-scrollY / 2, minOverlayTransitionY, 0));

        // Keeps the list background just under the reserved header: scrollY 100 with
        // expandedHeight 540 puts it at 440, and it never goes above 0.
        ViewHelper.setTranslationY(listBackground, Math.max(0, -scrollY + expandedHeight));

        // Fades the overlay in across the collapse range: scrollY 246 out of 492 gives alpha 0.5,
        // and anything past 492 stays at 1.
        ViewHelper.setAlpha(overlayView, ScrollUtils.getFloat(scrollY / flexibleRange, 0, 1));

        /**
         * ICON头部像放大缩小
         */
        ViewHelper.setTranslationY(headerContainer, -Math.min(DensityUtils.dpToPx(activity, 12), scrollY));

        // Ranges from 1 down to 0.4. scrollY 246 out of 492 gives 1 - 0.5 * 0.6 = 0.7, and any
        // scroll past the range gives 0.4.
        float scale = 1 - ScrollUtils.getFloat(scrollY / flexibleRange, 0, 1) * 0.6f;
        // The first non-zero width is cached, because later widths are already scaled and would
        // shrink the header further on every scroll. While the view is not laid out, getWidth is 0
        // and capturing is retried on the next call.
        if (headerWidth == 0) {
            headerWidth = headerContainer.getWidth();
        }
        // Both sides are set from the cached width, so the container stays square at the scaled
        // size.
        headerContainer.getLayoutParams().height = (int) (headerWidth * scale);
        headerContainer.getLayoutParams().width = (int) (headerWidth * scale);
        headerContainer.requestLayout();
        // headerHeight holds headerImage's width, cached once on the same terms as headerWidth.
        if (headerHeight == 0) {
            headerHeight = headerImage.getWidth();
        }

        // The avatar is scaled by the same factor as its container, so the two stay in proportion.
        headerImage.getLayoutParams().height = (int) (headerHeight * scale);
        headerImage.getLayoutParams().width = (int) (scale * headerHeight);
        headerImage.requestLayout();


    }

    /**
     * Zero means not yet captured. Both are set lazily by onScrollChanged.
     */
    int headerWidth;
    int headerHeight;

    /**
     * No action: all header motion is driven from onScrollChanged.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }
}
