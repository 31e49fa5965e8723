/*
 * Handles the response to the owned-products request for HomeFragment. Both outcomes first stop
 * the progress dialog and both refresh indicators. A failure shows a toast. A success parses the
 * page, stores the groups and products on the fragment and in its cache, and redraws.
 */
package com.torsabex.ui.consultation;

import android.view.View;

import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

class ProductLoadHandler extends AsyncHttpResponseHandler {
    final HomeFragment fragment;

    ProductLoadHandler(HomeFragment f) {
        this.fragment = f;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        ToastUtils.showToast(this.fragment.context, "获取产品失败");
        this.fragment.progressDialog.dismiss();
        this.fragment.refreshLayout.refreshComplete();
        this.fragment.pullView.onRefreshComplete();
        // The empty-list notice appears only when there is nothing to show, so a failed refresh
        // leaves products that were already loaded on screen.
        if (this.fragment.products == null || this.fragment.products.size() == 0) {
            this.fragment.noticeText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The spinners are stopped before parsing, so they also stop when the server reports an
        // error.
        this.fragment.progressDialog.dismiss();
        this.fragment.refreshLayout.refreshComplete();
        this.fragment.pullView.onRefreshComplete();
        this.fragment.noticeText.setVisibility(View.GONE);
        Map<String, Object> resultPage = ResponseParser.parseOwnedProductPage(new String(responseBody));
        // When the server returns an error message, it is shown and the old titles and products
        // are kept unchanged.
        if (resultPage.containsKey("errorMsg")) {
            ToastUtils.showToast(this.fragment.context, resultPage.get("errorMsg").toString());
            return;
        }
        this.fragment.titles = (List) resultPage.get("group");
        this.fragment.products = (ArrayList) resultPage.get("content");
        // Both lists are cached under fixed keys before updateView, so the cache matches what is
        // shown.
        this.fragment.cache.putObject("products", this.fragment.products);
        this.fragment.cache.putObject("titles", this.fragment.titles);
        this.fragment.updateView();
    }
}
