package com.torsabex;

import android.content.Context;
import android.content.Intent;

import com.torsabex.model.UserInfo2;
import com.torsabex.ui.activity.LoginActivity;
import com.torsabex.ui.activity.MainActivity;
import com.torsabex.ui.activity.WelcomeAcitvity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** A1: the splash screen routes to login without a saved user and to the main screen with one. */
public class StartTest extends AppTest {

	private Intent start() throws Exception {
		final WelcomeAcitvity welcome = Robolectric.buildActivity(WelcomeAcitvity.class).setup().get();
		screen(welcome, "welcome");
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = next(welcome)) != null);
		return next[0];
	}

	@Test
	public void withoutSavedUserOpensLogin() throws Exception {
		Intent intent = start();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		screen(Robolectric.buildActivity(LoginActivity.class, intent).setup().get(), "login");
	}

	@Test
	public void withSavedUserOpensMain() throws Exception {
		// the user as the login handlers put it: prefs sp_account and MyApplication (restored from them at start)
		RuntimeEnvironment.getApplication().getSharedPreferences("sp_account", Context.MODE_PRIVATE).edit()
				.putString("uid", "10001").putString("username", "13800000000").commit();
		UserInfo2 user = new UserInfo2();
		user.setId("10001");
		user.setUsername("13800000000");
		MyApplication.getInstance().setUserInfo(user);
		assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
	}
}
