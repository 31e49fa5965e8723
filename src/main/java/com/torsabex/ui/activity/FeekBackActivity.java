/*
 * Feedback form with a contact number, a text body and a grid of attached pictures. Grid taps go
 * to FeekBackPickImageListener, and a pick result with request code 1 comes back through
 * onActivityResult, which grows picUris and picPaths. The send button's FeekBackSubmitListener
 * works with checkInput, requestUploadToken, uploadImage and submitFeedback. The token handler
 * gets a res value, and the upload handler gets a picture index. State shared with those handlers
 * lives in the package-visible fields. checkInput must run before submitFeedback because it fills
 * contactPhone and content.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsabex.MyApplication;
import com.torsabex.net.HttpHelper;
import com.torsabex.util.DensityUtils;
import com.torsabex.util.ToastUtils;
import com.torsabex.widgets.GridView2;
import com.torsabex.widgets.MyProgressDialog;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 意见反馈
 */
public class FeekBackActivity extends BaseActivity {

    private ImageView backButton;
    private TextView titleView;
    private TextView sendButton;

    private EditText phoneEdit;
    private EditText contentEdit;

    private String contactPhone;
    private String content;

    private GridView2 picGrid;

    private FeekBackGridAdapter picAdapter;
    /**
     * Picked image URIs, oldest first. uploadImage indexes into this list.
     */
    List<Uri> picUris;
    /**
     * Grid entries, newest first, with the placeholder entry added in onCreate staying last. After
     * picking A then B, picUris is [A, B] while picPaths is [B, A, placeholder], so the two lists
     * index differently.
     */
    List<String> picPaths;

    int screenWidth;

    /**
     * Joined by submitFeedback. This class only creates and reads the list.
     */
    List<String> uploadedUrls;

    MyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb);
        initViews();
        progressDialog = new MyProgressDialog(this, R.style.dialog_progress);
        picUris = new ArrayList<>();
        uploadedUrls = new ArrayList<>();
        screenWidth = DensityUtils.getScreenSize(activity)[0];
        picAdapter = new FeekBackGridAdapter(this);
        picPaths = new ArrayList<>();
        picPaths.add("res:///2130837714");
        picGrid.setAdapter(picAdapter);
        picGrid.setOnItemClickListener(new FeekBackPickImageListener(this));
    }


    private void initViews() {
        backButton = (ImageView) findViewById(R.id.retrun);

        titleView = (TextView) findViewById(R.id.title);
        sendButton = (TextView) findViewById(R.id.send);

        phoneEdit = (EditText) findViewById(R.id.call);
        contentEdit = (EditText) findViewById(R.id.content);
        picGrid = (GridView2) findViewById(R.id.comment_pic);

        backButton.setOnClickListener(new FeekBackFinishListener(this));
        sendButton.setOnClickListener(new FeekBackSubmitListener(this));
    }

    /**
     * Copies both fields into contactPhone and content, which submitFeedback sends. The phone is
     * checked before the content, and only the first empty one is toasted. It returns true only
     * when both are non-empty: an empty phone with filled content gives the contact prompt and
     * false.
     */
    final boolean checkInput() {
        contactPhone = phoneEdit.getText().toString();
        content = contentEdit.getText().toString();
        boolean flag = false;
        String msg = "";
        try {
            if (TextUtils.isEmpty(contactPhone)) {
                msg = "请输入联系方式！";
                flag = false;
            } else if (TextUtils.isEmpty(content)) {
                msg = "请输入反馈内容！";
                flag = false;
            } else {
                flag = true;
            }
            if (!flag) {
                ToastUtils.showToast(activity, msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 请求上传token
     */
    void requestUploadToken(int res) {
        // Shown before the token request. uploadImage dismisses it itself only when the file
        // cannot be opened.
        progressDialog.show();
        // No parameters are sent. res is passed to the handler unchanged.
        HttpHelper.postApi("qiniu/getToken", null, new FeekBackTokenHandler(this, res));
    }

    /**
     * 上传图片
     */
    void uploadImage(final String token, int i) {
        // i must be a valid index into picUris. The URI is turned into a file path through the
        // media store.
        File file = new File(getImagePath(picUris.get(i)));
        RequestParams params = new RequestParams();

        try {
            // put throws FileNotFoundException when the file cannot be opened, which ends the
            // upload with a toast.
            params.put("file", file);
        } catch (FileNotFoundException e) {
            progressDialog.dismiss();
            ToastUtils.showToast(activity, "图片不存在");
            return;
        }
        params.put("token", token);
        // The object key joins the millisecond clock and a random int with an underscore, for
        // example "123_456", so separate uploads get distinct names.
        params.put("key", System.currentTimeMillis() + "_" + Math.abs(new Random().nextInt()));

        // The upload handler receives the picture index i along with the activity.
        HttpHelper.postUrl("http://upload.qiniu.com/", params, true, new FeekBackUploadHandler(this, i));

    }

    /**
     * Reads the DATA column for the URI and returns the first row's path. The query must return at
     * least one row for getString to succeed.
     */
    private String getImagePath(Uri imageUri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(imageUri, projection, null, null, null);
        int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        //得到选中图片的地址
        return cursor.getString(index);
    }

    /**
     * 提交反馈
     */
    final void submitFeedback() {
        RequestParams params = new RequestParams();
        // Uses the id of the user held by MyApplication.
        params.put("userId", MyApplication.getInstance().getUserInfo().getId());
        params.put("contactNo", contactPhone);
        params.put("content", content);
        // With no uploaded URLs, the picUrls parameter is left out entirely.
        if (uploadedUrls.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < uploadedUrls.size(); i++) {
                buffer.append(uploadedUrls.get(i)).append(",");
            }
            // Drops the trailing comma: [a, b] becomes "a,b,", which is sent as "a,b".
            params.put("picUrls", buffer.substring(0, buffer.length() - 1));
        }

        HttpHelper.postApi("feedback/save", params, new FeekBackSubmitHandler(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Request code 1 appends the picked URI, puts its
        // string form at the front of the grid list, and refreshes the grid.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Uri uri = data.getData();
                    picUris.add(uri);
                    picPaths.add(0, uri.toString());
                    picAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
