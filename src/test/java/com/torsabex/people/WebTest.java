/*
 * Opens WebActivity with a url and a title, the way the help link opens it. It then calls its
 * WebChromeClient and WebViewClient directly through ShadowWebView to check the progress bar,
 * links that load inside the page, and a back key that steps through the history before the screen
 * finishes.
 */
package com.torsabex.people;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cvgbsgu.dfghud.R;
import com.torsabex.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G5: the web page viewer, opened as the batch tab's help link opens it. */
public class WebTest extends PeopleTest {

	@Test
	public void pageShowsProgressAndGoesBackThroughHistory() throws Exception {
		String url = "http://app.service.example:8080/web/ws/term/batch";
		Context ctx = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(ctx, WebActivity.class).putExtra("url", url).putExtra("title", "关于查批号");
		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		screen(web, "web");
		WebView view = (WebView) web.findViewById(R.id.webview);
		ShadowWebView shadow = shadowOf(view);
		assertEquals("关于查批号", ((TextView) web.findViewById(R.id.title)).getText().toString());
		// The page url is loaded while the activity is being set up.
		assertEquals(url, shadow.getLastLoadedUrl());

		ProgressBar bar = (ProgressBar) web.findViewById(R.id.pb);
		// The progress callback is called directly. At 40 the bar shows that value and stays
		// visible.
		shadow.getWebChromeClient().onProgressChanged(view, 40);
		assertEquals(40, bar.getProgress());
		assertEquals(View.VISIBLE, bar.getVisibility());
		shadow.getWebChromeClient().onProgressChanged(view, 100);
		// At 100 the bar is hidden.
		assertEquals(View.GONE, bar.getVisibility());

		// a link stays in the page; back returns through the history before closing
		String link = "http://app.service.example:8080/web/ws/term/level";
		// Returning true means the screen handles the link itself and loads it in the same
		// WebView.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, link));
		assertEquals(link, shadow.getLastLoadedUrl());
		// the shadow WebView has no page engine: record both visited pages as the engine would
		shadow.pushEntryToHistory(url);
		shadow.pushEntryToHistory(link);
		// With two history entries, back goes back once and the screen consumes the key.
		assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(web.isFinishing());
		// The return value is not checked here. What matters is that goBack is not called a second
		// time.
		web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("no history left: the screen gets the key", 1, shadow.getGoBackInvocations());
		// The screen's return button finishes the activity.
		web.findViewById(R.id.retrun).performClick();
		assertTrue(web.isFinishing());
	}
}
