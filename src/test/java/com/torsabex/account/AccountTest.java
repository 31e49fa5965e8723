/*
 * Drives the password login, registration, password reset and third-party sign-in buttons through
 * their screens against the stub server. Each test checks what the flow leaves in the account
 * prefs, in the application's user and in the next started activity.
 */
package com.torsabex.account;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.cvgbsgu.dfghud.R;
import com.torsabex.MyApplication;
import com.torsabex.ui.activity.LoginActivity;
import com.torsabex.ui.activity.MainActivity;
import com.torsabex.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A2 password login, A3 register, A4 reset password, A5 third-party buttons. */
public class AccountTest extends AccountBase {

	@Test
	public void passwordLoginSavesUserAndOpensMain() throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.edit_account, "13800000000");
		// The time suffix makes the wrong password differ on every run.
		type(login, R.id.edit_pwd, "wrong-" + System.nanoTime());
		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// The rejected login must not have started any activity.
		assertNull(next(login));

		type(login, R.id.edit_pwd, "123456");
		login.findViewById(R.id.btn_login).performClick();
		final Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = next(login)) != null);
		assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
		assertEquals("10001", account().getString("uid", null));
		assertEquals("10001", MyApplication.getInstance().getUserInfo().getId());
		screen(Robolectric.buildActivity(MainActivity.class, started[0]).setup().get(), "main");
	}

	@Test
	public void emptyPasswordIsRefused() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.edit_account, "13800000000");
		login.findViewById(R.id.btn_login).performClick();
		// Checked without waiting: the empty password is refused before any request is made, so
		// the toast is already shown.
		assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
		assertNull(MyApplication.getInstance().getUserInfo());
	}

	@Test
	public void registerThenResetPassword() throws Exception {
		String tel = newMobile();
		Intent main = register(tel, "first1", 0);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		String uid = account().getString("uid", null);
		assertEquals(tel, account().getString("username", null));
		assertEquals(uid, MyApplication.getInstance().getUserInfo().getId());

		// the reset signs in again with the new password (RegisterLoginResponseHandler)
		account().edit().clear().commit();
		MyApplication.getInstance().setUserInfo(null);
		main = register(tel, "second2", 1);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The reset keeps the account, so the uid matches the one from registration.
		assertEquals(uid, account().getString("uid", null));
		assertEquals(uid, MyApplication.getInstance().getUserInfo().getId());
	}

	@Test
	public void thirdPartyButtonsReportTheSignInAnswer() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.wechat).performClick();
		// This toast is shown at once on click, while the next two buttons are waited for because
		// their answers arrive later.
		assertEquals("您未安装微信", ShadowToast.getTextOfLatestToast());
		login.findViewById(R.id.qq).performClick();
		waitFor(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast()));
		login.findViewById(R.id.weibo).performClick();
		waitFor(() -> "取消授权".equals(ShadowToast.getTextOfLatestToast()));
		// None of the buttons signed in or opened another screen.
		assertNull(next(login));
		assertNull(MyApplication.getInstance().getUserInfo());
		// WeChat answers by starting <package>.wxapi.WXEntryActivity: the app's handler takes it
		ActivityInfo entry = login.getPackageManager().getActivityInfo(
				new ComponentName(login.getPackageName(), login.getPackageName() + ".wxapi.WXEntryActivity"), 0);
		// The component looked up by package name must point at the app's WXEntryActivity.
		assertEquals(WXEntryActivity.class.getName(), entry.targetActivity);
	}
}
