/*
 * Shared set-up and helpers for the shelf tests. Before each test the default time zone is fixed
 * and user 10001 is signed in; after it the zone is put back. openShelf must run before list, row,
 * pull or the badge checks, since they all read root, the HomeFragment view it finds. reload and
 * pull detect a fresh server reply only by productList being replaced with a new object, and
 * addOnServer creates fixtures as the same user so the shelf lists them.
 */
package com.torsabex.shelf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cvgbsgu.dfghud.R;
import com.torsabex.AppTest;
import com.torsabex.MyApplication;
import com.torsabex.model.UserInfo2;
import com.torsabex.ui.activity.MainActivity;
import com.torsabex.ui.consultation.HomeFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

/** The signed-in seed user on MainActivity's third tab (the shelf). */
abstract class ShelfBase extends AppTest {

	/**
	 * Default zone from before the test, restored in restoreZone so later tests see the usual JVM
	 * default.
	 */
	private TimeZone zone;
	ActivityController<MainActivity> mainController;
	MainActivity main;
	View root;

	@Before
	public void signIn() {
		zone = TimeZone.getDefault();
		// day and the app's date math both use the default zone, so fixing it keeps "today" the
		// same for both sides of every assertion.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		UserInfo2 user = new UserInfo2();
		user.setId("10001");
		user.setUsername("13800000000");
		// This id must match the userId that addOnServer and the category cleanup send, or the
		// fixtures would not show on this shelf.
		MyApplication.getInstance().setUserInfo(user);
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Opens MainActivity, taps the shelf tab and waits for the products. */
	void openShelf() throws Exception {
		mainController = Robolectric.buildActivity(MainActivity.class).setup();
		main = mainController.get();
		main.findViewById(R.id.lab_03).performClick();
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof HomeFragment) root = f.getView();
		// The shelf fills asynchronously; at least one group means the cache or the first reply
		// has been drawn.
		waitFor(() -> list().getExpandableListAdapter().getGroupCount() > 0);
		screen(main, "shelf");
	}

	ExpandableListView list() {
		return (ExpandableListView) root.findViewById(R.id.expandablelist);
	}

	/** The product row the grouped list shows for the name, or null. */
	View row(String name) {
		ExpandableListAdapter a = list().getExpandableListAdapter();
		for (int g = 0; g < a.getGroupCount(); g++)
			for (int c = 0; c < a.getChildrenCount(g); c++) {
				View v = a.getChildView(g, c, false, null, list());
				// A child whose home_list_child is hidden is one the current tab does not show, so
				// such a product counts as absent and null comes back.
				if (name.equals(text(v, R.id.name)) && v.findViewById(R.id.home_list_child).getVisibility() == View.VISIBLE)
					return v;
			}
		return null;
	}

	/** A pull on the grouped list: the ptr layout hands the pull to the shelf's refresh handler; waits for the reply. */
	void pull() throws Exception {
		PtrFrameLayout ptr = (PtrFrameLayout) root.findViewById(R.id.ptr_layout);
		Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler"); // its scroll animation can't run here
		handler.setAccessible(true);
		PtrHandler refresh = (PtrHandler) handler.get(ptr);
		reload(() -> refresh.onRefreshBegin(ptr));
	}

	/** Runs the action and waits until the shelf has drawn a new reply of the server. */
	void reload(Runnable action) throws Exception {
		// Identity, not equality: only a new list object counts as a reload, so an action that
		// edits the list in place is not detected.
		Object before = MyApplication.getInstance().productList;
		action.run();
		long end = System.currentTimeMillis() + 15000;
		while (MyApplication.getInstance().productList == before) {
			// Each round runs posted main-thread work for 100 ms of virtual time; the 15-second
			// limit is wall time, after which the test fails with "no reload".
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			assertTrue("no reload", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(android.app.Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static int badge(View tabs, int id) {
		TextView t = (TextView) tabs.findViewById(id);
		// A hidden badge counts as 0; a shown one must hold a plain integer or parseInt throws.
		return t.getVisibility() == View.VISIBLE ? Integer.parseInt(t.getText().toString()) : 0;
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** yyyy-MM-dd of today plus the given days (default time zone). */
	static String day(int plus) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, plus);
		// %tF prints yyyy-MM-dd with zero padding; day(-1) is yesterday, day(0) today.
		return String.format("%tF", c);
	}

	/** Stores a product on the shelf straight on the server (set-up, not the path under test); returns its id. */
	static String addOnServer(String name, String guarantee, int price) throws Exception {
		// Brand and category are fixed percent-encoded values and only the name is encoded here;
		// opened shelf life 12M, status 1 and a buy date of today are sent with it.
		String reply = api("user/product/save", "userId=10001&productName=" + URLEncoder.encode(name, "UTF-8")
				+ "&brandName=%E8%8A%B1%E8%AF%AD&categoryName=%E6%8A%A4%E8%82%A4&guaranteePeriod=" + guarantee
				+ "&openedGuaranteePeriod=12M&status=1&price=" + price + "&buyDate=" + day(0));
		// The new id comes from obj.id of the reply, so the caller can delete the product later.
		return new org.json.JSONObject(reply).getJSONObject("obj").getString("id");
	}

}
