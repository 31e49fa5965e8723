/*
 * Handles the reply to a profile image upload for ProfileFragment. A failure or a server error
 * shows a toast. Otherwise the returned result key is joined to a fixed base address, and the
 * fragment is told to use that address as its new head icon.
 */
package com.torsabex.ui.consultation;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

class UploadImageHandler extends AsyncHttpResponseHandler {
    final ProfileFragment fragment;

    UploadImageHandler(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The failure message comes from the request_failure string resource, so it follows the
        // app's locale.
        ToastUtils.showToast(this.fragment.context, this.fragment.getResources().getString(R.string.request_failure));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Map res = ResponseParser.parseKeyResult(new String(responseBody));
        if (res.containsKey("errorMsg")) {
            ToastUtils.showToast(this.fragment.context, "上传图片出错啦");
        } else {
            // The result is added directly after a fixed base address, so a result of "a.png"
            // becomes that base followed by "a.png". A missing result key would add the text
            // "null" instead.
            String headerUrl = "http://cdn.example/" + ((String) res.get("result"));
            this.fragment.updateHeadIcon(headerUrl);
        }
    }
}
