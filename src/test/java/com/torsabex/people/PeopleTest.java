/*
 * Base for the profile tests. Before each test it writes the seed user's id and nickname to the
 * "sp_account" preferences and also sets the same user on MyApplication, so a screen finds a
 * signed-in user through either path. It also provides pull, which sends a synthetic drag to a
 * view.
 */
package com.torsabex.people;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torsabex.AppTest;
import com.torsabex.MyApplication;
import com.torsabex.model.UserInfo2;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;


/** Signs in the seed user (10001) as the app does after login; small gesture and server helpers. */
public abstract class PeopleTest extends AppTest {

	static final String USER = "10001";

	@Before
	public void signIn() {
		// commit writes the values at once, so a screen that is built straight afterwards reads
		// them.
		RuntimeEnvironment.getApplication().getSharedPreferences("sp_account", Context.MODE_PRIVATE).edit()
				.putString("uid", USER).putString("nickname", "小美").commit();
		UserInfo2 user = new UserInfo2();
		user.setId(USER);
		user.setNickname("小美");
		MyApplication.getInstance().setUserInfo(user);
	}

	/** A finger pulls the view down by dy pixels and lets go. */
	static void pull(View view, int dy) {
		long t = SystemClock.uptimeMillis();
		// The finger goes down at the view's horizontal middle and 5 pixels from the top.
		float x = view.getWidth() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 5 + dy * i / 10f, 0));
		// The finger lifts 120 ms after going down, at the full distance 5 + dy.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 5 + dy, 0));
	}

}
