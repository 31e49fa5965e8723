/*
 * Receives the album page response, parses it with ResponseParser.parsePicturePage, fills
 * MyAlbum's photoUrls and photoIds, then builds a fresh AlbumPicAdapter for the grid. Either
 * outcome first dismisses the album's progress dialog. A transport failure or an errorMsg key in
 * the parsed map shows the request-failure toast and leaves the current lists alone.
 */
package com.torsabex.ui.activity;

import android.view.View;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.StringUtils;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;

class AlbumListHandler extends AsyncHttpResponseHandler {
    final MyAlbum album;

    AlbumListHandler(MyAlbum myAlbum) {
        album=myAlbum;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        album.progressDialog.dismiss();
        ToastUtils.showToast(album.context, album.getResources().getString(R.string.request_failure));

    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        album.progressDialog.dismiss();
        Map<String, Object> result = ResponseParser
                .parsePicturePage(new String(responseBody));
        if (result.containsKey("errorMsg")) {
            ToastUtils.showToast(album.context, album.getResources().getString(R.string.request_failure));
        } else {

            album.photoUrls = (List<String>) result.get("content");
            album.photoIds = (List<String>) result.get("contentId");
            // Prepends a placeholder entry so index 0 is never a real photo; the adapter hides its
            // delete button and a tap on it opens the photo-source dialog. The parsed list must
            // accept add.
            album.photoUrls.add(0, "res:///2130837632");// 占位


            album.adapter = new AlbumPicAdapter(album);
            album.albumGrid.setAdapter(album.adapter);
            // A size above 1 means at least one real photo besides the placeholder, so only then
            // is the manage button shown.
            if (album.photoUrls.size() > 1) {
                album.manageButton.setVisibility(View.VISIBLE);
            }else{
                album.manageButton.setVisibility(View.GONE);
            }

        }
    }
}
