/*
 * Handles the reply to the activity lookup that ImagePagerAdapter.requestActivity posts. Either
 * outcome first closes the adapter's progress dialog. On success the body is parsed, and
 * SelectedActivity opens with the fetched activity, or a retry toast shows if the parsed map
 * reports an error.
 */
package com.torsabex.ui.adapter;

import android.content.Intent;

import com.torsabex.model.Activity2;
import com.torsabex.ui.activity.SelectedActivity;
import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

class ActivityInfoHandler extends AsyncHttpResponseHandler {

        final ImagePagerAdapter adapter;

        ActivityInfoHandler(ImagePagerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            adapter.progressDialog.dismiss();
            ToastUtils.showToast(adapter.context, "网络出问题啦");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            adapter.progressDialog.dismiss();
            String content = new String(responseBody);
            // The parser's map carries either an errorMsg key or the activity under content. Only
            // the second case reaches the cast below.
            Map<String, Object> data = ResponseParser.parseActivityDetail(content);
            if (data.containsKey("errorMsg")) {
                ToastUtils.showToast(adapter.context, "查询活动信息失败了，请重试");
            } else {
                Activity2 activity = (Activity2) data.get("content");
                Intent intent = new Intent(adapter.context, SelectedActivity.class);
                // These are the same status and activity extras that ImageClickListener sends when
                // it opens SelectedActivity directly.
                intent.putExtra("status", activity.getType());
                intent.putExtra("activity", activity);
                adapter.context.startActivity(intent);
            }
        }

    }
