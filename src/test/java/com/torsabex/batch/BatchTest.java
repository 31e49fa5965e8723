/*
 * Walks the batch-code lookup end to end: picking a brand in a picker activity, typing a code,
 * reading the batch card dialog, checking the stored lookup history, and carrying the looked-up
 * expiry into NewProductActivity, starting either from MainActivity's second tab or from
 * SearchPatch. The helpers share state through the fields: openTab sets main and tab, picker
 * stores its launch Intent in request, and pickRow hands the picker's result back to its opener
 * under that same request, so picker must run before pickRow. A new dialog is found through
 * ShadowDialog by comparing the newest dialog with the one seen before the tap, and slow results
 * are awaited with waitFor.
 */
package com.torsabex.batch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cvgbsgu.dfghud.R;
import com.torsabex.AppTest;
import com.torsabex.MyApplication;
import com.torsabex.model.UserInfo2;
import com.torsabex.ui.activity.MainActivity;
import com.torsabex.ui.activity.NewProductActivity;
import com.torsabex.ui.activity.SearchActivity;
import com.torsabex.ui.activity.SearchBatchActivity;
import com.torsabex.ui.activity.SearchBatchActivity2;
import com.torsabex.ui.activity.SearchPatch;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F1-F4: batch-code lookup from MainActivity's second tab and from NewProductActivity's date field (SearchPatch). */
public class BatchTest extends AppTest {

	/**
	 * Both main and tab are replaced on every openTab call; tab is the root view of MainActivity's
	 * second fragment.
	 */
	private MainActivity main;
	private View tab;
	/**
	 * Holds the Intent that started the current picker, reused as the request when the picker's
	 * result is delivered back.
	 */
	private Intent request;

	/**
	 * Stores the seed user both in the sp_account preferences and in the application, so screens
	 * that check either one see a signed-in user.
	 */
	@Before
	public void signIn() {
		RuntimeEnvironment.getApplication().getSharedPreferences("sp_account", Context.MODE_PRIVATE).edit()
				.putString("uid", "10001").putString("username", "13800000000").commit();
		UserInfo2 user = new UserInfo2();
		user.setId("10001");
		user.setUsername("13800000000");
		MyApplication.getInstance().setUserInfo(user);
	}

	/** MainActivity, second tab (SearchBatchFragment). */
	private void openTab() throws Exception {
		// Builds a fresh MainActivity each time, so a second call reads whatever history the first
		// one stored.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.lab_02).performClick();
		// Fragment index 1 belongs to the lab_02 tab, and its root view is searched for the form's
		// ids.
		tab = main.fragments.get(1).getView();
		screen(main, "batch-tab");
	}

	private static String row(ListView list, int position, int textId) {
		// Builds a fresh row view from the adapter instead of reading the on-screen children, so
		// rows that are off screen can be checked too.
		View view = list.getAdapter().getView(position, null, list);
		return ((TextView) view.findViewById(textId)).getText().toString();
	}

	private static int rows(ListView list) {
		// Subtracts the footer so only data rows count; a list that has no adapter yet has 0 rows.
		return list.getAdapter() == null ? 0 : list.getCount() - list.getFooterViewsCount();
	}

	/** Opens the picker the screen just started, types the keyword and waits until the first row is that brand. */
	@SuppressWarnings("unchecked")
	private Activity picker(Activity from, String keyword) throws Exception {
		Intent intent = next(from);
		// Pickers are started with the extra "p" set to 1. A missing extra reads as 0 and fails
		// here.
		assertEquals(1, intent.getIntExtra("p", 0));
		// The activity class comes from the Intent, so the same helper serves SearchBatchActivity2
		// opened from the tab and SearchBatchActivity opened from SearchPatch.
		Activity picker = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()),
				intent).setup().get();
		request = intent;
		final ListView list = (ListView) picker.findViewById(R.id.listview);
		((EditText) picker.findViewById(R.id.edit_search)).setText(keyword);
		// An empty keyword matches any first row, because every string starts with "", so the wait
		// then ends at the first loaded row.
		waitFor(() -> rows(list) > 0 && row(list, 0, R.id.text).startsWith(keyword));
		return picker;
	}

	/** Taps the row, checks the picker's result and hands it back to the screen that opened it. */
	private Intent pickRow(Activity from, Activity picker, int position) {
		ListView list = (ListView) picker.findViewById(R.id.listview);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		Intent result = shadowOf(picker).getResultIntent();
		// Without this call the opening screen would never see the pick. The request must be the
		// picker's own launch Intent.
		shadowOf(from).receiveResult(request, Activity.RESULT_OK, result);
		return result;
	}

	private String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Types the code, taps 查询 and waits for the batch card (PatchDialog). */
	private Dialog lookUp(View form, String code) throws Exception {
		// Recorded before the tap so that card can tell the new batch card apart from any dialog
		// shown earlier.
		Dialog before = ShadowDialog.getLatestDialog();
		((EditText) form.findViewById(R.id.edit_batch)).setText(code);
		form.findViewById(R.id.btn_search).performClick();
		return card(before);
	}

	private static Dialog card(final Dialog before) throws Exception {
		// The new card is recognised as a different dialog that is showing and holds the
		// txt_warranty field.
		waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.txt_warranty) != null);
		return ShadowDialog.getLatestDialog();
	}

	/** F4 path: a 花语 lookup on the tab, then the card's button opens NewProductActivity. */
	private Intent formFromTab() throws Exception {
		openTab();
		tab.findViewById(R.id.txt_pinpai).performClick();
		pickRow(main, picker(main, "花语"), 0);
		Dialog card = lookUp(tab, "24031501");
		// The card's own btn_search, which shares its id with the tab's search button, starts
		// NewProductActivity and closes the card.
		card.getWindow().getDecorView().findViewById(R.id.btn_search).performClick();
		final Intent[] started = new Intent[1];
		// next(main) may return null until the start has happened, so the assignment inside the
		// lambda keeps the first non-null Intent.
		waitFor(() -> (started[0] = next(main)) != null);
		assertFalse(card.isShowing());
		return started[0];
	}

	/** F1: the tab's brand picker pages through the server's brand list, and the pick comes back as a common brand. */
	@Test
	public void pickBrandWithPaging() throws Exception {
		openTab();
		tab.findViewById(R.id.txt_pinpai).performClick();
		Activity picker = picker(main, "分页品牌");
		assertTrue(picker instanceof SearchBatchActivity2);
		final ListView list = (ListView) picker.findViewById(R.id.listview);
		// The first page holds 20 brands, and row 0 carries the section title of the search
		// results.
		assertEquals(20, rows(list));
		assertEquals("搜索结果", row(list, 0, R.id.title));
		screen(picker, "batch-brand-picker");
		// page 2 is full: the footer stays; page 3 (2 brands) is the last one: the footer goes
		for (final int expected : new int[] { 40, 42 }) {
			assertEquals("footer after " + rows(list) + " rows", 1, list.getFooterViewsCount());
			View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
			assertEquals("加载更多", text(footer, R.id.footview_text));
			footer.performClick();
			waitFor(() -> rows(list) == expected);
		}
		assertEquals(0, list.getFooterViewsCount());
		// Positions start at 0, so position 41 is the 42nd brand.
		assertEquals("分页品牌42", row(list, 41, R.id.text));

		Intent result = pickRow(main, picker, 41);
		// The result carries the brand's id in the productId extra.
		assertEquals("bp42", result.getStringExtra("productId"));
		assertEquals("分页品牌42", text(tab, R.id.txt_pinpai));

		// the pick is counted: it heads the list the next time, under 常用品牌
		tab.findViewById(R.id.txt_pinpai).performClick();
		// Reopening with an empty keyword shows the default order, in which the brand just picked
		// comes first under the common-brands title.
		Activity again = picker(main, "");
		ListView list2 = (ListView) again.findViewById(R.id.listview);
		assertEquals("分页品牌42", row(list2, 0, R.id.text));
		assertEquals("常用品牌", row(list2, 0, R.id.title));
	}

	/** F2 and its checked mistakes: no brand, an unknown code; then the decrypted dates in the batch card. */
	@Test
	public void lookUpBatchCode() throws Exception {
		openTab();
		// A search with no brand picked is rejected with a toast before any lookup runs.
		tab.findViewById(R.id.btn_search).performClick();
		assertEquals("请选择品牌！", ShadowToast.getTextOfLatestToast());

		tab.findViewById(R.id.txt_pinpai).performClick();
		pickRow(main, picker(main, "花语"), 0);
		((EditText) tab.findViewById(R.id.edit_batch)).setText("ZZ");
		tab.findViewById(R.id.btn_search).performClick();
		waitFor(() -> "未查询到该批号的信息，请核对批号".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, tab.findViewById(R.id.layout_search_history).getVisibility());

		Dialog card = lookUp(tab, "24031501");
		// For this seed code the card shows the brand, the code, and production and expiry dates
		// three years apart.
		assertEquals("花语", text(card.getWindow().getDecorView(), R.id.pinpai));
		assertTrue(text(card.getWindow().getDecorView(), R.id.batchCode).endsWith("24031501"));
		assertTrue(text(card.getWindow().getDecorView(), R.id.txt_date).endsWith("2024年03月15日"));
		assertTrue(text(card.getWindow().getDecorView(), R.id.txt_warranty).endsWith("2027年03月15日"));
	}

	/** F3: the last five lookups are kept (newest first, across a restart); a tap runs one again. */
	@Test
	public void lookupHistory() throws Exception {
		openTab();
		tab.findViewById(R.id.txt_pinpai).performClick();
		pickRow(main, picker(main, "花语"), 0);
		// Runs six lookups with codes ending 1 to 6, one more than the history keeps.
		for (int i = 1; i <= 6; i++)
			lookUp(tab, "2403150" + i);

		openTab(); // a new start reads the stored history
		final ListView history = (ListView) tab.findViewById(R.id.list_searching);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_search_history).getVisibility());
		// The history holds five rows, newest first: the code ending 6 at row 0 and the one ending
		// 2 at row 4. The code ending 1 was dropped.
		assertEquals(5, history.getCount());
		assertEquals("花语-24031506", row(history, 0, R.id.txt_patch));
		assertEquals("花语-24031502", row(history, 4, R.id.txt_patch));

		Dialog before = ShadowDialog.getLatestDialog();
		// Tapping a history entry fills the brand and code back into the form and runs the lookup
		// again, which a new card for that code confirms.
		history.getAdapter().getView(4, null, history).findViewById(R.id.txt_patch).performClick();
		assertEquals("花语", text(tab, R.id.txt_pinpai));
		assertEquals("24031502", text(tab, R.id.edit_batch));
		assertTrue(text(card(before).getWindow().getDecorView(), R.id.batchCode).endsWith("24031502"));
	}

	/** F4: the card's button opens NewProductActivity with the brand and the expiry date. */
	@Test
	public void addLookedUpProductToShelf() throws Exception {
		Intent started = formFromTab();
		assertEquals(NewProductActivity.class.getName(), started.getComponent().getClassName());
		// The picked brand's id b1 travels in the brandId extra, and the form shows the card's
		// expiry date as its shelf date.
		assertEquals("b1", started.getStringExtra("brandId"));
		NewProductActivity form = Robolectric.buildActivity(NewProductActivity.class, started).setup().get();
		screen(form, "batch-new-product");
		assertEquals("花语", text(form.getWindow().getDecorView(), R.id.brand));
		assertEquals("2027-03-15", text(form.getWindow().getDecorView(), R.id.shelf));
	}

	/** F2/F4 from NewProductActivity's date field: SearchPatch looks the code up and returns the expiry date. */
	@Test
	public void expiryFromSearchPatch() throws Exception {
		NewProductActivity form = Robolectric.buildActivity(NewProductActivity.class, formFromTab()).setup().get();
		View formRoot = form.getWindow().getDecorView();
		formRoot.findViewById(R.id.patch).performClick();
		// The date field starts SearchPatch. This Intent is later the request under which the
		// expiry comes back to the form.
		Intent intent = next(form);
		SearchPatch patch = Robolectric.buildActivity(SearchPatch.class, intent).setup().get();
		View root = patch.getWindow().getDecorView();
		root.findViewById(R.id.txt_pinpai).performClick();
		Activity picker = picker(patch, "清泉");
		assertTrue(picker instanceof SearchBatchActivity);
		pickRow(patch, picker, 0);
		assertEquals("清泉", text(root, R.id.txt_pinpai));

		Dialog card = lookUp(root, "4075AB");
		screen(patch, "batch-search-patch");
		// Only the month and day are checked; the year is left open, both here and in the gTime
		// pattern.
		assertTrue(text(card.getWindow().getDecorView(), R.id.txt_date).endsWith("年03月15日"));
		card.getWindow().getDecorView().findViewById(R.id.btn_search).performClick();
		// The card's button finishes SearchPatch with the expiry in the gTime extra, which for
		// this code has the form year-09-15.
		assertTrue(patch.isFinishing());
		String gTime = shadowOf(patch).getResultIntent().getStringExtra("gTime");
		assertTrue(gTime.matches("\\d{4}-09-15"));
		// Delivers SearchPatch's result to the form by hand, after which the shelf field must show
		// exactly gTime.
		shadowOf(form).receiveResult(intent, Activity.RESULT_OK, shadowOf(patch).getResultIntent());
		assertEquals(gTime, text(formRoot, R.id.shelf));
	}

	/** E3 product picker (request 4): the picked row brings back its product name and its brand's name, not the product's. */
	@Test
	public void productPickKeepsBrandName() throws Exception {
		NewProductActivity form = Robolectric.buildActivity(NewProductActivity.class, formFromTab()).setup().get();
		View formRoot = form.getWindow().getDecorView();
		formRoot.findViewById(R.id.product).performClick();
		// Set directly because picker is not used here. The product search is started with the
		// chosen brand's id in the brand extra.
		request = next(form);
		assertEquals("b1", request.getStringExtra("brand"));
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, request).setup().get();
		final ListView list = (ListView) search.findViewById(R.id.listview);
		waitFor(() -> rows(list) > 0);
		String name = row(list, 0, R.id.text);
		Intent result = pickRow(form, search, 0);
		// The brandName extra carries the brand's name, so the form's brand field still shows 花语
		// after the product pick.
		assertEquals("花语", result.getStringExtra("brandName"));
		assertEquals(name, text(formRoot, R.id.product));
		assertEquals("花语", text(formRoot, R.id.brand));
	}

	/** Issue 14 rule: SearchActivity's brand search (request 3) pages like the server: a full second page keeps 加载更多. */
	@Test
	public void brandSearchPagingFollowsServerPages() throws Exception {
		NewProductActivity form = Robolectric.buildActivity(NewProductActivity.class, formFromTab()).setup().get();
		form.getWindow().getDecorView().findViewById(R.id.brand).performClick();
		Intent intent = next(form);
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		final ListView list = (ListView) search.findViewById(R.id.listview);
		((EditText) search.findViewById(R.id.edit_search)).setText("分页品牌");
		// SearchActivity adds the typed keyword as a row of its own before the server's first
		// page. Its counts therefore run 21, 41 and 43, one above the tab picker's 20, 40 and 42.
		waitFor(() -> rows(list) == 21); // the typed keyword row + page 1
		for (final int expected : new int[] { 41, 43 }) {
			assertEquals("footer after " + rows(list) + " rows", 1, list.getFooterViewsCount());
			View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
			assertEquals("加载更多", text(footer, R.id.footview_text));
			footer.performClick();
			waitFor(() -> rows(list) == expected);
		}
		assertEquals(0, list.getFooterViewsCount());
	}
}
