/*
 * End-to-end shelf scenarios against the server's seed data and fixtures each test adds. Each
 * opens the shelf through openShelf and checks rows, tab badges, other screens and notifications.
 * An action that changes server state is followed by pull, which waits for a new product list
 * before rows are read again. Screens reached from the shelf are built from the intent main
 * started, and a result goes back to main with receiveResult. Tests that add products or
 * categories remove or revert them on the server at the end.
 */
package com.torsabex.shelf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.cvgbsgu.dfghud.R;
import com.torsabex.ui.activity.BillAcitvity;
import com.torsabex.ui.activity.ProductWarn;
import com.torsabex.ui.activity.SetActivity;
import com.torsabex.ui.activity.SortProductActivity;
import com.torsabex.ui.adapter.ProductExpandableAdapter;
import com.torsabex.util.HttpClientHelper;
import com.torsabex.util.PrefsObjectStore;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E1, E2, E5, E6, E7: the shelf tab, its product actions, categories, bill and expiry warnings. */
public class ShelfTest extends ShelfBase {

	/**
	 * Built anew from adapter position 0 on every call, so its badges show the current counts.
	 */
	View tabs() {
		return list().getAdapter().getView(0, null, list());
	}

	/** E1: groups by category with days left, the four tabs with counts, the cache, the warning window from settings. */
	@Test
	public void loadsGroupsTabsAndFollowsTheWarningSetting() throws Exception {
		openShelf();
		// A product from the server's seed data for user 10001.
		View seed = row("花语氨基酸洁面乳");
		assertTrue(text(seed, R.id.surplus_time).matches("剩余 \\d+ 天"));
		assertEquals("未开封", text(seed, R.id.kaifeng));
		assertTrue(badge(tabs(), R.id.use_num) >= 3);
		// The first load is stored under the home cache that ShelfRulesTest seeds.
		assertNotNull(new PrefsObjectStore(main, "home").getObject("products"));

		tabs().findViewById(R.id.lab_04).performClick(); // bin
		// In the bin the open button reads restore, and products that are not binned are absent.
		assertEquals("恢复", text(row("旧口红"), R.id.open));
		assertNull(row("花语氨基酸洁面乳"));

		// the expiry window set to one month on the settings screen reaches the "soon" tab
		int soon = badge(tabs(), R.id.use_num_02);
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		set.findViewById(R.id.layout_time).performClick();
		ListView options = (ListView) dialog().findViewById(R.id.lv_pop_menu);
		// Item 4 of the settings menu sets the one-month window; the badge is read again without
		// any reload.
		options.performItemClick(null, 4, 0);
		assertTrue(badge(tabs(), R.id.use_num_02) > soon); // the seed's 20-day product joins
		tabs().findViewById(R.id.lab_02).performClick();
		ListView flat = (ListView) root.findViewById(R.id.listView);
		// On the soon tab the flat list's layout is shown.
		assertEquals(View.VISIBLE, root.findViewById(R.id.ptr_layout2).getVisibility());
		assertTrue(flat.getAdapter().getCount() > 1);
		// Position 0 is the tab bar, so 1 is the first product.
		View first = flat.getAdapter().getView(1, null, flat);
		assertTrue(text(first, R.id.surplus_time).startsWith("仅剩 "));
		screen(main, "shelf-soon");
	}

	/** E2: open a product, put it in the bin, restore it, purge it; each checked after a reload from the server. */
	@Test
	public void opensTrashesRestoresAndPurgesAProduct() throws Exception {
		String name = "E2-" + System.nanoTime();
		// Guarantee 100 days ahead and price 0, far outside the warning window.
		addOnServer(name, day(100), 0);
		openShelf();
		row(name).findViewById(R.id.open).performClick();
		// Each action goes to the server; pull reloads, so the checks see the server's state and
		// not only the local change.
		pull();
		assertEquals("已开封", text(row(name), R.id.kaifeng));
		assertEquals(View.GONE, row(name).findViewById(R.id.open).getVisibility());

		row(name).findViewById(R.id.trash).performClick();
		pull();
		assertNull(row(name));
		tabs().findViewById(R.id.lab_04).performClick();
		row(name).findViewById(R.id.open).performClick(); // 恢复
		pull();
		// Restored, it leaves the bin and shows again under all.
		assertNull(row(name));
		tabs().findViewById(R.id.lab_01).performClick();
		assertNotNull(row(name));

		// Binned again without a pull; in the bin the trash button now reads permanent delete.
		row(name).findViewById(R.id.trash).performClick();
		tabs().findViewById(R.id.lab_04).performClick();
		assertEquals("彻底删除", text(row(name), R.id.trash));
		row(name).findViewById(R.id.trash).performClick();
		pull();
		// After the purge and a reload it is in neither tab, so no server cleanup is left to do.
		assertNull(row(name));
		tabs().findViewById(R.id.lab_01).performClick();
		assertNull(row(name));
	}

	/** E5: add a category on the sort screen, save it (category/saveAll), the shelf shows the new group; with no network the save says it failed. */
	@Test
	public void addsACategoryOnTheSortScreen() throws Exception {
		openShelf();
		int groups = list().getExpandableListAdapter().getGroupCount();
		root.findViewById(R.id.txt_sort).performClick();
		Intent intent = next(main);
		SortProductActivity sort = Robolectric.buildActivity(SortProductActivity.class, intent).setup().get();
		ListView sortList = (ListView) sort.findViewById(R.id.sort_list);
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) sortList.getAdapter();
		// The last item of the header-and-footer adapter is the add footer.
		adapter.getView(adapter.getCount() - 1, null, sortList).performClick(); // footer: add
		String category = "E5-" + System.nanoTime();
		((EditText) dialog().findViewById(R.id.message)).setText("护肤");
		dialog().findViewById(R.id.positiveButton).performClick();
		// An existing category name is refused with a toast, and the dialog stays for another
		// name.
		assertEquals("分类名称不能重复", ShadowToast.getTextOfLatestToast());
		((EditText) dialog().findViewById(R.id.message)).setText(category);
		dialog().findViewById(R.id.positiveButton).performClick();
		screen(sort, "sort");
		// The shared client's private field is reached by reflection and routed through a proxy on
		// port 1 of the local host, so the first save cannot connect.
		Field client = HttpClientHelper.class.getDeclaredField("client");
		client.setAccessible(true);
		HttpParams http = ((DefaultHttpClient) client.get(HttpClientHelper.getClient())).getParams();
		http.setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost("127.0.0.1", 1)); // no network
		sort.findViewById(R.id.save).performClick();
		waitFor(() -> "保存失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
		// After the failure the progress dialog is closed and the screen stays open for another
		// try.
		assertFalse(sort.progressDialog.isShowing() || sort.isFinishing());
		// Without the proxy the same save goes through and the screen finishes.
		http.removeParameter(ConnRoutePNames.DEFAULT_PROXY);
		sort.findViewById(R.id.save).performClick();
		waitFor(sort::isFinishing);

		// The sort screen's result goes back to main, which shows the new group at once.
		shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(sort).getResultIntent());
		assertEquals(groups + 1, list().getExpandableListAdapter().getGroupCount());
		// A reload confirms the server kept the new category.
		pull();
		List<String> titles = ((ProductExpandableAdapter) list().getExpandableListAdapter()).groupNames;
		assertTrue(titles.contains(category));
		// Saves the category list again without the new one, as the same user, so the server's
		// categories are as before.
		StringBuilder form = new StringBuilder("userId=10001");
		for (String t : titles)
			if (!t.equals(category)) form.append("&categorys[]=").append(java.net.URLEncoder.encode(t, "UTF-8"));
		api("http://api.example:8080/web/ws/user/product/category/saveAll", form.toString());
	}

	/** E6: the bill from the shelf's prices: pie legend per category and the priced products; sharing through the stand-in. */
	@Test
	public void opensTheBillAndShares() throws Exception {
		openShelf();
		root.findViewById(R.id.img_piechart).performClick();
		BillAcitvity bill = Robolectric.buildActivity(BillAcitvity.class, next(main)).setup().get();
		screen(bill, "bill");
		GridView legend = (GridView) bill.findViewById(R.id.gridview);
		List<String> names = new ArrayList<String>();
		// Each legend entry's name text is collected; the 彩妆 category must show with an amount in
		// parentheses.
		for (int i = 0; i < legend.getAdapter().getCount(); i++)
			names.add(text(legend.getAdapter().getView(i, null, legend), R.id.name));
		assertTrue(names.toString(), names.toString().contains("彩妆(￥"));
		ListView products = (ListView) bill.findViewById(R.id.listview);
		assertTrue(products.getAdapter().getCount() >= 4); // header + the priced products
		bill.findViewById(R.id.share).performClick();
		// The share dialog's option ends in the not-installed toast in this test environment.
		dialog().findViewById(R.id.layout_wechat).performClick();
		assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
	}

	/** E7: the first load notifies a product at the warning window and one expiring today; the notice opens the expiry list. */
	@Test
	public void notifiesAndListsProductsAboutToExpire() throws Exception {
		String soon = "E7-soon-" + System.nanoTime(), today = "E7-today-" + System.nanoTime();
		// One product due in 7 days, the default window, and one due today.
		String id1 = addOnServer(soon, day(7), 0), id2 = addOnServer(today, day(0), 0);
		openShelf();
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification warn = null, expired = null;
		// Each fixture's notification is found by its content text; if several match, the last one
		// wins.
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			String content = shadowOf(n).getContentText().toString();
			warn = content.contains(soon) ? n : warn;
			expired = content.contains(today) ? n : expired;
		}
		assertEquals("您的化妆品" + soon + "快过期了", shadowOf(warn).getContentText().toString());
		// The notice for today's expiry is checked by its title, not its content.
		assertEquals("【提醒】今天您有化妆品过期了", shadowOf(expired).getContentTitle().toString());

		// The pending intent's saved intent builds the warning list screen.
		Intent open = shadowOf(warn.contentIntent).getSavedIntent();
		ProductWarn list = Robolectric.buildActivity(ProductWarn.class, open).setup().get();
		screen(list, "warn");
		ListView rows = (ListView) list.findViewById(R.id.list);
		boolean shown = false;
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			View v = rows.getAdapter().getView(i, null, rows);
			// The product that expires today must not be listed with those about to expire.
			assertFalse(text(v, R.id.name).equals(today));
			// shown is true only if the soon product's row reads 7 days left.
			if (text(v, R.id.name).equals(soon)) shown = "仅剩 7 天".equals(text(v, R.id.surplus_time));
		}
		assertTrue(shown);
		// Deletes both fixtures on the server.
		api("user/product/realDelegateById", "id=" + id1);
		api("user/product/realDelegateById", "id=" + id2);
	}
}
