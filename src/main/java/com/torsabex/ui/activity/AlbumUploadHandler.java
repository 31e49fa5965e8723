/*
 * Handles a photo-upload reply like AlbumPhotoUploadHandler: it joins the returned key to the
 * image-host prefix and passes the address to MyAlbum.saveAlbumPhoto. Unlike that handler, it
 * never touches the progress dialog. Failures and errorMsg replies only show a toast.
 */
package com.torsabex.ui.activity;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

class AlbumUploadHandler extends AsyncHttpResponseHandler {
    final MyAlbum album;

    AlbumUploadHandler(MyAlbum myAlbum) {
        album=myAlbum;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        ToastUtils.showToast(album.context, album.getResources().getString(R.string.request_failure));

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Map<String, String> result = ResponseParser
                .parseKeyResult(new String(responseBody));
        if (result.containsKey("errorMsg")) {
            ToastUtils.showToast(album.context, "上传图片出错啦");
        } else {
            // The parsed map's "result" entry holds the key that the image address is built from.
            String key = result.get("result");
            final String url = "http://images.example/" + key;
            album.saveAlbumPhoto(url);
        }
    }
}
