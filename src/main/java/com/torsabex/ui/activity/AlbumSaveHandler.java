/*
 * Handles the reply to saving a photo into the album. On success it reloads the album through
 * MyAlbum.loadAlbum. On a transport failure or an errorMsg key it dismisses the progress dialog
 * and shows a toast, and those are the only paths here that dismiss it.
 */
package com.torsabex.ui.activity;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

class AlbumSaveHandler extends AsyncHttpResponseHandler {
    final MyAlbum album;

    AlbumSaveHandler(MyAlbum myAlbum) {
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
        Map<String, String> result = ResponseParser.parseKeyResult(new String(responseBody));
        if (result.containsKey("errorMsg")) {
            album.progressDialog.dismiss();
            ToastUtils.showToast(album.context, "上传图片出错啦");
        } else {
            String key = result.get("result");
            album.loadAlbum();
        }
    }
}
