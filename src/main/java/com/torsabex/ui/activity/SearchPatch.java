/*
 * Looks up a product's dates by brand and lot number. The brand is chosen on a separate screen
 * opened from nameView and returns through onActivityResult with request code 1513, which fills
 * brandName and brandId and clears the lot. isInputValid reads both inputs, queryLot sends brandId
 * and the lot to the server with PatchQueryHandler, and setEffectiveDate shows the result in a
 * PatchDialog. onCreate also loads the saved query history and displays it through
 * refreshHistoryView.
 */
package com.torsabex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torsabex.net.HttpHelper;
import com.torsabex.util.PrefsObjectStore;
import com.torsabex.util.StringUtils;
import com.torsabex.util.ToastUtils;
import com.torsabex.widgets.adapter.BaseListAdapter;
import com.torsabex.widgets.dialog.PatchDialog;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 
 * ClassName: SearchPatch Function: 新增产品时按品牌和批号查保质期（NewProductActivity 请求码 9）。
 * 查到后弹出批号卡片，确认后把到期日 "gTime"（yyyy-MM-dd）返回。
 * 查询历史与批号查询页共用 "patch" 存储的 "history"，每条为 "品牌id-品牌名-批号"，最多 5 条。
 */
public class SearchPatch extends BaseActivity {

	// 品牌 id（查询参数 id）
	String brandId;
	// 品牌名
	String brandName;
	// 批号（查询参数 code）
	String lotNo;
	// 查到的到期日，yyyy-MM-dd
	String expiryDate;

	TextView nameView;
	EditText lotView;
	private TextView explainText;
	private View searchButton;
	private View historyLayout;
	private ListView historyListView;

	List<String> historyList;
	PrefsObjectStore historyStore;
	private BaseListAdapter<String> historyAdapter;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_patch);
		initViews();
		// The adapter is created before refreshHistoryView, which attaches it when there is
		// history to show.
		historyAdapter = new PatchListAdapter(this, this, R.layout.item_patch);

		historyStore = new PrefsObjectStore(this, "patch");
		// The cast is unchecked. The stored list is used as loaded, and refreshHistoryView decides
		// from it whether the history area is shown.
		historyList = (List<String>) historyStore.getObject("history");
		refreshHistoryView();
	}

	/**
	 * 初始化相关控件
	 */
	private void initViews() {
		nameView = (TextView) findViewById(R.id.txt_pinpai);
		lotView = (EditText) findViewById(R.id.edit_batch);
		explainText = (TextView) findViewById(R.id.shuoming);
		searchButton = findViewById(R.id.btn_search);
		historyLayout = findViewById(R.id.layout_search_history);
		historyListView = (ListView) findViewById(R.id.list_searching);

		// underline the explanation link
		explainText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		findViewById(R.id.retrun).setOnClickListener(new SearchPatchBackListener(this));
		nameView.setOnClickListener(new BatchSearchOpenListener(this));
		searchButton.setOnClickListener(new PatchQueryClickListener(this));
		explainText.setOnClickListener(new BatchInfoClickListener(this));
	}

	/**
	 * 没有历史时隐藏历史区域，否则显示 historyList。
	 */
	void refreshHistoryView() {
		if (StringUtils.isEmpty(historyList)) {
			historyLayout.setVisibility(View.GONE);
		} else {
			historyLayout.setVisibility(View.VISIBLE);
			historyListView.setAdapter(historyAdapter);
			historyAdapter.setItems(historyList);
		}
	}

	/**
	 * 读取品牌名和批号，先检查品牌，只提示一条。
	 */
	boolean isInputValid() {
		// Both inputs are read again from the views on every call, and the lot number is trimmed,
		// so a lot made only of spaces counts as empty. For example, with neither field filled in,
		// only the brand message is shown.
		brandName = nameView.getText().toString();
		lotNo = lotView.getText().toString().trim();
		boolean flag = true;
		String msg = "";
		if (TextUtils.isEmpty(brandName)) {
			msg = "请选择品牌！";
			flag = false;
		} else if (TextUtils.isEmpty(lotNo)) {
			msg = "请输入批号！";
			flag = false;
		}
		if (!flag)
			ToastUtils.showToast(context, msg);
		return flag;
	}

	/**
	 * 按品牌 id（brandId）和批号查询
	 */
	void queryLot(String lotNo) {
		// The dialog is shown only if it is not already up, so repeated calls do not show it
		// again.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		RequestParams params = new RequestParams();
		params.put("id", brandId);
		params.put("code", lotNo);
		HttpHelper.getUrl("http://app.service.example:8090/batch_info", params,
				true, new PatchQueryHandler(this, lotNo));
	}

	/**
	 * 显示查询结果：lot 为生产日期，exp 为到期日（未格式化）。确认后返回到期日。
	 */
	void setEffectiveDate(String lot, String exp) {
		// brandName and lotNo here are the fields last set by isInputValid or onActivityResult,
		// not the lotNo parameter of queryLot.
		new PatchDialog(context, brandName, lotNo, lot, exp).build()
				.setListener(new TimeSelectedDialogListener(this)).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child screen that was cancelled or failed leaves the current brand and lot unchanged.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		// 1513 与 BatchSearchOpenListener 一致。换品牌后清空批号
		case 1513:
			brandName = data.getStringExtra("text");
			nameView.setText(brandName);
			brandId = data.getStringExtra("productId");
			lotView.setText("");
			break;
		}
	}
}
