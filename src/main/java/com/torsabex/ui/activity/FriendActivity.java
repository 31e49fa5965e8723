/*
 * Profile screen for the Friend passed as the serializable "Friend" extra, showing the nickname,
 * signature, round avatar, a background image and an album grid. onCreate fills the header and
 * starts two avatar loads. One goes into headerImage; the other delivers a bitmap to
 * FriendAvatarLoadingListener. It then shows the progress dialog and calls loadAlbum, which posts
 * the album request with a FriendListHandler. blurAndSaveBackground runs FriendBlurTask on a new
 * thread with a bitmap and a file, and showBackground decodes a file into bgImage. Pull-to-refresh
 * on the sticky layout goes to FriendRefreshListener.
 */
package com.torsabex.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsabex.net.HttpHelper;
import com.torsabex.model.Friend;
import com.torsabex.util.DensityUtils;
import com.torsabex.util.StringUtils;
import com.torsabex.widgets.CircleImageView;
import com.torsabex.widgets.MyGV3;
import com.torsabex.widgets.MyProgressDialog;
import com.torsabex.widgets.StickyLayout2;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

public class FriendActivity extends BaseActivity {

    Friend friend;
    private TextView nameText;
    private TextView signatureText;
    private CircleImageView headerImage;
    ImageView bgImage;
    private MyGV3 albumGrid;

    private StickyLayout2 stickyLayout;


    /**
     * Package-visible like albumPics and progressDialog, so code given this activity can reach
     * them.
     */
    FriendGridAdapter albumAdapter;

    int screenWidth;
    List<String> albumPics;
    MyProgressDialog progressDialog;
    DisplayImageOptions displayOptions;

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend);
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_img_default)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        progressDialog = new MyProgressDialog(activity, R.style.dialog_progress);
        screenWidth = DensityUtils.getScreenSize(activity)[0];
        // The extra is required: friend is used right away with no null check, and getAvatarUrl
        // must not be null because startsWith is called on it.
        friend = (Friend) getIntent().getSerializableExtra("Friend");

        stickyLayout = (StickyLayout2) findViewById(R.id.sticky_layout);
        nameText = (TextView) findViewById(R.id.name);
        signatureText = (TextView) findViewById(R.id.signature);
        headerImage = (CircleImageView) findViewById(R.id.ic_header);
        bgImage = (ImageView) findViewById(R.id.img);
        nameText.setText(friend.getNickname());
        // The signature is set only when non-empty, so an empty one leaves the layout's text in
        // place.
        if (!StringUtils.isEmpty(friend.getSignature())) {
            signatureText.setText(friend.getSignature());
        }


        albumGrid = (MyGV3) findViewById(R.id.grid_pic);
        albumAdapter = new FriendGridAdapter(this);
        albumGrid.setAdapter(albumAdapter);
        // The default header drawable stands in while loading, for an empty URI and on failure.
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
        // Only URLs with this prefix get the "-avatar" suffix, for example ".../a.jpg" becomes
        // ".../a.jpg-avatar". Other URLs are shown unchanged.
        if (avatarUrl.startsWith("http://7xjesu")) {
            avatarUrl = avatarUrl + "-avatar";
        }

        imageLoader.displayImage(avatarUrl, headerImage, options);
        // Loads the original, unsuffixed URL as a bitmap for the listener, separately from the
        // header display above.
        imageLoader.loadImage(friend.getAvatarUrl(), options, new FriendAvatarLoadingListener(this));

        findViewById(R.id.retrun).setOnClickListener(new FriendFinishListener(this));
        // Integer arithmetic: 255 * 2 = 510 and 510 / 5 = 102, about 40% opacity.
        findViewById(R.id.view1).getBackground().setAlpha(255 * 2 / 5);
        // Shown just before loadAlbum starts the request.
        progressDialog.show();

        loadAlbum();

        stickyLayout.setOnRefreshListener(new FriendRefreshListener(this));
    }

    /**
     * 加载相册
     */
    final void loadAlbum() {
        RequestParams params = new RequestParams();
        params.put("userId", friend.getUserId());
        params.put("offsetIndex", 0);
        // Offset 0 with a page size of 10000 fetches the album in a single page instead of paging.
        params.put("pageSize", 10000);
        HttpHelper.postApi("user/album/findPager", params, new FriendListHandler(this));
    }

    /**
     * The blur task runs on a plain new thread, off the main thread, so it cannot touch views
     * directly.
     */
    void blurAndSaveBackground(final Bitmap bitmap, File file) {
        new Thread(new FriendBlurTask(this, bitmap, file)).start();
    }

    /**
     * Decodes the file at full size on the calling thread. It sets bgImage, so it must run on the
     * main thread.
     */
    final void showBackground(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath()); // 路径
        bgImage.setImageBitmap(bitmap);
    }

}
