/*
 * Handles the reply to an upload-token request for MyAlbum. The body is parsed by parseMessageObj,
 * and an errorMsg becomes a toast. Otherwise the "result" value is handed to uploadBitmap.
 */
package com.torsabex.ui.activity;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

/**
 * Receives an upload token and passes it to uploadBitmap. Unlike AlbumFileTokenHandler, it never touches
 * the progress dialog.
 */
class AlbumBitmapTokenHandler extends AsyncHttpResponseHandler {
    final MyAlbum album;

    AlbumBitmapTokenHandler(MyAlbum myAlbum) {
        album=myAlbum;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable e) {
        // Only a toast is shown; the upload does not start and nothing retries.
        ToastUtils.showToast(album.context, album.getResources().getString(R.string.request_failure));

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Map<String, String> result = ResponseParser
                .parseMessageObj(new String(responseBody));
        if (result.containsKey("errorMsg")) {
            ToastUtils.showToast(album.context, result.get("errorMsg").toString());
        } else {
            // If "result" is absent, get returns null and that null goes to uploadBitmap
            // unchecked.
            String uploadToken = result.get("result");
            album.uploadBitmap(uploadToken);
        }
    }
}
