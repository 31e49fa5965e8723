/*
 * Lets the user pick a brand from a paged server search and keeps a count of the brands picked
 * most often. onCreate loads the saved commonBrands list, builds the shared list views through
 * initList, and then requests the first page for an empty keyword, through search or query
 * depending on searchMode. selectBrand reports the chosen id to the server, raises that brand's
 * count, re-sorts and trims commonBrands, and saves the list back under the same store key.
 */
package com.torsabex.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.torsabex.model.Product;
import com.torsabex.net.ApiService;
import com.torsabex.net.HttpHelper;
import com.torsabex.util.PrefsObjectStore;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 * ClassName: SearchBatchActivity2 Function: 批号查询页（SearchBatchFragment）选择品牌。
 * "p" 为 1 时搜品牌，结果上方列出常用品牌（本地记录的选择次数，最多 5 个）。
 * 选中后返回品牌名 "text" 和品牌 id "productId"（请求码 1513）。
 */
public class SearchBatchActivity2 extends SearchListActivity {

	// 常用品牌最多保留的个数
	private static final int COMMON_MAX = 5;

	// 搜索类型，取自 "p"：0 产品，1 品牌
	int searchMode;
	boolean loadingMore;
	List<Product> products;
	// 常用品牌，按选择次数从多到少
	List<Product> commonBrands;
	SearchResultAdapter2 resultAdapter;

	private PrefsObjectStore brandStore;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search2);
		searchMode = getIntent().getIntExtra("p", 0);

		brandStore = new PrefsObjectStore(this, "brand");
		// The cast is unchecked. When nothing has been saved yet, the null result is replaced by
		// an empty list, so selectBrand can always loop over commonBrands.
		commonBrands = (List<Product>) brandStore.getObject("commonBrands");
		if (commonBrands == null) {
			commonBrands = new ArrayList<Product>();
		}
		initViews();

		// 进入时先列出第一页
		if (searchMode == 0) {
			search("", category, true);
		} else {
			query("", true);
		}
	}

	/**
	 * 初始化相关控件
	 */
	private void initViews() {
		initList(new SearchBatchLoadMoreListener2(this),
				new SearchBatchItemClickListener2(this), new SearchBatchTextWatcher2(this));
		findViewById(R.id.cancel).setOnClickListener(new SearchBatchCloseListener(this));
	}

	/**
	 * 类型 0 的搜索（与 SearchActivity 搜品牌同一接口）。isNew 为 true 时从第一页开始，否则取下一页。
	 */
	void search(String keyword, String category, boolean isNew) {
		RequestParams params = pageParams(keyword, isNew);
		HttpHelper.postApi("product/brand/findPager", params,
				new SearchBatchQueryHandler(this, keyword));
	}

	/**
	 * 搜品牌名称。isNew 为 true 时从第一页开始，否则取下一页。
	 */
	void query(String keyword, boolean isNew) {
		RequestParams params = pageParams(keyword, isNew);
		HttpHelper.postApi("product/brand/findList", params,
				new SearchBatchCommonHandler(this, keyword));
	}

	/**
	 * 页尾状态：isWorking 为 true 显示正在载入；否则有更多时显示加载更多，没有时去掉页尾。
	 */
	void loading(boolean isWorking, boolean hasMore) {
		showFooter(isWorking, hasMore);
	}

	/**
	 * 记录选中的品牌：通知服务器，并把它的选择次数加一存进常用品牌。
	 */
	void selectBrand(Product product) {
		ApiService.choiceBrand(product.getId());
		if (product.getId() == null) {
			return;
		}

		// Stored brands are matched to the passed product by id. If none matches, that same
		// product object is stored with its rank reset to 0, so the increment below gives a new
		// brand a count of 1 and raises an existing count of, for example, 3 to 4.
		Product common = null;
		for (Product brand : commonBrands) {
			if (product.getId().equals(brand.getId())) {
				common = brand;
				break;
			}
		}
		if (common == null) {
			common = product;
			common.setRank(0);
			commonBrands.add(common);
		}
		common.setRank(common.getRank() + 1);

		// 次数多的在前，只保留前 COMMON_MAX 个
		Collections.sort(commonBrands, new SearchResultComparator(this));
		// For example, five stored brands plus a new one make six entries, and after sorting the
		// last one is removed to leave COMMON_MAX.
		while (commonBrands.size() > COMMON_MAX) {
			commonBrands.remove(commonBrands.size() - 1);
		}
		// 第一个常用品牌上方显示“常用品牌”标题
		for (Product brand : commonBrands) {
			brand.setSource(null);
		}
		// The list holds at least the brand just handled, so get(0) always has an entry, and after
		// every save only the first brand carries the "common" marker.
		commonBrands.get(0).setSource("common");
		brandStore.putObject("commonBrands", commonBrands);
	}
}
