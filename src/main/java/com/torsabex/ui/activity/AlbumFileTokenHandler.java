/*
 * Handles the reply to an upload-token request for the album. The body is parsed into a string
 * map. A transport failure or an errorMsg entry ends the chain: it closes album.progressDialog and
 * shows a toast. Otherwise the token under "result" goes to album.uploadFile, which carries on the
 * upload with the dialog still open.
 */
package com.torsabex.ui.activity;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

/**
 * Receives an upload token and starts the file upload with it. The dialog stays up through that
 * chain and is dismissed here only on failure.
 */
class AlbumFileTokenHandler extends AsyncHttpResponseHandler {
    final MyAlbum album;

    AlbumFileTokenHandler(MyAlbum myAlbum) {
        album = myAlbum;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        album.progressDialog.dismiss();
        // The failure toast always uses the fixed request_failure string, and the status code and
        // body are not read.
        ToastUtils.showToast(album.context, album.getResources().getString(R.string.request_failure));

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Map<String, String> result = ResponseParser
                .parseMessageObj(new String(responseBody));
        if (result.containsKey("errorMsg")) {
            album.progressDialog.dismiss();
            // The server's errorMsg is shown to the user as is.
            ToastUtils.showToast(album.context, result.get("errorMsg").toString());
        } else {
            // Any reply without errorMsg is taken as success, and the value under "result" is
            // passed on unchecked.
            String uploadToken = result.get("result");
            album.uploadFile(uploadToken);
        }
    }
}
