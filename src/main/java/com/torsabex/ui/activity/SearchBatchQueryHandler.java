/*
 * Applies one page of a mode-0 product search to SearchBatchActivity2. A first page replaces
 * products with the page. An empty first page instead shows one row named after the typed keyword;
 * tapping that row returns the keyword as "text". Later pages, marked by loadingMore, are appended
 * and the adapter is notified. Failures only toast, and they restore 加载更多 when a next page failed.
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
 * Handles one page of the mode-0 brand search for one keyword.
 */
class SearchBatchQueryHandler extends AsyncHttpResponseHandler {

    private final String keyword;
    final SearchBatchActivity2 activity;

    SearchBatchQueryHandler(SearchBatchActivity2 activity, String keyword) {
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
        Map result = ResponseParser.parseProductPage(new String(responseBody));

        if (result.containsKey("errorMsg")) {
            ToastUtils.showToast(this.activity.context, result.get("errorMsg").toString());
        } else {
            // Guards against stale replies by comparing with the keyword captured when the request
            // was made, not the current text.
            if (activity.currentKeyword.equals(keyword)) {
                List<Product> pageList = (List<Product>) result.get("content");
                if (pageList.size() <= 0) {
                    this.activity.loading(false, false);
                    if (!this.activity.loadingMore) {
                        // A new Product with only its name set; its other fields are whatever
                        // Product's defaults are.
                        this.activity.products = new ArrayList<>();
                        Product product = new Product();
                        product.setProductName(this.keyword);
                        this.activity.products.add(product);
                        this.activity.resultAdapter = new SearchResultAdapter2(this.activity, this.activity.products);
                        this.activity.listView.setAdapter(this.activity.resultAdapter);
                    }
                } else {
                    if (this.activity.loadingMore) {
                        this.activity.products.addAll(pageList);
                        // A page shorter than pageSize is the last one. With pageSize 20, 13 new
                        // rows end paging and 20 keep 加载更多 offered.
                        if (pageList.size() < this.activity.pageSize) {
                            this.activity.loading(false, false);
                        } else {
                            this.activity.loading(false, true);
                        }
                        this.activity.resultAdapter.notifyDataSetChanged();
                    } else {
                        // The parsed page list itself becomes products, so later pages are
                        // appended to that same list object.
                        this.activity.products = pageList;

                        // A first page that fills pageSize may have more after it. A shorter one
                        // is the whole result, so no loading more is offered.
                        if (this.activity.products.size() >= this.activity.pageSize) {
                            if (this.activity.listView.getFooterViewsCount() == 0) {
                                // The footer is attached only if the list has none yet, so
                                // repeated searches never stack copies.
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
