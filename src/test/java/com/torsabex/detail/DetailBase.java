/*
 * Provides the shared steps of the detail-screen tests. It signs the seed user in before each
 * test, finds a feed or category row by its title and taps it to get the Intent that row starts,
 * opens SelectedActivity from that Intent, and reads the screen's comment rows and fields. The
 * title constants name seed-data items that the lists are searched for. The Intent helpers are
 * static, while open keeps the activity's controller in a field that the test can use afterwards.
 */
package com.torsabex.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cvgbsgu.dfghud.R;
import com.torsabex.AppTest;
import com.torsabex.MyApplication;
import com.torsabex.model.ConsultationItem;
import com.torsabex.model.UserInfo2;
import com.torsabex.ui.activity.ConsultationTypeActivity;
import com.torsabex.ui.activity.MainActivity;
import com.torsabex.ui.activity.SelectedActivity;
import com.torsabex.ui.consultation.ConsultationFragment;
import com.torsabex.widgets.LinearLayoutForListView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the detail tests: the signed-in seed user, the feed's Intent, the comment rows. */
abstract class DetailBase extends AppTest {

	static final String USER = "10001";
	/**
	 * Each title must match the list's text exactly, because position and fromCategory compare
	 * with equals.
	 */
	static final String NEWS1 = "秋冬补水的五个要点", NEWS2 = "视黄醇入门指南", NEWS3 = "三步打造清透底妆",
			NEWS4 = "烟酰胺能和什么一起用", TRIAL = "清泉玻尿酸精华免费试用", TALK = "晒出你的化妆台",
			TRIAL_DONE = "墨兰面霜试用（已结束）";

	/**
	 * Set by open, it holds the controller of the detail screen opened last.
	 */
	ActivityController<SelectedActivity> controller;

	/** The user as LoginResponseHandler puts it after user/login. */
	@Before
	public void signIn() {
		RuntimeEnvironment.getApplication().getSharedPreferences("sp_account", Context.MODE_PRIVATE).edit()
				.putString("uid", USER).putString("username", "13800000000").commit();
		UserInfo2 user = new UserInfo2();
		user.setId(USER);
		user.setUsername("13800000000");
		MyApplication.getInstance().setUserInfo(user);
	}

	/** Taps the feed row with this title (news or activity) and returns the Intent the feed starts. */
	static Intent fromFeed(String title) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = null;
		// Only a ConsultationFragment's list counts as the feed; if there are several, the last
		// one found is used.
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof ConsultationFragment)
				list = (ListView) f.getView().findViewById(R.id.listview);
		final ListView feed = list;
		// The feed fills only after a load, so the wait ends once the title appears.
		waitFor(() -> position(feed, title) >= 0);
		int at = position(feed, title);
		// The tap needs a row view, so one is built from the adapter for that position.
		feed.performItemClick(feed.getAdapter().getView(at, null, feed), at, at);
		return next(main);
	}

	/** Taps the row of a category list (ConsultationTypeActivity type 0), whose items carry their products. */
	static Intent fromCategory(int categoryId, String title) throws Exception {
		// Type 0 makes ConsultationTypeActivity list the category given by categoryId.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ConsultationTypeActivity.class)
				.putExtra("type", 0).putExtra("title", "护肤知识").putExtra("categoryId", categoryId);
		ConsultationTypeActivity list = Robolectric.buildActivity(ConsultationTypeActivity.class, i).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.listview);
		View[] row = new View[1];
		waitFor(() -> {
			// Rows are rebuilt from the adapter on every pass, and rows without text01 are
			// skipped. When several rows match the title the last one is kept, because the loop
			// never stops early.
			for (int p = 0; rows.getAdapter() != null && p < rows.getAdapter().getCount(); p++) {
				View v = rows.getAdapter().getView(p, null, rows);
				if (v.findViewById(R.id.text01) != null && title.equals(text(v, R.id.text01)))
					row[0] = v;
			}
			return row[0] != null;
		});
		// The row view itself is clicked, not the list item.
		row[0].performClick();
		return next(list);
	}

	static int position(ListView list, String title) {
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object o = list.getAdapter().getItem(i);
			if (o instanceof ConsultationItem) {
				ConsultationItem item = (ConsultationItem) o;
				// A type 0 item is news and is matched on the news title; any other type is
				// matched on the activity's title. Entries that are not a ConsultationItem are
				// skipped, and -1 means the title is absent.
				if (title.equals(item.getType() == 0 ? item.getNews().getTitle() : item.getActivity().getTitle()))
					return i;
			}
		}
		return -1;
	}

	/** Opens the detail screen with the Intent and waits for its list header. */
	SelectedActivity open(Intent intent) throws Exception {
		controller = Robolectric.buildActivity(SelectedActivity.class, intent).setup();
		SelectedActivity a = controller.get();
		// The comment section becomes visible once the detail has loaded, so the wait ends on
		// that.
		waitFor(() -> a.findViewById(R.id.layout_comment).getVisibility() == View.VISIBLE);
		return a;
	}

	SelectedActivity open(String title) throws Exception {
		return open(fromFeed(title));
	}

	/** The rows of the comment list (the footer left out). */
	static List<View> rows(SelectedActivity a) {
		LinearLayoutForListView list = (LinearLayoutForListView) a.findViewById(R.id.linearLayoutForListView);
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++)
			if (list.getChildAt(i).findViewById(R.id.footview_text) == null)
				rows.add(list.getChildAt(i));
		return rows;
	}

	static View row(SelectedActivity a, String content) {
		// Returns the first row whose comment text equals the content exactly, or null when none
		// does.
		for (View row : rows(a))
			if (content.equals(text(row, R.id.comment)))
				return row;
		return null;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String text(SelectedActivity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** True once SelectedDetailResponseHandler (news/getById) has wired the box. */
	static boolean wired(CompoundButton box) {
		// Reads CompoundButton's private listener field through reflection; a null value means no
		// handler is attached yet.
		return ReflectionHelpers.getField(box, "mOnCheckedChangeListener") != null;
	}


	static String unique(String prefix) {
		// The nanoTime suffix keeps texts posted in different runs and tests distinct.
		return prefix + System.nanoTime();
	}

	static ViewGroup player(SelectedActivity a) {
		return (ViewGroup) a.findViewById(R.id.layout_videoplayer);
	}
}
