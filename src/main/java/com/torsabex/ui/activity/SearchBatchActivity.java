/*
 * Searches brands for the batch lookup screen, reusing the paged list from SearchListActivity.
 * Mode 0 pages through product/brand/findPager and mode 1 through product/brand/findList, each
 * reply going to its own handler created with the keyword. The listeners passed to initList drive
 * further searches, more pages and the selection that is returned to the caller.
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
 * ClassName: SearchBatchActivity Function: 批号查询（SearchPatch）选择品牌。
 * "p" 为 1 时搜品牌，选中后把品牌名 "text" 和品牌 id "productId" 返回（请求码 1513）。
 */
public class SearchBatchActivity extends SearchListActivity {

	// 搜索类型，取自 "p"：0 产品，1 品牌
	int searchType;
	/**
	 * isLoadingMore, resultList and adapter are kept for the handlers and listeners that share
	 * this activity.
	 */
	boolean isLoadingMore;
	List<Product> resultList;
	SearchBatchAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// A missing "p" extra gives 0, which runs search rather than searchBrands.
		searchType = getIntent().getIntExtra("p", 0);
		initViews();

		// 进入时先列出第一页
		if (searchType == 0) {
			// Nothing reads a brand from the intent here, so category keeps the value inherited
			// from SearchListActivity.
			search("", category, true);
		} else {
			searchBrands("", true);
		}
	}

	/**
	 * 初始化相关控件
	 */
	private void initViews() {
		initList(new SearchBatchLoadMoreListener(this),
				new SearchBatchItemClickListener(this), new SearchBatchTextWatcher(this));
		// The hint asks for a brand name in both modes, since both endpoints search brands.
		searchEdit.setHint("请输入品牌名称");
		findViewById(R.id.back).setOnClickListener(new SearchBatchBackListener(this));
	}

	/**
	 * 类型 0 的搜索（与 SearchActivity 搜品牌同一接口）。isNew 为 true 时从第一页开始，否则取下一页。
	 */
	void search(String keyword, String category, boolean isNew) {
		// The category argument is accepted but not added to the request, unlike
		// SearchActivity.search.
		RequestParams params = pageParams(keyword, isNew);
		HttpHelper.postApi("product/brand/findPager", params,
				new SearchBatchBrandHandler(this, keyword));
	}

	/**
	 * 搜品牌名称。isNew 为 true 时从第一页开始，否则取下一页。
	 */
	void searchBrands(String keyword, boolean isNew) {
		RequestParams params = pageParams(keyword, isNew);
		// findList serves mode 1, and its reply goes to SearchBatchBrandListHandler rather than
		// the pager handler.
		HttpHelper.postApi("product/brand/findList", params,
				new SearchBatchBrandListHandler(this, keyword));
	}

	/**
	 * 页尾状态：isWorking 为 true 显示正在载入；否则有更多时显示加载更多，没有时去掉页尾。
	 */
	static void updateLoadMoreState(SearchBatchActivity activity,
			boolean isWorking, boolean hasMore) {
		// A static pass-through to showFooter, so handlers holding only the activity reference can
		// update the footer.
		activity.showFooter(isWorking, hasMore);
	}
}
