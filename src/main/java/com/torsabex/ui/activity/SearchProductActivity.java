/*
 * Drives a two-tab search screen where tab 0 searches products and tab 1 searches ingredients.
 * Both tabs share one edit box, and each tab's text is kept in productKeyword and
 * componentKeyword. search() marks the tab's loaded flag false and posts a paged request whose
 * handler is built with this activity, the tab index and the keyword. loadMoreProducts and
 * loadMoreComponents reuse the same request methods with loadingMore set, so the offset becomes
 * the current list size. When a tab has no live results, switchTab and refreshHistoryView show up
 * to three stored keywords for it, and loadHotSearch fills the suggestion list.
 */
package com.torsabex.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsabex.MyApplication;
import com.torsabex.model.Ingredient;
import com.torsabex.model.KeywordItem;
import com.torsabex.model.Product2;
import com.torsabex.net.HttpHelper;
import com.torsabex.ui.adapter.ProductListAdapter;
import com.torsabex.ui.adapter.UsageAdapter;
import com.torsabex.util.DensityUtils;
import com.torsabex.util.PrefsObjectStore;
import com.torsabex.util.StringUtils;
import com.torsabex.widgets.CircleView;
import com.torsabex.widgets.MyProgressDialog;
import com.torsabex.widgets.PagingListView;
import com.torsabex.widgets.adapter.BaseListAdapter;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * ClassName: SearchProductActivity Function: 商品搜索界面
 */
public class SearchProductActivity extends BaseActivity
		implements View.OnClickListener {
    /**
     * Hot keywords kept per tab; loadHotSearch shows them when non-empty and only posts a request
     * when they are missing or empty.
     */
    List<KeywordItem> hotProducts;
    List<KeywordItem> hotComponents;
	/**
	 * Per-tab keywords, written back into the edit box on a tab switch and reused by the load-more
	 * methods instead of the current edit box text.
	 */
	String productKeyword = "";
	String componentKeyword = "";
	/**
	 * Read from the intent with a default of 9; below 8 the screen searches at once, and it is
	 * sent as cateType or type in both requests.
	 */
	private int cateType;
	int pageSize = 20;
	MyProgressDialog progressDialog;
	/**
	 * When true, the request offset is the current result count instead of 0; search() resets it
	 * so every new search starts from the first page.
	 */
	boolean loadingMore;
    private BaseListAdapter<KeywordItem> historyAdapter;
    BaseListAdapter<KeywordItem> searchingAdapter;

	EditText searchEdit;
	TextView cancelText;
	private ImageView backButton;
	private TextView tab01Text;
	private TextView tab02Text;
	LinearLayout historyLayout;
	private ListView historyListView;
	private ListView searchingListView;
	private TextView historyTitleText;
	private TextView searchingText;
	ImageView clearButton;
	private RelativeLayout contrastLayout;
	private CircleView contrastNum;
	PagingListView productListView;
    ProductListAdapter productAdapter;
    PagingListView componentListView;
    UsageAdapter componentAdapter;
    View productLayout;
    View componentsLayout;
    TextView noProductText;
    TextView noComponentText;
	/**
	 * Accumulated results; their sizes are the offsets for the next page.
	 */
	List<Product2> products;
	List<Ingredient> ingredients;
	/**
	 * Whole stored history across both tabs, each entry tagged with the tab index it was saved
	 * under; null until something has been saved.
	 */
	private List<KeywordItem> searchHistory;

	// 产品列表界面的Tab索引 0:产品搜索 1:成分搜索
	int tabIndex = 1;
	/**
	 * True means the tab has no live results, so switching to it shows history and hot keywords;
	 * search() sets it false and refreshHistoryView sets it back to true.
	 */
	private boolean productLoaded = true;
	private boolean componentLoaded = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_product);
		// Falls back to 9 when the caller passes no cateType, which takes the keyboard branch
		// below.
		cateType = getIntent().getIntExtra("cateType", 9);
		progressDialog = new MyProgressDialog(this, R.style.dialog_progress);
		products = new ArrayList<>();
		ingredients = new ArrayList<>();
		initViews();

		// Must run after initViews and before switchTab, because switchTab ends in
		// refreshHistoryView, which reads searchHistory.
		loadSearchHistory();

		// tabIndex starts at 1, so this call passes the change check in switchTab and runs the
		// full tab-0 setup.
		switchTab(0);

		// Below 8, the results list is shown and an empty-keyword search runs right away;
		// otherwise the edit box is focused and the soft keyboard is toggled.
		if (cateType < 8) {
			historyLayout.setVisibility(View.GONE);
			noProductText.setVisibility(View.GONE);
			productLayout.setVisibility(View.VISIBLE);
			componentsLayout.setVisibility(View.GONE);
			search("");
		} else {
			searchEdit.requestFocus();
			InputMethodManager imm = (InputMethodManager) searchEdit
					.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The contrast list lives in the application object and can change while this screen is
		// hidden, so the badge is recounted on every resume.
		updateContrastBadge();
		// Redraws product rows after returning, and only while the product tab is active.
		if (tabIndex == 0 && productAdapter != null) {
			productAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 初始化相关控件
	 */
	private void initViews() {
		searchEdit = (EditText) findViewById(R.id.edit_search);
		cancelText = (TextView) findViewById(R.id.cancel);
		backButton = (ImageView) findViewById(R.id.back);

		tab01Text = (TextView) findViewById(R.id.tab01);
		tab02Text = (TextView) findViewById(R.id.tab02);
		historyLayout = (LinearLayout) findViewById(R.id.layout_search_history);
		historyListView = (ListView) findViewById(R.id.list_history);
		searchingListView = (ListView) findViewById(R.id.list_searching);
		historyTitleText = (TextView) findViewById(R.id.txt_sh);
		clearButton = (ImageView) findViewById(R.id.img_clear);

		contrastLayout = (RelativeLayout) findViewById(R.id.contrast);
		contrastNum = (CircleView) findViewById(R.id.contrast_num);
		contrastNum.setBackgroundColor(getResources().getColor(R.color.error));
        productListView = (PagingListView) findViewById(R.id.listview);
		componentListView = (PagingListView) findViewById(R.id.comment_listview);
		
		productLayout = findViewById(R.id.layout_product_list);
		componentsLayout = findViewById(R.id.layout_components);
		noProductText = (TextView) findViewById(R.id.txt_no_product);
		noComponentText = (TextView) findViewById(R.id.txt_no_compenent);
		noProductText.setVisibility(View.GONE);
		noComponentText.setVisibility(View.GONE);
		// Paging callbacks receive this activity so they can ask for the next page.
		productListView.setClickCallBack(new ProductPageRequestListener(this));
		componentListView.setClickCallBack(new ComponentPageRequestListener(this));
		productAdapter = new ProductListAdapter(this, R.layout.item_product);
		// The row listener gets this activity, which exposes updateContrastBadge for refreshing
		// the count.
		productAdapter.setListener(new ContrastBadgeListener(this));
		productListView.setAdapter(productAdapter);
		
		componentAdapter = new UsageAdapter(this, R.layout.item_component2);
		componentListView.setAdapter(componentAdapter);

		searchingText = (TextView) findViewById(R.id.txt_searching);

		searchEdit.addTextChangedListener(searchWatcher);
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        // History and suggestion lists use the same row layout, but each has its own adapter.
        historyAdapter = new SearchHistoryAdapter(this, this, R.layout.item_search_history);
		historyListView.setAdapter(historyAdapter);
		searchingAdapter = new SearchSuggestAdapter(this, this, R.layout.item_search_history);
		searchingListView.setAdapter(searchingAdapter);

		tab01Text.setOnClickListener(this);
		tab02Text.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		findViewById(R.id.txt_contrast).setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

    /**
     * A field initializer, so the watcher exists before onCreate reaches initViews and registers
     * it.
     */
    TextWatcher searchWatcher
            = new SearchProductTextWatcher(this);

	@SuppressWarnings("unchecked")
	private void loadSearchHistory() {
		// Both load and save open the store under this class name and key, so they read and write
		// the same list.
		PrefsObjectStore store = new PrefsObjectStore(this,
				this.getClass().getName());
		searchHistory = (List<KeywordItem>) store
				.getObject("searchHistoryList");
	}

	/**
	 * 保存搜索记录，每个标签最多保留3条
	 */
	@SuppressWarnings("unchecked")
	void saveSearchHistory(final String keyword) {
		PrefsObjectStore store = new PrefsObjectStore(this,
				this.getClass().getName());
		List<KeywordItem> list = (List<KeywordItem>) store
				.getObject("searchHistoryList");
		if (list == null) {
			list = new ArrayList<>();
		}

		// Duplicates are checked per tab, so the same word may be stored once under each tab; a
		// repeated keyword is neither moved to the front nor rewritten.
		boolean exists = false;
		for (int i = 0; i < list.size(); i++) {
			KeywordItem searchHistory = list.get(i);
			if (searchHistory.getType() == tabIndex && searchHistory.getKeyword().equals(keyword)) {
				exists = true;
				break;
			}
		}

		if (!exists) {
			KeywordItem searchHistory = new KeywordItem();
			searchHistory.setKeyword(keyword);
			searchHistory.setType(tabIndex);
			// New entries go to the front, so the list runs newest first.
			list.add(0, searchHistory);

			// After the loop, tmp is the last, and so oldest, entry of this tab. For example,
			// three saved product keywords plus one new one give a count of 4, and the oldest is
			// removed.
			KeywordItem tmp = null;
			int count = 0;
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getType() == tabIndex) {
					tmp = list.get(i);
					count++;
				}
			}
			if (count > 3) {
				list.remove(tmp);
			}

			store.putObject("searchHistoryList", list);

			// Keeps the in-memory copy in step with what was stored, so refreshHistoryView sees
			// the new entry.
			this.searchHistory = list;
		}
	}

	/**
	 * 
	 * switchTab: 切换搜索标签
	 */
    private void switchTab(int tab) {
		
		// Does nothing when the tab is already selected, so its layouts are not re-evaluated.
		if (tabIndex != tab) {
			
			tabIndex = tab;
			
			switch (tab) {
			case 0:
				tab01Text.setSelected(true);
				tab02Text.setSelected(false);
				searchEdit.setText(productKeyword);
				searchEdit.setSelection(searchEdit.getText().length());
				// If the tab still has results, they are shown; otherwise hot keywords are shown
				// from the cache or requested.
				if (!productLoaded) {
					productLayout.setVisibility(View.VISIBLE);
					componentsLayout.setVisibility(View.GONE);
				} else {
					loadHotSearch(0);
				}
				break;
			case 1:
				tab01Text.setSelected(false);
				tab02Text.setSelected(true);
				searchEdit.setText(componentKeyword);
				searchEdit.setSelection(searchEdit.getText().length());
				if (!componentLoaded) {
					productLayout.setVisibility(View.GONE);
					componentsLayout.setVisibility(View.VISIBLE);
				} else {
					loadHotSearch(1);
				}
				break;
			default:
				break;
			}
			
			// When the new tab's results layout ended up visible, it stays and history is hidden;
			// in every other case the history view is rebuilt.
			if ((productLayout.getVisibility() == View.VISIBLE && tab == 0)
					|| (componentsLayout.getVisibility() == View.VISIBLE && tab == 1)) {
				if (tab == 0) {
					productLayout.setVisibility(View.VISIBLE);
					componentsLayout.setVisibility(View.GONE);
				} else {
					productLayout.setVisibility(View.GONE);
					componentsLayout.setVisibility(View.VISIBLE);
				}
				historyLayout.setVisibility(View.GONE);
			} else {
				refreshHistoryView();
			}
		}
	}

	/**
	 * 显示当前标签的搜索记录（最多3条）
	 */
	private void refreshHistoryView() {
		
		// Marks the current tab as having no live results, so a later switch back shows history
		// instead of the old list.
		if (tabIndex == 0) {
			productLoaded = true;
		} else {
			componentLoaded = true;
		}
		
		List<KeywordItem> list = new ArrayList<>();

		historyLayout.setVisibility(View.VISIBLE);
		productLayout.setVisibility(View.GONE);
		componentsLayout.setVisibility(View.GONE);

		if (searchHistory != null && searchHistory.size() > 0) {
			// Takes the first three entries of the current tab in stored order, which is newest
			// first; the other tab's entries are skipped.
			for (int i = 0; i < searchHistory.size(); i++) {
				if (searchHistory.get(i).getType() == tabIndex) {
					list.add(searchHistory.get(i));
				}
				if (list.size() == 3) {
					break;
				}
			}
			// The title and list are hidden together whenever the tab has no history.
			if (list.size() > 0) {
				historyAdapter.setItems(list);
				historyTitleText.setVisibility(View.VISIBLE);
				historyListView.setVisibility(View.VISIBLE);
			} else {
				historyTitleText.setVisibility(View.GONE);
				historyListView.setVisibility(View.GONE);
			}
		} else {
			historyTitleText.setVisibility(View.GONE);
			historyListView.setVisibility(View.GONE);
		}
		
	}

	/**
	 * search: 搜索接口
	 */
	void search(String keyword) {
		DensityUtils.hideKeyboard(this);
		// Resets paging so this request starts at offset 0.
		loadingMore = false;
        progressDialog.show();
        switch (tabIndex) {
            case 0:
                // Clearing the flag makes switchTab return to the results instead of history.
                productLoaded = false;
                searchProducts(keyword);
                break;
            case 1:
                componentLoaded = false;
                searchComponents(keyword);
                break;
            default:
                break;
        }
    }

    /**
     * 搜索产品
     */
    private void searchProducts(String keyword) {
        // The tab at request time is passed to the handler along with the keyword.
        final int currentTabIndex = tabIndex;
        RequestParams params = new RequestParams();
        params.put("searchKey", keyword);
        params.put("cateType", cateType);
        // For example, with loadingMore set and 40 products loaded, the offset is 40; a new search
        // always sends 0.
        params.put("offsetIndex", loadingMore && products != null ? products.size() : 0);
        params.put("pageSize", pageSize);
        HttpHelper.postApi("search/productNew", params, new SearchProductResponseHandler(this, currentTabIndex, keyword));
    }

    private void searchComponents(String keyword) {
        final int currentTabIndex = tabIndex;
        RequestParams params = new RequestParams();
        // The ingredient endpoint uses the parameter names word and type where the product
        // endpoint uses searchKey and cateType.
        params.put("word", keyword);
        params.put("type", cateType);
        params.put("offsetIndex", loadingMore && ingredients != null ? ingredients.size() : 0);
        params.put("pageSize", pageSize);
        HttpHelper.postApi("productElement/findPager", params, new SearchComponentResponseHandler(this, currentTabIndex, keyword));
    }

    /**
     * The parameter shadows the field tabIndex, so the caller's value decides which list and
     * endpoint are used.
     */
    private void loadHotSearch(final int tabIndex) {
        if (tabIndex == 0 && !StringUtils.isEmpty(hotProducts)) {
            searchingAdapter.setItems(hotProducts);
        } else if (tabIndex == 1 && !StringUtils.isEmpty(hotComponents)) {
            searchingAdapter.setItems(hotComponents);
        } else {
            // Clears the suggestions while the request is pending; the request carries no
            // parameters.
            searchingAdapter.setItems(new ArrayList<KeywordItem>());
            RequestParams params = new RequestParams();
            HttpHelper.postApi(tabIndex == 0 ? "productNew/hotSearch" : "productElement/hotSearch", params, new HotSearchResponseHandler(this, tabIndex));
        }
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			// The cancel view doubles as the search button. When its text reads 取消 the screen
			// closes and the application is told; otherwise the trimmed text is saved for the
			// current tab and searched.
			if ("取消".equals(cancelText.getText().toString())) {
				finish();
				MyApplication.getInstance().onSearchExit();
			} else {
				String keyword = searchEdit.getText().toString().trim();
				if (tabIndex == 0) {
					productKeyword = keyword;
				} else {
					componentKeyword = keyword;
				}
				search(keyword);
			}
			break;
		case R.id.txt_contrast:
			startActivity(new Intent(context, ProductDbActivity.class));
			break;
		case R.id.tab01:
			switchTab(0);
			break;
		case R.id.tab02:
			switchTab(1);
			break;
		case R.id.back:
			finish();
			break;
		// Empties both the edit box and the tab's saved keyword, then returns to the history view.
		case R.id.img_clear:
			searchEdit.setText("");
			switch (tabIndex) {
                case 0:
                    productKeyword = "";
                    break;
                case 1:
                    componentKeyword = "";
                    break;
                default:
                    break;
            }
			refreshHistoryView();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Tells the application that search ended, as the cancel path does; the back button only
		// finishes.
		super.onBackPressed();
		MyApplication.getInstance().onSearchExit();
	}

	/**
	 * Uses the keyword stored by the last search, and unlike search() shows no progress dialog.
	 */
	final void loadMoreProducts() {
		loadingMore = true;
		searchProducts(productKeyword);
	}

    final void loadMoreComponents() {
        loadingMore = true;
        searchComponents(componentKeyword);
    }

	/**
	 * Shows the badge with the contrast list size, or hides it when the list is empty.
	 */
	final void updateContrastBadge() {
		int num = MyApplication.getInstance().getContrastList().size();
		if (num > 0) {
			contrastLayout.setVisibility(View.VISIBLE);
			contrastNum.setText(String.valueOf(num));
		} else {
			contrastLayout.setVisibility(View.GONE);
		}
	}

}
