/*
 * Lets the user pick a brand, enter a batch number, look up its lot and expiry, and go on to
 * create a product entry. The brand comes back through onActivityResult. The search button and
 * history rows call requestBatchInfo, whose handler shows the confirmation dialog and updates the
 * history. The dialog's listener either uses cached categories or calls requestCategories before
 * opening the product screen. Listeners and handlers share state by reading and writing this
 * fragment's package-private fields directly.
 */
package com.torsabex.ui.consultation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torsabex.MyApplication;
import com.torsabex.net.HttpHelper;
import com.torsabex.util.PrefsObjectStore;
import com.torsabex.util.StringUtils;
import com.torsabex.util.ToastUtils;
import com.torsabex.widgets.MyProgressDialog;
import com.torsabex.widgets.adapter.BaseListAdapter;
import com.torsabex.widgets.dialog.PatchDialog;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class SearchBatchFragment extends Fragment {

	Context context;
	private View rootView;

	EditText batchInput;
	TextView brandText;
	private View historyLayout;
	/**
	 * One dialog shared by the batch and category requests; their handlers dismiss it on failure
	 * and on success.
	 */
	MyProgressDialog progressDialog;

	/**
	 * Recreated by each loadHistory; BatchInfoResponseHandler saves through it, so loadHistory
	 * must have run first, as it does in onCreateView.
	 */
	PrefsObjectStore patchStore;
	/**
	 * Up to five "productId-brandName-batchNo" entries, newest first; null when nothing is stored.
	 */
	List<String> historyList;
	String productId;
	String brandName;
	String batchNo;
	/**
	 * Expiry in yyyy-MM-dd form, set by the batch handler and passed on as the gTime extra.
	 */
	String expireDate;

	private LinearLayout contentLayout;
	private TextView titleText;
	private TextView explainText;
	private View searchButton;
	private ListView searchResultList;

	private BaseListAdapter<String> historyAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.fragment_mian_03, container,
				false);

		this.context = this.getActivity();

		// Created before any request can start, since every handler dismisses it.
		progressDialog = new MyProgressDialog(context, R.style.dialog_progress);
		initViews();
		// The adapter must exist before loadHistory, which attaches it whenever history is
		// present.
		historyAdapter = new PatchHistoryAdapter(this, this.context,
				R.layout.item_patch);

		this.brandText.setOnClickListener(new OpenSearchClickListener(this));
		this.searchButton.setOnClickListener(new BatchSearchClickListener(this));
		this.explainText.setOnClickListener(new HelpClickListener(this));
		loadHistory();
		return rootView;
	}

	private void initViews() {
		this.titleText = ((TextView) this.rootView.findViewById(R.id.title));
		this.contentLayout = ((LinearLayout) this.rootView
				.findViewById(R.id.content));
		this.brandText = ((TextView) this.rootView.findViewById(R.id.txt_pinpai));
		this.batchInput = ((EditText) this.rootView
				.findViewById(R.id.edit_batch));
		this.explainText = ((TextView) this.rootView
				.findViewById(R.id.shuoming));
		this.searchButton = this.rootView.findViewById(R.id.btn_search);

		searchResultList = ((ListView) this.rootView
				.findViewById(R.id.list_searching));

		// underline the explanation link
		this.explainText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		this.historyLayout = this.rootView
				.findViewById(R.id.layout_search_history);
	}

	/**
	 * Reads the "history" object from the "patch" store and replaces historyList with it. The
	 * history section is hidden when empty; otherwise the adapter is attached and its items are
	 * replaced.
	 */
	final void loadHistory() {
		this.patchStore = new PrefsObjectStore(this.context, "patch");
		this.historyList = ((List<String>) this.patchStore.getObject("history"));
		if (StringUtils.isEmpty(this.historyList)) {
			this.historyLayout.setVisibility(View.GONE);
		} else {
			this.historyLayout.setVisibility(View.VISIBLE);
			this.searchResultList.setAdapter(this.historyAdapter);
			this.historyAdapter.setItems(this.historyList);
		}
	}

	/**
	 * Copies the brand label and the trimmed batch text into the fields. The brand is checked
	 * first, so with both empty only the brand message shows; the method returns false after the
	 * toast.
	 */
	final boolean validateInput() {
		this.brandName = this.brandText.getText().toString();
		this.batchNo = this.batchInput.getText().toString().trim();
		boolean flag = true;
		String msg = "";
		try {
			if (TextUtils.isEmpty(this.brandName)) {
				msg = "请选择品牌！";
				flag = false;
			} else if (TextUtils.isEmpty(this.batchNo)) {
				msg = "请输入批号！";
				flag = false;
			}
			if (!flag)
				ToastUtils.showToast(this.context, msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Shows the progress dialog only if it is not already up, and sends productId as "id" and the
	 * batch as "code"; the handler receives the batch number so it can record the history entry.
	 */
	void requestBatchInfo(final String batchNo) {
		if (!this.progressDialog.isShowing()) {
			this.progressDialog.show();
		}
		RequestParams params = new RequestParams();
		params.put("id", this.productId);
		params.put("code", batchNo);
		HttpHelper.getUrl("http://app.service.example:8090/batch_info", params,
				true, new BatchInfoResponseHandler(this, batchNo));
	}

	/**
	 * lot and exp come from the batch response; exp is the unformatted expiry text.
	 */
	final void showConfirmDialog(String lot, String exp) {
		// The dialog shows brandName and batchNo as they stand now, which validateInput or
		// PatchItemClickListener set before the lookup.
		new PatchDialog(this.context, this.brandName, this.batchNo,
				lot, exp).build()
				.setListener(new CategoryDialogListener(this)).show();
	}

	/**
	 * Fetches from offset 0 with a page size of 10000, in one request; the dialog is handed along
	 * so the handler closes it only on success.
	 */
	void requestCategories(final Dialog dialog) {
		this.progressDialog.show();
		RequestParams params = new RequestParams();
		params.put("userId", MyApplication.getInstance().getUserInfo().getId());
		params.put("offsetIndex", 0);
		params.put("pageSize", 10000);
		HttpHelper.postApi("user/product/category/getCategoryAndProduct",
				params, new CategoryResponseHandler(this, dialog));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FragmentActivity activity = getActivity();
		// Cancelled or failed results are ignored.
		if (resultCode != activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		// Result of the brand search opened by OpenSearchClickListener: it stores the brand label
		// and product id, and clears the batch input.
		case 1513: {
			this.brandName = data.getStringExtra("text");
			this.brandText.setText(this.brandName);
			this.productId = data.getStringExtra("productId");
			this.batchInput.setText("");
			break;
		}
		}
	}

}
