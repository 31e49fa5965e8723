/*
 * Lets the user pick a brand or a product through a paged search list built on SearchListActivity.
 * The "p" extra selects the mode and the endpoint, and the optional "brand" extra narrows product
 * searches. Both modes build their request from pageParams and hand the reply to a mode-specific
 * handler created with the keyword, which fills the list and updates the footer through
 * updateLoadMoreState. The load-more, item-click and text-change listeners passed to initList call
 * back into search or searchBrands.
 */
package com.torsabex.ui.activity;

import android.os.Bundle;
import android.view.View;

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
public class SearchActivity extends SearchListActivity {

	// 搜索类型，取自 "p"：0 产品，1 品牌
	int searchType;
	/**
	 * isLoadingMore, resultList and adapter are kept here for the page handlers and listeners in
	 * this package to read and update.
	 */
	boolean isLoadingMore;
	List<Product> resultList;
	SearchResultAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// Defaults to 0, so a caller that sets no "p" extra gets a product search.
		searchType = getIntent().getIntExtra("p", 0);
		String brandId = getIntent().getStringExtra("brand");
		if (brandId != null) {
			// Without a "brand" extra the inherited category value is left unchanged and used as
			// brandId in product searches.
			category = brandId;
		}
		initViews();

		// 进入时先列出第一页
		if (searchType == 0) {
			search("", category, true);
		} else {
			searchBrands("", true);
		}
	}

	/**
	 * 初始化相关控件
	 */
	private void initViews() {
		initList(new SearchLoadMoreListener(this),
				new SearchItemClickListener(this), new SearchTextWatcher(this));
		if (searchType == 0) {
			searchEdit.setHint("请输入产品名称");
		} else {
			searchEdit.setHint("请输入品牌名称");
		}
		findViewById(R.id.back).setOnClickListener(new SearchBackListener(this));
	}

	/**
	 * 搜产品，category 为品牌 id。isNew 为 true 时从第一页开始，否则取下一页。
	 */
	void search(String keyword, String category, boolean isNew) {
		// pageParams carries the keyword and page position. isNew decides whether paging restarts
		// at the first page.
		RequestParams params = pageParams(keyword, isNew);
		// The brand filter is added only for product searches. Brand searches below send no
		// brandId.
		params.put("brandId", category);
		HttpHelper.postApi("product/findPager", params,
				new SearchProductPageHandler(this, keyword));
	}

	/**
	 * 搜品牌。isNew 为 true 时从第一页开始，否则取下一页。
	 */
	void searchBrands(String keyword, boolean isNew) {
		RequestParams params = pageParams(keyword, isNew);
		HttpHelper.postApi("product/brand/findPager", params,
				new SearchBrandPageHandler(this, keyword));
	}

	/**
	 * 页尾状态：isWorking 为 true 显示正在载入；否则有更多时显示加载更多，没有时去掉页尾。
	 */
	static void updateLoadMoreState(SearchActivity activity,
			boolean isWorking, boolean hasMore) {
		activity.showFooter(isWorking, hasMore);
	}
}
