/*
 * Handles the reply to a photo upload. On success it joins the returned key to the image-host
 * prefix and hands that address to MyAlbum.saveAlbumPhoto, leaving the progress dialog showing for
 * that next request. A transport failure or an errorMsg key dismisses the dialog and shows a
 * toast.
 */
package com.torsabex.ui.activity;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

class AlbumPhotoUploadHandler extends AsyncHttpResponseHandler {
    final MyAlbum album;

    AlbumPhotoUploadHandler(MyAlbum myAlbum) {
        album=myAlbum;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable e) {
        album.progressDialog.dismiss();
        ToastUtils.showToast(album.context, album.getResources().getString(R.string.request_failure));

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Map<String, String> result = ResponseParser
                .parseKeyResult(new String(responseBody));
        if (result.containsKey("errorMsg")) {
            album.progressDialog.dismiss();
            ToastUtils.showToast(album.context, "上传图片出错啦");
        } else {
            String key = result.get("result");
            final String url = "http://images.example/" + key;
            album.saveAlbumPhoto(url);
        }
    }
}
