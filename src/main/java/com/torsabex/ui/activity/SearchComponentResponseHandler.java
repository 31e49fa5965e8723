/*
 * Applies one page of the ingredient search to SearchProductActivity. Both callbacks dismiss the
 * progress dialog, and a success is used only while requestCode still equals the activity's
 * tabIndex. A non-empty "msg" in the body is shown as a toast. Otherwise the page is parsed, saved
 * to history when it has results, and appended to or swapped into the ingredients list depending
 * on loadingMore. The list is then pushed to componentAdapter, after which the ingredient layout
 * is shown and the others are hidden.
 */
package com.torsabex.ui.activity;

import android.view.View;

import com.torsabex.model.Ingredient;
import com.torsabex.util.ResponseParser;
import com.torsabex.util.StringUtils;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one page of the ingredient search; requestCode is the tab that sent it.
 */
class SearchComponentResponseHandler extends AsyncHttpResponseHandler {

    /**
     * This is the text this request searched for, which is later passed to saveSearchHistory.
     */
    private final String queryText;
    private final int requestCode;
    final SearchProductActivity activity;

    SearchComponentResponseHandler(SearchProductActivity activity, int requestCode, String queryText) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.queryText = queryText;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The dialog is dismissed on failure as well, so a failed request does not leave it on
        // screen.
        this.activity.progressDialog.dismiss();
        ToastUtils.showToast(this.activity.context, this.activity.getResources().getString(R.string.request_failure).toString());
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        this.activity.progressDialog.dismiss();
        // Replies for a tab no longer selected are ignored, though the progress dialog is still
        // dismissed.
        if (this.requestCode == this.activity.tabIndex) {
            try {
                // The body is decoded twice, once here to read "msg" and again for
                // parseSubstanceList, both times with the platform default charset.
                JSONObject jsonObject = new JSONObject(new String(responseBody));
                // getString throws JSONException when "msg" is missing; that is caught below and
                // shown as a failed request.
                String errMsg = jsonObject.getString("msg");
                if (!StringUtils.isEmpty(errMsg)) {
                    ToastUtils.showToast(this.activity.context, errMsg);
                } else {
                    List<Ingredient> pageList = ResponseParser.parseSubstanceList(new String(responseBody));
                    // The query goes into history only when the page has results.
                    if (!StringUtils.isEmpty(pageList)) {
                        this.activity.saveSearchHistory(this.queryText);
                    }
                    // During load more, an empty page still falls through. Nothing is appended, 0
                    // is below pageSize so load more turns off, and the adapter receives the
                    // unchanged list.
                    if (this.activity.loadingMore) {
                        this.activity.ingredients.addAll(pageList);
                    } else {
                        // A fresh search with no hits clears the old rows and load more, shows the
                        // empty message and returns early.
                        if (pageList.size() == 0) {
                            this.activity.ingredients = pageList;
                            this.activity.componentAdapter.setItems(pageList);
                            this.activity.componentListView.setHasMore(false);
                            this.activity.historyLayout.setVisibility(View.GONE);
                            this.activity.componentsLayout.setVisibility(View.VISIBLE);
                            this.activity.noComponentText.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            // A non-empty fresh page replaces ingredients, so the old rows are
                            // gone before setItems below.
                            this.activity.ingredients= pageList;
                        }
                    }
                    // Fewer than pageSize items means the last page; e.g. pageSize 20 with 7
                    // returned disables load more.
                    if (pageList.size() < this.activity.pageSize) {
                        this.activity.componentListView.setHasMore(false);
                    } else {
                        this.activity.componentListView.setHasMore(true);
                    }

                    // setItems always receives the whole accumulated list, not only the new page.
                    this.activity.componentAdapter.setItems(this.activity.ingredients);
                    // Posted so the scroll runs after the list takes the new data; only fresh
                    // searches jump to the top, so load more keeps the position.
                    if (!this.activity.loadingMore) {
                        this.activity.componentListView.post(new ComponentScrollTopRunnable(this));
                    }
                    // Shows the ingredient list and hides history, products and the empty message.
                    this.activity.historyLayout.setVisibility(View.GONE);
                    this.activity.noComponentText.setVisibility(View.GONE);
                    this.activity.productLayout.setVisibility(View.GONE);
                    this.activity.componentsLayout.setVisibility(View.VISIBLE);
                }

            } catch (JSONException e) {
                // Malformed JSON produces the same toast as a network failure.
                e.printStackTrace();
                ToastUtils.showToast(this.activity.context, this.activity.getResources().getString(R.string.request_failure).toString());
            }
        }
    }
}
