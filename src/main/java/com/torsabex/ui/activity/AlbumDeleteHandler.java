/*
 * Handles the reply to an album change request for MyAlbum. Both outcomes dismiss the progress
 * dialog, and errors show a toast. Success reloads the whole album through loadAlbum.
 */
package com.torsabex.ui.activity;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

/**
 * Reloads the album after a change request succeeds; the reply body only signals errors.
 */
class AlbumDeleteHandler extends AsyncHttpResponseHandler {
    final MyAlbum album;

    AlbumDeleteHandler(MyAlbum myAlbum) {
        album=myAlbum;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        album.progressDialog.dismiss();
        ToastUtils.showToast(album.context, album.getResources().getString(R.string.request_failure));

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Dismissed before parsing, so neither outcome leaves the dialog showing.
        album.progressDialog.dismiss();
        Map<?, ?> result = ResponseParser
                .parseResultText(new String(responseBody));
        if (result.containsKey("errorMsg")) {
            // The generic request-failure string is shown; the server's errorMsg text is not used.
            ToastUtils.showToast(album.context, album.getResources().getString(R.string.request_failure));
        } else {
            // The album is fetched again rather than edited locally, so the shown contents come
            // from the server.
            album.loadAlbum();
        }
    }

}
