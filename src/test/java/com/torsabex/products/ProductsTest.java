/*
 * Covers product and ingredient search in SearchProductActivity, the product detail screens, the
 * ingredient page, the unscramble page, the compare list kept on MyApplication, and the comment
 * list. The helpers unwrap HeaderViewListAdapter so that positions count data rows only, build
 * rows from adapters to tap them, and take each started intent with expect, which also checks its
 * target class. Most tests reach a screen the way a user would, by searching and tapping, then
 * open the captured intent as the next activity. Each step therefore relies on the one before it
 * having started the right screen.
 */
package com.torsabex.products;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cvgbsgu.dfghud.R;
import com.torsabex.AppTest;
import com.torsabex.MyApplication;
import com.torsabex.model.Ingredient;
import com.torsabex.model.Product;
import com.torsabex.model.Product2;
import com.torsabex.ui.activity.ComponentDtlActivity;
import com.torsabex.ui.activity.ProductDbActivity;
import com.torsabex.ui.activity.ProductDetailActivity;
import com.torsabex.ui.activity.ProductDtlActivity;
import com.torsabex.ui.activity.ProductDtlNewActivity;
import com.torsabex.ui.activity.SearchProductActivity;
import com.torsabex.ui.activity.SearchUnscrambleActivity;
import com.torsabex.ui.activity.WebActivity;
import com.torsabex.ui.adapter.ProductHeaderAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs D1-D6: product and ingredient search, detail, ingredient detail, unscramble page, compare, comments. */
public class ProductsTest extends AppTest {

	// ---------- helpers ----------

	static ListAdapter inner(ListView list) {
		// A ListView with header or footer views wraps its adapter. The unwrapped count leaves
		// them out, so a page of 20 products plus the footer counts as 20.
		ListAdapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	static int count(Activity a, int listId) {
		ListAdapter ad = inner((ListView) a.findViewById(listId));
		// Gives 0 while the list has no adapter yet, so a wait can check the count before the
		// first load.
		return ad == null ? 0 : ad.getCount();
	}

	/** A row of the list as its adapter makes it (the views the user taps). */
	static View row(ListView list, int position) {
		return inner(list).getView(position, null, list);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * setup takes the activity through create, start and resume.
	 */
	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Intent expect(Activity from, Class<?> type) {
		Intent intent = next(from);
		// Fails with both class names when the tap started a different screen.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The search screen as the feed's search box opens it (SearchClickListener: cateType 9). */
	static SearchProductActivity openSearch() {
		Intent intent = new Intent(MyApplication.getInstance(), SearchProductActivity.class);
		// cateType 9 is the extra that the feed's search box passes.
		intent.putExtra("cateType", 9);
		return open(SearchProductActivity.class, intent);
	}

	static void search(final SearchProductActivity a, String keyword, final int listId, final int expected) throws Exception {
		EditText edit = (EditText) a.findViewById(R.id.edit_search);
		edit.setText(keyword);
		// Sends the keyboard's search action, just as pressing search on the keyboard would.
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The wait ends either when the list reaches the expected count or when the no-product
		// text shows. An expected value of -1 can never match, so in that case only the message
		// ends the wait.
		waitFor(() -> count(a, listId) == expected || a.findViewById(R.id.txt_no_product).getVisibility() == View.VISIBLE);
	}

	/** Product detail of the one product found for the keyword, opened by tapping its row. */
	static ProductDtlNewActivity openDetail(String keyword) throws Exception {
		SearchProductActivity search = openSearch();
		search(search, keyword, R.id.listview, 1);
		row((ListView) search.findViewById(R.id.listview), 0).performClick();
		// The detail screen is opened with exactly the intent that the row tap started.
		final ProductDtlNewActivity a = open(ProductDtlNewActivity.class, expect(search, ProductDtlNewActivity.class));
		// The wait lasts until the ingredient rows have arrived.
		waitFor(() -> ingredientList(a) != null);
		return a;
	}

	static View header(ProductDtlNewActivity a) {
		ListView list = (ListView) a.findViewById(R.id.comment_listview);
		// Position 0 of the wrapped adapter is the header view with the product's name and counts.
		return list.getAdapter().getView(0, null, list);
	}

	static List<String> ingredientList(ProductDtlNewActivity a) {
		ListAdapter ad = inner((ListView) a.findViewById(R.id.comment_listview));
		// Returns null rather than an empty list, so openDetail waits until there is at least one
		// ingredient.
		if (ad == null || ad.getCount() == 0) return null;
		List<String> names = new ArrayList<String>();
		// The data rows of the unwrapped adapter are Ingredient items.
		for (int i = 0; i < ad.getCount(); i++) names.add(((Ingredient) ad.getItem(i)).getName());
		return names;
	}

	// ---------- D1 ----------

	@Test
	public void categoryGridOpensProductResults() throws Exception {
		// A plain Activity hosts the header adapter, so a cell click has a context to start the
		// search from.
		Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
		GridView grid = new GridView(feed);
		ProductHeaderAdapter cells = new ProductHeaderAdapter(feed);
		cells.getView(2, null, grid).performClick();   // 精华
		Intent intent = expect(feed, SearchProductActivity.class);
		// The category cell passes its category as cateType 3.
		assertEquals(3, intent.getIntExtra("cateType", 0));
		final SearchProductActivity a = open(SearchProductActivity.class, intent);
		waitFor(() -> count(a, R.id.listview) >= 2);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < count(a, R.id.listview); i++)
			names.add(text(row((ListView) a.findViewById(R.id.listview), i), R.id.txt_name));
		assertTrue(names.toString(), names.contains("清泉玻尿酸精华") && names.contains("花语烟酰胺美白精华"));
		// A product outside the category must not appear among the results.
		assertFalse(names.contains("花语柔肤水"));
		screen(a, "d1_category_results");
	}

	@Test
	public void searchProductsPagesAndKeepsHistory() throws Exception {
		final SearchProductActivity a = openSearch();
		// hot keywords of the product tab, shown as rows with their text
		waitFor(() -> count(a, R.id.list_searching) > 0);
		// The first hot keyword row shows some text.
		assertFalse(text(row((ListView) a.findViewById(R.id.list_searching), 0), R.id.text).isEmpty());
		screen(a, "d1_search_hot");

		// 21 products match "旅行装": a page of 20, then the footer asks for the 21st
		search(a, "旅行装", R.id.listview, 20);
		assertEquals(20, count(a, R.id.listview));
		ListView list = (ListView) a.findViewById(R.id.listview);
		// The last position of the wrapped adapter is the footer, and tapping it asks for the next
		// page.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		waitFor(() -> count(a, R.id.listview) == 21);
		screen(a, "d1_search_results");

		// the keyword is in this tab's history when the screen is opened again
		SearchProductActivity again = openSearch();
		// The history holds exactly the one keyword searched in this test.
		assertEquals(1, count(again, R.id.list_history));
		assertEquals("旅行装", text(row((ListView) again.findViewById(R.id.list_history), 0), R.id.text));
	}

	@Test
	public void searchIngredientsOpensIngredientDetail() throws Exception {
		final SearchProductActivity a = openSearch();
		// tab02 switches to ingredient search, which fills its own list, comment_listview.
		a.findViewById(R.id.tab02).performClick();
		search(a, "甘油", R.id.comment_listview, 1);
		View row = row((ListView) a.findViewById(R.id.comment_listview), 0);
		assertEquals("甘油", text(row, R.id.txt_name));
		assertEquals("6", text(row, R.id.txt_usenumber));   // six seed products contain it
		assertEquals("1", text(row, R.id.txt_hazardindex));
		screen(a, "d1_search_ingredients");

		// D3: the ingredient page lists the products that contain it
		row.findViewById(R.id.txt_name).performClick();
		final ComponentDtlActivity c = open(ComponentDtlActivity.class, expect(a, ComponentDtlActivity.class));
		waitFor(() -> count(c, R.id.listview) == 6);
		ListView products = (ListView) c.findViewById(R.id.listview);
		// Position 0 of the unwrapped adapter is the header, which shows the ingredient's name.
		assertEquals("甘油", text(products.getAdapter().getView(0, null, products), R.id.txt_name));
		screen(c, "d3_ingredient");
		// Through inner, row 0 is the first product, and it opens the new product detail.
		row((ListView) c.findViewById(R.id.listview), 0).performClick();
		expect(c, ProductDtlNewActivity.class);
	}

	@Test
	public void searchWithoutResultShowsNoProduct() throws Exception {
		SearchProductActivity a = openSearch();
		// the rows of an earlier search go when a search finds nothing
		a.findViewById(R.id.tab02).performClick();
		search(a, "甘油", R.id.comment_listview, 1);
		// Expecting 0 means the earlier search's rows must be cleared, not left in place.
		search(a, "没有这个成分", R.id.comment_listview, 0);
		assertEquals(View.VISIBLE, a.findViewById(R.id.txt_no_compenent).getVisibility());
		a.findViewById(R.id.tab01).performClick();
		search(a, "保湿", R.id.listview, 4);
		// nanoTime keeps the keyword unique, so the product search cannot hit anything or any
		// cache.
		search(a, "没有这个产品" + System.nanoTime(), R.id.listview, -1);
		assertEquals(View.VISIBLE, a.findViewById(R.id.txt_no_product).getVisibility());
		assertEquals(0, count(a, R.id.listview));
		// nothing found: nothing goes into the history
		assertEquals(1, count(openSearch(), R.id.list_history));
	}

	// ---------- D2 ----------

	@Test
	public void productDetailShowsIngredientsRelatedAndRiskPage() throws Exception {
		final ProductDtlNewActivity a = openDetail("视黄醇");
		View h = header(a);
		assertEquals("墨兰视黄醇面霜", text(h, R.id.txt_name));
		// The description must state the number of ingredients and the pregnancy note.
		assertTrue(text(h, R.id.txt_dtl), text(h, R.id.txt_dtl).contains("共含有5种成分") && text(h, R.id.txt_dtl).contains("不建议孕妇使用"));
		// counts: pregnancy, anti-aging, whitening, high risk, photosensitive, moisturizing
		String[] counts = { text(h, R.id.txt_01), text(h, R.id.txt_02), text(h, R.id.txt_03), text(h, R.id.txt_04),
				text(h, R.id.txt_05), text(h, R.id.txt_06) };
		assertEquals("[1, 2, 1, 1, 1, 1]", java.util.Arrays.toString(counts));
		// related products of the same brand
		final GridView grid = (GridView) ((ListView) a.findViewById(R.id.comment_listview)).getAdapter()
				.getView(ingredientList(a).size() + 1, null, (ListView) a.findViewById(R.id.comment_listview)).findViewById(R.id.gridview);
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
		screen(a, "d2_product_detail");
		// A null view is enough here, because the grid's item click listener receives the
		// position.
		grid.performItemClick(null, 0, 0);
		// The related product p6 opens another new detail screen with its own "productCosmetics"
		// extra.
		assertEquals("p6", ((Product2) expect(a, ProductDtlNewActivity.class).getSerializableExtra("productCosmetics")).getId());

		h.findViewById(R.id.txt_fs).performClick();
		Intent web = expect(a, WebActivity.class);
		// The risk link opens the web page for the level term.
		assertTrue(web.getStringExtra("url").endsWith("/web/ws/term/level"));
	}

	@Test
	public void ingredientSortRule() throws Exception {
		ProductDtlNewActivity a = openDetail("视黄醇");
		View h = header(a);
		assertEquals("[水, 视黄醇, 烟酰胺, 甘油, 香精]", ingredientList(a).toString());
		// each slot sorts the ingredients carrying its own flag first, the rest keep their order
		h.findViewById(R.id.layout_02).performClick();   // anti-aging
		// Anti-aging carries a count of 2: its two flagged ingredients move to the front, and
		// water, glycerin and fragrance keep their original order behind them.
		assertEquals("[视黄醇, 烟酰胺, 水, 甘油, 香精]", ingredientList(a).toString());
		h.findViewById(R.id.layout_06).performClick();   // moisturizing
		assertEquals("[甘油, 水, 视黄醇, 烟酰胺, 香精]", ingredientList(a).toString());
		h.findViewById(R.id.layout_04).performClick();   // high risk
		assertEquals("[香精, 水, 视黄醇, 烟酰胺, 甘油]", ingredientList(a).toString());
		h.findViewById(R.id.layout_03).performClick();   // whitening
		assertEquals("[烟酰胺, 水, 视黄醇, 甘油, 香精]", ingredientList(a).toString());
		// tapping the active slot again restores the original order
		h.findViewById(R.id.layout_03).performClick();
		assertEquals("[水, 视黄醇, 烟酰胺, 甘油, 香精]", ingredientList(a).toString());
	}

	@Test
	public void productDtlActivityShowsCategoryTabs() throws Exception {
		// Only the id is set. The wait below shows that the name arrives afterwards, loaded for
		// p5.
		Product2 p = new Product2();
		p.setId("p5");
		Intent intent = new Intent(MyApplication.getInstance(), ProductDtlActivity.class);
		intent.putExtra("productCosmetics", p);
		final ProductDtlActivity a = open(ProductDtlActivity.class, intent);
		waitFor(() -> text(a.getWindow().getDecorView(), R.id.txt_name).length() > 0);
		assertEquals("墨兰视黄醇面霜", text(a.getWindow().getDecorView(), R.id.txt_name));
		// Each tab's text is split over lines, and the last line is its count. The 5 matches the
		// five ingredients listed on the other detail screen.
		assertEquals("全部\n成分\n5", text(a.getWindow().getDecorView(), R.id.txt_01));
		assertEquals("孕妇\n禁用\n1", text(a.getWindow().getDecorView(), R.id.txt_02));
		assertEquals("抗老\n成分\n2", text(a.getWindow().getDecorView(), R.id.txt_05));
		// The loading dialog must already be closed once the data has been shown.
		assertFalse("loading dialog dismissed", ShadowDialog.getLatestDialog().isShowing());
		screen(a, "d2_product_dtl_tabs");
	}

	// ---------- D4 ----------

	@Test
	public void unscramblePageShowsProductAndAddsToCompare() throws Exception {
		ProductDtlNewActivity d = openDetail("视黄醇");
		// The unscramble link on the detail header opens SearchUnscrambleActivity.
		header(d).findViewById(R.id.txt_unscramble).performClick();
		SearchUnscrambleActivity a = open(SearchUnscrambleActivity.class, expect(d, SearchUnscrambleActivity.class));
		assertEquals("墨兰视黄醇面霜", text(a.getWindow().getDecorView(), R.id.txt_name));
		assertEquals("危险指数：3.4", text(a.getWindow().getDecorView(), R.id.txt_cf));
		// The embedded web view loads the product's own view page by its id, p5.
		assertTrue(shadowOf((android.webkit.WebView) a.findViewById(R.id.web)).getLastLoadedUrl().endsWith("productNew/view?id=p5"));
		screen(a, "d4_unscramble");
		a.findViewById(R.id.img_add_db).performClick();
		// Adding to compare puts the product on MyApplication's list, hides the add button and
		// sets the badge to 1.
		assertEquals("p5", MyApplication.getInstance().getContrastList().get(0).getId());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.img_add_db).getVisibility());
		assertEquals("1", text(a.getWindow().getDecorView(), R.id.contrast_num));
	}

	// ---------- D5 ----------

	@Test
	public void compareTwoProductsAndRemoveOne() throws Exception {
		final SearchProductActivity s = openSearch();
		search(s, "保湿", R.id.listview, 4);
		ListView list = (ListView) s.findViewById(R.id.listview);
		// Rows 0 and 2 of the four results are compared, and their ids are noted for checking the
		// order later.
		String first = ((Product2) inner(list).getItem(0)).getId(), second = ((Product2) inner(list).getItem(2)).getId();
		row(list, 0).findViewById(R.id.txt_db).performClick();
		row(list, 2).findViewById(R.id.txt_db).performClick();
		// After the first add the button reads as already added, and the badge counts 2, not 3.
		row(list, 2).findViewById(R.id.txt_db).performClick();   // already added: not twice
		assertEquals("已添加", text(row(list, 2), R.id.txt_db));
		assertEquals("2", text(s.getWindow().getDecorView(), R.id.contrast_num));

		s.findViewById(R.id.txt_contrast).performClick();
		final ProductDbActivity a = open(ProductDbActivity.class, expect(s, ProductDbActivity.class));
		final android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.recycler_view);
		waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
		List<Product2> shown = MyApplication.getInstance().getContrastList();
		assertEquals(first, shown.get(0).getId());
		assertEquals(second, shown.get(1).getId());
		// The compare screen has loaded the ingredient details of the listed products.
		assertTrue("details loaded", shown.get(0).getIngredients() != null && shown.get(0).getIngredients().size() > 0);
		screen(a, "d5_compare");
		waitFor(() -> rv.getChildCount() >= 1);
		// the column shows, to one decimal, the average that the product's page shows: levels 1, 1, 1, 4 give 1.75
		assertEquals("1.8", text(rv.getChildAt(0), R.id.txt_hazardIndexAverage));
		View del = rv.getChildAt(0).findViewById(R.id.img_del);
		del.performClick();
		del.performClick();   // a second tap before the list is laid out again removes nothing more
		assertEquals(1, rv.getAdapter().getItemCount());
		// Removing a column also removes the product from MyApplication's list, leaving only the
		// second one.
		assertEquals(second, MyApplication.getInstance().getContrastList().get(0).getId());

		// leaving the search ends its compare list: the next search starts empty, without a badge
		s.onBackPressed();
		SearchProductActivity again = openSearch();
		assertTrue(MyApplication.getInstance().getContrastList().isEmpty());
		assertEquals(View.GONE, again.findViewById(R.id.contrast).getVisibility());
	}

	// ---------- D6 ----------

	@Test
	public void productCommentsAreListed() throws Exception {
		// as SelectedActivity's product button opens it: the activity's product under "product"
		Product p = new Product();
		p.setId("p5");
		p.setProductName("墨兰视黄醇面霜");
		p.setBrandName("墨兰");
		Intent intent = new Intent(MyApplication.getInstance(), ProductDetailActivity.class);
		intent.putExtra("product", p);
		final ProductDetailActivity a = open(ProductDetailActivity.class, intent);
		final View root = a.getWindow().getDecorView();
		assertEquals("墨兰", text(root, R.id.brand));
		// The wait lasts until the label shows a count other than 0.
		waitFor(() -> text(root, R.id.comment).startsWith("评价  ") && !text(root, R.id.comment).equals("评价  0"));
		// The label is four characters, the two-character word and two spaces, so substring(4)
		// keeps the number. For example "评价  3" gives 3.
		int n = Integer.parseInt(text(root, R.id.comment).substring(4).trim());
		assertTrue(n >= 1);
		// Comments are added as child views of the container, at least one per listed comment.
		assertTrue(((android.view.ViewGroup) a.findViewById(R.id.linearLayoutForListView)).getChildCount() >= 1);
		screen(a, "d6_comments");
	}
}
