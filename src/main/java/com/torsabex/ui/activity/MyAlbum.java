/*
 * Shows the signed-in user's photo album in a grid and lets the user add photos from the camera or
 * the gallery, and delete them in a manage mode. A camera shot is cropped to a 250x250 bitmap,
 * while a gallery pick is kept as a content URI. Either way an upload token is requested from
 * qiniu/getToken, the image is posted to the Qiniu upload host, and saveAlbumPhoto records a URL
 * with user/album/save. uploadFile, uploadBitmap and saveAlbumPhoto take the token or URL from
 * their caller. onActivityResult joins the steps by request code: 1 camera, 2 crop, 3 gallery.
 */
package com.torsabex.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsabex.AppConstants;
import com.torsabex.MyApplication;
import com.torsabex.net.HttpHelper;
import com.torsabex.util.DensityUtils;
import com.torsabex.util.ToastUtils;
import com.torsabex.widgets.dialog.ListDialog;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 *  个人相册
 */
public class MyAlbum extends BaseActivity {

    private ImageView backButton;
    GridView albumGrid;
    TextView manageButton;
    // manage mode: 0 normal, 1 managing
    int manageMode = 0;

    // ids of the photos in photoUrls, placeholder left out
    List<String> photoIds = new ArrayList<>();
    Context context;
    /**
     * Not assigned here, yet it must exist before a gallery result arrives, because
     * onActivityResult inserts into it. Index 0 has no id, so a photo at photoUrls index 3 has its
     * id at photoIds index 2.
     */
    List<String> photoUrls;
    AlbumPicAdapter adapter;
    int screenWidth;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        context = this;
        // The camera's file path survives the system closing this screen while the camera is open.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        backButton = (android.widget.ImageView) findViewById(R.id.retrun);
        albumGrid = (GridView) findViewById(R.id.grid);
        manageButton = (TextView) findViewById(R.id.govern);

        screenWidth = DensityUtils.getScreenSize(context)[0];
        manageButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new AlbumBackClickListener(this));
        manageButton.setOnClickListener(new AlbumClickListener(this));
        progressDialog.show();
        loadAlbum();
    }

    /**
     * Flips manageMode between 0 and 1, sets the button label to match and redraws the grid for
     * the new mode. adapter must be set before the first call.
     */
    final void toggleManageMode() {
        if (manageMode == 0) {
            manageMode = 1;
            manageButton.setText("完成");
        } else {
            manageMode = 0;
            manageButton.setText("管理");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * load user album
     */
    public void loadAlbum() {
        // Asks for page 0 with a page size of 10000, so one request returns up to 10000 photos and
        // nothing beyond that is paged in.
        RequestParams params = new RequestParams();
        params.put("userId", MyApplication.getInstance().getUserInfo().getId());
        // pager index
        params.put("offsetIndex", 0);
        // load all album
        params.put("pageSize", 10000);
        HttpHelper.postApi("user/album/findPager", params, new AlbumListHandler(this));
    }

    /**
     * get cloud storage upload token
     */
    private void fetchUploadToken() {
        // Sends no parameters; the token comes back to AlbumFileTokenHandler.
        HttpHelper.postApi("qiniu/getToken", null, new AlbumFileTokenHandler(this));
    }

    // selected png or jpg
    private Uri pickedUri;
    /**
     * upload photo to cloud storage
     * @param token cloud storage token
     */
    void uploadFile(String token) {
        // Resolves pickedUri to a file path through MediaStore, so it needs a gallery pick first.
        // A missing file stops the upload with a toast. The storage key is the current time in
        // milliseconds and a random number joined by an underscore, so two uploads in the same
        // millisecond still differ unless their random parts match.
        File uploadTempFile = new File(getRealPathFromUri(pickedUri));
        RequestParams params = new RequestParams();
        try {
            params.put("file", uploadTempFile);
        } catch (FileNotFoundException e) {
            ToastUtils.showToast(activity, "图片不存在");
            return;
        }
        params.put("token", token);
        params.put("key", System.currentTimeMillis() + "_" + Math.abs(new Random().nextInt()));

        // Posted straight to the Qiniu upload host rather than the app API;
        // AlbumPhotoUploadHandler takes the response.
        HttpHelper.postUrl("http://upload.qiniu.com/", params, true, new AlbumPhotoUploadHandler(this));
    }

    /**
     * update user album
     * @param url image url
     */
    void saveAlbumPhoto(String url) {
        // Records an uploaded image URL in the user's album.
        RequestParams params = new RequestParams();
        params.put("userId", MyApplication.getInstance().getUserInfo().getId());
        params.put("picUrl", url);
        HttpHelper.postApi("user/album/save", params, new AlbumSaveHandler(this));
    }

    // --------------------------------------------------------
    // ------------- 以下为选择图片与裁剪等操作-----------------
    // --------------------------------------------------------
    private Bitmap bitmap;

    /**
     * Queries the content URI for its DATA column and returns the file path from the first row.
     * managedQuery ties the cursor to this activity's lifecycle.
     */
    private String getRealPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * show a dialog to choose the source of photo
     */
    final void showPhotoSourceDialog() {
        // Item 0 takes a photo and item 1 picks from the album; the listener gets both the
        // activity and the dialog.
        final List<String> items = new ArrayList<>();
        items.add("拍照");
        items.add("从相册选择");
        ListDialog dialog = new ListDialog(context, items);
        dialog.build().setOnItemClickListener(new AlbumDialogItemClickListener(this, dialog)).show();
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        // The camera writes its full-size image to photoPath in the cache folder on external
        // storage, which is created when missing, and returns with request code 1.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有SD卡，如果有则打开相机，没有则Toast提示
        if (isSdCardMounted()) {
            photoFileName = createPhotoFileName();
            File dir = new File(AppConstants.SDCARD_ROOT + "torsabex/Cache/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            photoPath = AppConstants.SDCARD_ROOT + "torsabex/Cache/" + photoFileName;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
            startActivityForResult(intent, 1);
        } else {
            ToastUtils.showToast(context, "SD卡不存在");
        }

    }

    final void openGallery() {
        // Launch picker to choose a photo
        final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 3 sends the picked URI to the gallery branch of onActivityResult.
        startActivityForResult(intent, 3);
    }


    /**
     * Set by openCamera and read by the request code 1 branch of onActivityResult.
     */
    private String photoPath;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    private String photoFileName;
    private File photoFile;

    /**
     * IMG is quoted so it stays literal, giving IMG_ followed by the date and time to the second,
     * then .jpg. Two shots in the same second get the same name, and the second overwrites the
     * first file.
     */
    private String createPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 调用图片裁剪
     *
     * @param uri 待裁剪图片的URI
     */
    private void cropImage(Uri uri) {
        // Asks the system crop activity for a square 1:1 crop scaled to 250x250. With return-data
        // true, the bitmap itself comes back in the data extra that request code 2 reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", true);
        // 启动裁剪程序
        startActivityForResult(intent, 2);
    }

    /**
     * 判断SD卡且存在时（读取和写入）
     *
     * @return true 存在， false 不存在
     */
    private boolean isSdCardMounted() {
        // True only for MEDIA_MOUNTED, meaning readable and writable; a card mounted read-only
        // counts as absent.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    // --------------------------------------------------------
    // ------------- 以上为选择图片与裁剪等操作-----------------
    // --------------------------------------------------------

    /**
     *
     * @param photoIds 选择的要删除的图片
     */
    final void deleteAlbumPhotos(String photoIds) {
        // Sends the selected ids as a single string, in whatever format the caller joined them.
        RequestParams params = new RequestParams();
        params.put("userId", MyApplication.getInstance().getUserInfo().getId());
        params.put("ids", photoIds);
        HttpHelper.postApi("user/album/deleteByIds", params, new AlbumDeleteHandler(this));
    }

    /**
     * get cloud storage token
     */
    private void fetchBitmapUploadToken() {
        // Makes the same token request as fetchUploadToken, but the response goes to
        // AlbumBitmapTokenHandler, which keeps the crop path apart from the gallery path.
        HttpHelper.postApi("qiniu/getToken", null, new AlbumBitmapTokenHandler(this));
    }

    /**
     * upload bitmap to cloud storage
     */
    final void uploadBitmap(String token) {
        // Needs bitmap from the crop result. It is encoded as PNG, where the quality of 100 has no
        // effect because PNG is lossless, and sent as an in-memory stream with a key built as in
        // uploadFile.
        RequestParams params = new RequestParams();
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bs);
        params.put("file", new ByteArrayInputStream(bs.toByteArray()));
        params.put("token", token);
        params.put("key", System.currentTimeMillis() + "_" + Math.abs(new Random().nextInt()));
        HttpHelper.postUrl("http://upload.qiniu.com/", params, true, new AlbumUploadHandler(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored at every step, so a cancel in the camera, crop
        // or picker ends that chain.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // After the camera returns, the file at photoPath is cropped rather than
                    // uploaded directly.
                    if (isSdCardMounted()) {
                        photoFile = new File(photoPath);
                        // 系统裁剪程序
                        cropImage(Uri.fromFile(photoFile));
                    } else {
                        ToastUtils.showToast(activity, "SD卡不存在");
                    }
                    break;
                case 2:
                    // 获取返回数据
                    try {
                        // 获取裁剪后的图片并上传
                        bitmap = data.getParcelableExtra("data");
                        fetchBitmapUploadToken();
                    } catch (Exception e) {
                        // An exception, such as one from a null data intent, is only printed, and
                        // no token is requested.
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    // 调用相册后返回
                    Uri uri = data.getData();
                    if (uri != null) {
                        pickedUri = uri;

                        // The picked image appears at once at photoUrls index 1, ahead of the
                        // older photos and before any upload; its pair in photoIds is index 0.
                        photoUrls.add(1, pickedUri.toString());
                        photoIds.add(0, null); // no id until saved: keeps ids in step with photoUrls
                        adapter.notifyDataSetChanged();

                        // pickedUri must stay unchanged until uploadFile reads it.
                        fetchUploadToken();
                    }
                    break;
            }
        }
    }



}
