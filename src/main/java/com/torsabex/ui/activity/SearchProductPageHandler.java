/*
 * Applies one page of the product search to SearchActivity's result list. The body goes through
 * ResponseParser.parseBrandPage, and an "errorMsg" entry becomes a toast. Otherwise the "content"
 * page is used only while currentKeyword equals the keyword this handler carries. isLoadingMore
 * decides between appending to resultList with a notify and replacing it behind a new
 * SearchResultAdapter, and the page length against pageSize decides whether load more stays on. A
 * fresh search also lists the typed keyword as its own first row.
 */
package com.torsabex.ui.activity;

import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.torsabex.model.Product;
import com.torsabex.util.ResponseParser;
import com.torsabex.util.StringUtils;
import com.torsabex.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * Handles one page of product search results. keyword is the query this request was sent for.
 */
class SearchProductPageHandler extends AsyncHttpResponseHandler {
    final String keyword;
    /**
     * The handler works directly on the activity's fields: currentKeyword, isLoadingMore,
     * pageSize, resultList, adapter, listView and footerView.
     */
    final SearchActivity activity;

    SearchProductPageHandler(SearchActivity activity, String keyword){
       this.activity = activity;
       this.keyword = keyword;
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Failure changes no state, so isLoadingMore and the footer stay as they were.
        ToastUtils.showToast(this.activity.context, this.activity.getResources().getString(R.string.request_failure));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // The body is decoded with the platform default charset before parsing.
        String result = new String(response);
        Map<String, Object> map = ResponseParser.parseBrandPage(result);
        if(map.containsKey("errorMsg")){
            ToastUtils.showToast(this.activity.context, map.get("errorMsg").toString());
        } else{
            // Replies for an older keyword are dropped, so a slow response cannot overwrite
            // results for newer text.
            if(this.activity.currentKeyword.equals(this.keyword)){
                // The cast assumes "content" holds Product objects.
                @SuppressWarnings("unchecked")
                List<Product> list = (List<Product>) map.get("content");
                // An empty page ends load more. On a fresh search the list becomes one row holding
                // the typed keyword, so it can still be picked. During load more the existing rows
                // stay.
                if(list.size() <=0){
                    //最后一页
                    SearchActivity.updateLoadMoreState(this.activity, false, false);
                    if(!this.activity.isLoadingMore){
                        // A new list is built instead of clearing the old one. It holds only the
                        // keyword row, which is added even when keyword is empty.
                        this.activity.resultList = new ArrayList<Product>();
                        Product product = new Product();
                        product.setProductName(keyword);
                        this.activity.resultList.add(product);
                        this.activity.adapter = new SearchResultAdapter(this.activity, this.activity.resultList);
                        this.activity.listView.setAdapter(this.activity.adapter);
                    }

                }
                //更多结果
                else{
                    if(this.activity.isLoadingMore){ //点击load more 按钮加载
                        // Appends in place. The adapter holds this same list, so
                        // notifyDataSetChanged is enough.
                        this.activity.resultList.addAll(list);
                        //处理页尾显示
                        if(list.size() < this.activity.pageSize){
                            // For example, with pageSize 20, 13 appended rows end load more and 20
                            // keep it on.
                            SearchActivity.updateLoadMoreState(this.activity, false, false);
                        }else{
                            SearchActivity.updateLoadMoreState(this.activity, false, true);
                        }
                        this.activity.adapter.notifyDataSetChanged();
                    }else{                 //第一页加载
                        // A first page replaces the list. The footer is added at most once, and
                        // only when a full page came back.
                        this.activity.resultList = list;
                        //处理页尾显示
                        if(this.activity.resultList.size() >= this.activity.pageSize){
                            if(this.activity.listView.getFooterViewsCount() == 0){
                                this.activity.listView.addFooterView(this.activity.footerView);
                            }
                            SearchActivity.updateLoadMoreState(this.activity, false, true);
                        }else{
                            // For example, a first page of 7 rows turns load more off and attaches
                            // no footer.
                            SearchActivity.updateLoadMoreState(this.activity, false, false);
                        }

                        // The keyword row goes in after the pageSize check, so it is not counted
                        // by it.
                        if(!StringUtils.isEmpty(this.keyword)){
                            Product product = new Product();
                            product.setProductName(this.keyword);
                            // Inserting at index 0 shifts the server rows down by one. For
                            // example, 20 server rows show as 21 with load more still on, and
                            // later pages are appended after them.
                            this.activity.resultList.add(0, product);
                        }

                        // A new adapter is needed because resultList now refers to a different
                        // list.
                        this.activity.adapter = new SearchResultAdapter(this.activity, this.activity.resultList);
                        this.activity.listView.setAdapter(this.activity.adapter);
                    }
                }
            }
        }
    }
}
