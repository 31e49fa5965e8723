/*
 * Checks where the splash screen sends the app. start builds WelcomeAcitvity, takes a screenshot
 * and waits until it has started its next activity. Each test compares that Intent with the
 * expected screen and then opens the screen for a screenshot.
 */
package com.torsabex;

import android.content.Context;
import android.content.Intent;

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
		// A one-element array lets the lambda hand the Intent back, since a lambda can't assign a
		// local.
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
		// the user as the login handlers save it; the next start of the app restores it from the prefs
		RuntimeEnvironment.getApplication().getSharedPreferences("sp_account", Context.MODE_PRIVATE).edit()
				.putString("uid", "10001").putString("username", "13800000000").commit();
		MyApplication.getInstance().onCreate();
		// Asserted before the splash runs, so a failure here points at restoring the user rather
		// than at routing.
		assertEquals("10001", MyApplication.getInstance().getUserInfo().getId());
		Intent intent = start();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		screen(Robolectric.buildActivity(MainActivity.class, intent).setup().get(), "main");
	}
}
