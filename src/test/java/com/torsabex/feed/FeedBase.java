/*
 * Base for the feed tests, holding the signed-in user and the feed tab. signIn writes the user to
 * prefs "sp_account" and to MyApplication, and so it must run before openFeed. openFeed adds
 * ConsultationFragment to a plain FragmentActivity and keeps both in fields, which later steps
 * read (next(host), feed.getView()). row finds the adapter position of an item, and view builds a
 * fresh view for a position. pull triggers a refresh.
 */
package com.torsabex.feed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cvgbsgu.dfghud.R;
import com.torsabex.AppTest;
import com.torsabex.MyApplication;
import com.torsabex.model.ConsultationItem;
import com.torsabex.model.UserInfo2;
import com.torsabex.ui.consultation.ConsultationFragment;

import org.json.JSONObject;
import android.os.Looper;
import in.srain.cube.views.ptr.PtrFrameLayout;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Feed tests: the signed-in user and the feed tab hosted as MainActivity hosts it. */
abstract class FeedBase extends AppTest {

	/**
	 * The activity that starts every intent the feed sends. Each openFeed replaces it, so
	 * next(host) sees only the latest feed.
	 */
	FragmentActivity host;
	ConsultationFragment feed;

	/** Puts the user in as the app does after login (prefs "sp_account" + MyApplication). */
	static void signIn(String id, String phone, int coins) {
		// commit() writes the prefs at once, so the user is stored before any screen reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("sp_account", Context.MODE_PRIVATE).edit()
				.putString("uid", id).putString("phone", phone).putInt("currIntegral", coins).commit();
		UserInfo2 user = new UserInfo2();
		user.setId(id);
		user.setPhone(phone);
		user.setCurrIntegral(coins);
		MyApplication.getInstance().setUserInfo(user);
	}

	/** A user the backend makes on its first third-party login (100 coins), so every run can apply afresh. */
	static void signInNewUser() throws Exception {
		// A unique nanoTime username means every call makes a new account. Its id is read from
		// "obj.id" in the JSON reply.
		String body = api("user/login", "type=1&nickname=feed&username=feed" + System.nanoTime());
		signIn(new JSONObject(body).getJSONObject("obj").getString("id"), "", 100);
	}

	/** MainActivity's first tab: the feed fragment added to the activity and shown; waits for banners and the first page. */
	ListView openFeed() throws Exception {
		host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		feed = new ConsultationFragment();
		// commitNow runs the transaction at once, so the fragment's view exists on the next line.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
		final ListView list = (ListView) feed.getView().findViewById(R.id.listview);
		// The list is returned only once it is visible, which is the sign that loading has
		// finished.
		waitFor(() -> list.getVisibility() == View.VISIBLE);
		return list;
	}

	/** List position of the row showing the news (type 0) or activity with this id. */
	static int row(ListView list, boolean news, int id) {
		ListAdapter a = list.getAdapter();
		// Items that are not a ConsultationItem, such as the header and footer rows, are skipped
		// by the instanceof check.
		for (int p = 0; p < a.getCount(); p++) {
			Object o = a.getItem(p);
			if (o instanceof ConsultationItem) {
				ConsultationItem item = (ConsultationItem) o;
				// Type 0 is compared against the news id, and any other type against the activity
				// id.
				if (news ? item.getType() == 0 && item.getNews().getId() == id
						: item.getType() != 0 && item.getActivity().getId() == id)
					return p;
			}
		}
		// Throwing instead of returning -1 means callers can use the position directly, and a
		// missing row fails the test.
		throw new AssertionError("row not shown: " + (news ? "news " : "activity ") + id);
	}

	/** Pull to refresh. The header's scroll animation runs on the paused clock, so it is given no duration here. */
	static void pull(PtrFrameLayout ptr) {
		ptr.setDurationToClose(0);
		ptr.setDurationToCloseHeader(0);
		ptr.autoRefresh(true, 0);
		// Idling 200 ms of main-looper time lets the refresh trigger run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	static View view(ListView list, int position) {
		// Passing a null convertView builds a new view on every call, so clicks act on that view
		// and not on a child shown in the list.
		return list.getAdapter().getView(position, null, list);
	}
}
