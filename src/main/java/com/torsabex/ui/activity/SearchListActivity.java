/*
 * Shared base for the brand and product search screens. initList must run before showFooter,
 * because it looks up searchEdit and listView and inflates the footer views that showFooter
 * changes. pageParams builds each request and records currentKeyword and pageIndex, so reply
 * handlers can compare a reply against the latest query.
 */
package com.torsabex.ui.activity;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.RequestParams;

/**
 * 
 * ClassName: SearchListActivity Function: 选择品牌、产品的搜索页（SearchActivity、SearchBatchActivity、
 * SearchBatchActivity2）共用的部分：搜索框、结果列表、分页和“加载更多”页尾。
 */
abstract class SearchListActivity extends BaseActivity {

	// 搜产品时限定的品牌 id，没有时为空串
	String category = "";
	// 当前请求的关键字，回调据此丢弃旧关键字的结果
	String currentKeyword = "";
	/**
	 * This is the number of rows per request. It is sent as the "pageSize" parameter and is also
	 * the step between offsets.
	 */
	int pageSize = 20;

	EditText searchEdit;
	ListView listView;
	View footerView;
	private ProgressBar footerProgressBar;
	private TextView footerText;

	// 已请求到第几页，新搜索从 0 开始
	private int pageIndex;

	/**
	 * 初始化搜索框、列表和页尾
	 */
	void initList(View.OnClickListener loadMoreListener,
			AdapterView.OnItemClickListener itemListener, TextWatcher textWatcher) {
		searchEdit = (EditText) findViewById(R.id.edit_search);
		listView = (ListView) findViewById(R.id.listview);

		// load footer
		LayoutInflater inflater = (LayoutInflater) super
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is inflated against listView without being attached, so it gets list layout
		// params and can be added later with addFooterView.
		footerView = inflater.inflate(R.layout.list_footer, listView, false);
		footerProgressBar = (ProgressBar) footerView
				.findViewById(R.id.progressbar);
		footerText = (TextView) footerView.findViewById(R.id.footview_text);
		footerView.setOnClickListener(loadMoreListener);

		listView.setOnItemClickListener(itemListener);
		searchEdit.addTextChangedListener(textWatcher);
	}

	/**
	 * 一页的请求参数。isNew 为 true 时从第一页开始，否则取下一页。
	 */
	RequestParams pageParams(String keyword, boolean isNew) {
		currentKeyword = keyword;
		if (isNew) {
			pageIndex = 0;
		} else {
			// For example, a new search followed by two load-more calls gives pageIndex 2, so
			// offsetIndex is 2 * 20 = 40.
			pageIndex++;
		}
		RequestParams params = new RequestParams();
		params.put("name", keyword);
		params.put("offsetIndex", pageIndex * pageSize);
		params.put("pageSize", pageSize);
		return params;
	}

	/**
	 * 页尾状态：isWorking 为 true 显示正在载入；否则有更多时显示加载更多，没有时去掉页尾。
	 */
	void showFooter(boolean isWorking, boolean hasMore) {
		if (isWorking) {
			footerProgressBar.setVisibility(View.VISIBLE);
			footerText.setText("正在载入...");
		} else {
			if (hasMore) {
				footerProgressBar.setVisibility(View.GONE);
				footerText.setText("加载更多");
			} else {
				// The footer is detached rather than hidden, so it must be added back with
				// addFooterView before it can show again.
				listView.removeFooterView(footerView);
			}
		}
	}
}
