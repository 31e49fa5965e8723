/*
 * Handles the HTTP result of a report submission. Both outcomes first dismiss the progress dialog
 * that ReportSubmitListener showed. A failure shows the request_failure string. A success parses
 * the status map and either shows its errorMsg or confirms the submission, sets RESULT_OK and
 * finishes.
 */
package com.torsabex.ui.activity;

import android.app.Activity;

import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;

import java.util.Map;

import org.apache.http.Header;

class ReportSubmitHandler extends AsyncHttpResponseHandler {

    final ReportActivity activity;

    ReportSubmitHandler(ReportActivity activity){
       this.activity = activity;
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        this.activity.progressDialog.dismiss();
        ToastUtils.showToast(this.activity.context, this.activity.getResources().getString(R.string.request_failure));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        this.activity.progressDialog.dismiss();
        // The body is decoded with the platform default charset.
        String result = new String(response);
        Map<String, String> map = ResponseParser.parseResultStatus(result);
        // The presence of errorMsg alone marks a rejected report, so the caller receives RESULT_OK
        // only when that key is absent.
        if(map.containsKey("errorMsg")){
            ToastUtils.showToast(this.activity.context, map.get("errorMsg").toString());
        } else{
            ToastUtils.showToast(this.activity.context, "提交成功");
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }


}
