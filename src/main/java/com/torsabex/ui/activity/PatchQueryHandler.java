/*
 * Receives the asynchronous lot lookup for one lot number sent from SearchPatch. Both outcomes
 * first close SearchPatch's progress dialog. A network failure only shows a toast. A response is
 * parsed into a map whose errorMsg, exp and lot keys decide the next step. When a date is found,
 * the handler stores and shows the expiry, then records brand and lot as a newest-first history
 * entry, which it persists and redraws.
 */
package com.torsabex.ui.activity;

import com.torsabex.util.DateUtils;
import com.torsabex.util.ResponseParser;
import com.torsabex.util.StringUtils;
import com.torsabex.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.Header;

class PatchQueryHandler extends AsyncHttpResponseHandler {

    final String lotNo;
    final SearchPatch patch;

    PatchQueryHandler(SearchPatch patch, String lotNo) {
        this.patch = patch;
        this.lotNo = lotNo;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        this.patch.progressDialog.dismiss();
        ToastUtils.showToast(this.patch.context, "网络异常，请重试！");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        this.patch.progressDialog.dismiss();

        Map map = ResponseParser.parseExpLot(new String(responseBody));

        if (map.containsKey("errorMsg")) {
            ToastUtils.showToast(this.patch.context, (String) map.get("errorMsg"));
        } else {
            String exp = (String) map.get("exp");
            String lot = (String) map.get("lot");
            if (StringUtils.isEmpty(exp)) {
                ToastUtils.showToast(this.patch.context, "未查询到相关信息");
            } else {
                // The response date uses year, month and day with Chinese unit characters. It is
                // re-formatted as yyyy-MM-dd, which TimeSelectedDialogListener later returns as
                // "gTime".
                this.patch.expiryDate = DateUtils.formatDate(DateUtils.parseDate(exp, "yyyy年MM月dd日"), "yyyy-MM-dd");
                this.patch.setEffectiveDate(lot, exp);
                // Uses the lotNo captured when this request was sent, together with SearchPatch's
                // current brand fields.
                String s = this.patch.brandId + "-" + this.patch.brandName + "-" + this.lotNo;
                if (this.patch.historyList == null) {
                    this.patch.historyList = new ArrayList<>();
                    this.patch.historyList.add(s);
                } else {
                    // An entry already in the list is left in its place, so repeating a lookup
                    // does not move it to the front.
                    if (!this.patch.historyList.contains(s)) {
                        // 记录只保留5条
                        if (this.patch.historyList.size() >= 5) {
                            this.patch.historyList.remove(this.patch.historyList.size() - 1);
                        }
                        this.patch.historyList.add(0, s);
                    }
                }
                // Persisted under "history" on every found date, even when the entry was already
                // present.
                this.patch.historyStore.putObject("history", this.patch.historyList);
                patch.refreshHistoryView();
            }
        }
    }
}
