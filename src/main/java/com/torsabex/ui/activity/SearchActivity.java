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
 * ClassName: SearchActivity Function: 新增产品时选择品牌或产品。
 * "p" 为 1 时搜品牌（NewProductActivity 请求码 3），为 0 时搜产品（请求码 4），
 * 搜产品时 "brand" 为已选品牌的 id。输入即搜，页尾加载更多，点击一行返回结果。
 */
public class SearchActivity extends BaseActivity {

	// 搜索类型，取自 "p"：0 产品，1 品牌
	int searchType;
	// 搜产品时限定的品牌 id，没有时为空串
	String category = "";
	// 当前请求的关键字，回调据此丢弃旧关键字的结果
	String currentKeyword = "";
	boolean isLoadingMore;
	int pageSize = 20;
	List<Product> resultList;
	SearchResultAdapter adapter;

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
		String brandId = getIntent().getStringExtra("brand");
		if (brandId != null) {
			category = brandId;
		}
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
		if (searchType == 0) {
			searchEdit.setHint("请输入产品名称");
		} else {
			searchEdit.setHint("请输入品牌名称");
		}

		// load footer
		LayoutInflater inflater = (LayoutInflater) super
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(R.layout.list_footer, listView, false);
		footerProgressBar = (ProgressBar) footerView
				.findViewById(R.id.progressbar);
		footerText = (TextView) footerView.findViewById(R.id.footview_text);
		footerView.setOnClickListener(new SearchLoadMoreListener(this));

		listView.setOnItemClickListener(new SearchItemClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		findViewById(R.id.back).setOnClickListener(new SearchBackListener(this));
	}

	/**
	 * 搜产品，category 为品牌 id。isNew 为 true 时从第一页开始，否则取下一页。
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
		params.put("brandId", category);
		params.put("offsetIndex", pageIndex * pageSize);
		params.put("pageSize", pageSize);
		HttpHelper.postApi("product/findPager", params,
				new SearchBrandHandler(this, keyword));
	}

	/**
	 * 搜品牌。isNew 为 true 时从第一页开始，否则取下一页。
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
		HttpHelper.postApi("product/brand/findPager", params,
				new SearchProductHandler(this, keyword));
	}

	/**
	 * 页尾状态：isWorking 为 true 显示正在载入；否则有更多时显示加载更多，没有时去掉页尾。
	 */
	static void updateLoadMoreState(SearchActivity activity,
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
