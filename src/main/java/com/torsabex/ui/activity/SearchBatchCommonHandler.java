/*
 * Applies one page of a brand-name query response to SearchBatchActivity2's list, paging state and
 * footer. A first page rebuilds products as the activity's commonBrands followed by the results,
 * and marks the first result so the adapter can show a heading for it. A later page, flagged by
 * loadingMore, is appended to the existing list. A response for a keyword other than
 * currentKeyword is dropped, so only the latest text updates the list.
 */
package com.torsabex.ui.activity;

import com.torsabex.model.Product;
import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * Handles one page of the non-zero-mode brand name query for one keyword.
 */
class SearchBatchCommonHandler extends AsyncHttpResponseHandler {

    private final String keyword;
    final SearchBatchActivity2 activity;

    SearchBatchCommonHandler(SearchBatchActivity2 activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        ToastUtils.showToast(this.activity.context, this.activity.getResources().getString(
                R.string.request_failure));
        // A failed next page offers 加载更多 again.
        if (this.activity.loadingMore) {
            this.activity.loading(false, true);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Map result = ResponseParser.parseProductNameList(new String(responseBody));
        if (result.containsKey("errorMsg")) {
            ToastUtils.showToast(this.activity.context, result.get("errorMsg").toString());
        } else {
            // Compares against the keyword captured when this handler was created, which is the
            // text the request was sent for.
            if (activity.currentKeyword.equals(keyword)) {
                List<Product> pageList = (List<Product>) result.get("content");
                // An empty page ends paging. On a first page it also sets an empty list, so the
                // common brands are not shown either.
                if (pageList.size() <= 0) {
                    this.activity.loading(false, false);
                    if (!this.activity.loadingMore) {
                        this.activity.resultAdapter = new SearchResultAdapter2(this.activity, pageList);
                        this.activity.listView.setAdapter(this.activity.resultAdapter);
                    }
                } else {
                    if (this.activity.loadingMore) {
                        this.activity.products.addAll(pageList);
                        // A short page is taken as the last one: with a pageSize of 20, a page of
                        // 7 hides 加载更多, while a full page of 20 keeps it.
                        if (pageList.size() < this.activity.pageSize) {
                            this.activity.loading(false, false);
                        } else {
                            this.activity.loading(false, true);
                        }
                        this.activity.resultAdapter.notifyDataSetChanged();
                    } else {
                        // A fresh list each time, so results from the previous keyword never mix
                        // in.
                        this.activity.products = new ArrayList<>();
                        this.activity.products.addAll(this.activity.commonBrands);
                        // Tagged "result" so SearchResultAdapter2 shows the 搜索结果 heading above
                        // this first result row.
                        pageList.get(0).setSource("result");
                        this.activity.products.addAll(pageList);

                        // The count includes common brands. For example, 3 common brands plus 17
                        // results reach a pageSize of 20 and offer more, although the page itself
                        // held only 17.
                        if (this.activity.products.size() >= this.activity.pageSize) {
                            // The footer is added only once. The count check stops a second copy
                            // on later first pages.
                            if (this.activity.listView.getFooterViewsCount() == 0) {
                                this.activity.listView.addFooterView(this.activity.footerView);
                            }
                            this.activity.loading(false, true);
                        } else {
                            this.activity.loading(false, false);
                        }
                        this.activity.resultAdapter = new SearchResultAdapter2(this.activity, this.activity.products);
                        this.activity.listView.setAdapter(this.activity.resultAdapter);
                    }
                }
            }
        }
    }
}
