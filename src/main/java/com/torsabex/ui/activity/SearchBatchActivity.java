package com.torsabex.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torsabex.model.Product;
import com.torsabex.net.HttpHelper;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 
 * ClassName: SearchBatchActivity Function: 批号查询（SearchPatch）选择品牌。
 * "p" 为 1 时搜品牌，选中后把品牌名 "text" 和品牌 id "productId" 返回（请求码 1513）。
 */
public class SearchBatchActivity extends BaseActivity {

	// 搜索类型，取自 "p"：0 产品，1 品牌
	int searchType;
	String category = "";
	// 当前请求的关键字，回调据此丢弃旧关键字的结果
	String currentKeyword = "";
	boolean isLoadingMore;
	int pageSize = 20;
	List<Product> resultList;
	SearchBatchAdapter adapter;

	private EditText searchEdit;
	ListView listView;
	View footerView;
	private ProgressBar footerProgressBar;
	private TextView footerText;

	// 已请求到第几页，新搜索从 0 开始
	private int pageIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		searchType = getIntent().getIntExtra("p", 0);
		initViews();

		// 进入时先列出第一页
		if (searchType == 0) {
			search("", category, true);
		} else {
			searchProducts("", true);
		}
	}

	/**
	 * 初始化相关控件
	 */
	private void initViews() {
		searchEdit = (EditText) findViewById(R.id.edit_search);
		listView = (ListView) findViewById(R.id.listview);
		searchEdit.setHint("请输入品牌名称");

		// load footer
		LayoutInflater inflater = (LayoutInflater) super
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(R.layout.list_footer, listView, false);
		footerProgressBar = (ProgressBar) footerView
				.findViewById(R.id.progressbar);
		footerText = (TextView) footerView.findViewById(R.id.footview_text);
		footerView.setOnClickListener(new SearchBatchLoadMoreListener(this));

		listView.setOnItemClickListener(new SearchBatchItemClickListener(this));
		searchEdit.addTextChangedListener(new SearchBatchTextWatcher(this));
		findViewById(R.id.back).setOnClickListener(new SearchBatchBackListener(this));
	}

	/**
	 * 类型 0 的搜索（与 SearchActivity 搜品牌同一接口）。isNew 为 true 时从第一页开始，否则取下一页。
	 */
	void search(String keyword, String category, boolean isNew) {
		currentKeyword = keyword;
		if (isNew) {
			pageIndex = 0;
		} else {
			pageIndex++;
		}
		RequestParams params = new RequestParams();
		params.put("name", keyword);
		params.put("offsetIndex", pageIndex * pageSize);
		params.put("pageSize", pageSize);
		HttpHelper.postApi("product/brand/findPager", params,
				new SearchBatchBrandHandler(this, keyword));
	}

	/**
	 * 搜品牌名称。isNew 为 true 时从第一页开始，否则取下一页。
	 */
	void searchProducts(String keyword, boolean isNew) {
		currentKeyword = keyword;
		if (isNew) {
			pageIndex = 0;
		} else {
			pageIndex++;
		}
		RequestParams params = new RequestParams();
		params.put("name", keyword);
		params.put("offsetIndex", pageIndex * pageSize);
		params.put("pageSize", pageSize);
		HttpHelper.postApi("product/brand/findList", params,
				new SearchBatchProductHandler(this, keyword));
	}

	/**
	 * 页尾状态：isWorking 为 true 显示正在载入；否则有更多时显示加载更多，没有时去掉页尾。
	 */
	static void updateLoadMoreState(SearchBatchActivity activity,
			boolean isWorking, boolean hasMore) {
		if (isWorking) {
			activity.footerProgressBar.setVisibility(View.VISIBLE);
			activity.footerText.setText("正在载入...");
		} else {
			if (hasMore) {
				activity.footerProgressBar.setVisibility(View.GONE);
				activity.footerText.setText("加载更多");
			} else {
				activity.listView.removeFooterView(activity.footerView);
			}
		}
	}
}
