/*
 * Checks the shelf's date rules without the network: DateUtils directly, then days left through
 * ResponseParser on a hand-built page reply, then tab sorting by seeding the shelf's home cache
 * before openShelf. owned and daysLeft wrap one product in one group, so each assertion isolates a
 * single product's status, opened date and opened shelf life. Expected values are built from today
 * with day(), so they hold on any run date in the fixed zone.
 */
package com.torsabex.shelf;

import android.view.View;
import android.widget.ListView;

import com.cvgbsgu.dfghud.R;
import com.torsabex.model.Product;
import com.torsabex.util.DateUtils;
import com.torsabex.util.PrefsObjectStore;
import com.torsabex.util.ResponseParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Issue 4: the date rules behind the shelf, with the default time zone fixed (Asia/Shanghai, see ShelfBase):
 * days left from the guarantee date, or from the opened date plus the opened shelf life; expired; soon.
 */
public class ShelfRulesTest extends ShelfBase {

	/** Days between today and a yyyy-MM-dd date; months added keep the day, clipped to the month's end. */
	@Test
	public void countsDaysAndAddsMonths() {
		// Whole calendar days from today: today is 0, tomorrow 1, yesterday -1.
		assertEquals(0, DateUtils.daysFromToday(day(0)));
		assertEquals(1, DateUtils.daysFromToday(day(1)));
		assertEquals(-1, DateUtils.daysFromToday(day(-1)));
		// The Date overload must agree with the string one.
		assertEquals(30, DateUtils.daysFromToday(DateUtils.parseDate(day(30), "yyyy-MM-dd")));
		// January 31 plus one month clips to the 29th in a leap year and to the 28th otherwise.
		assertEquals("2024-02-29", DateUtils.formatDate(DateUtils.addMonths(DateUtils.parseDate("2024-01-31", "yyyy-MM-dd"), 1), "yyyy-MM-dd"));
		assertEquals("2023-02-28", DateUtils.formatDate(DateUtils.addMonths(DateUtils.parseDate("2023-01-31", "yyyy-MM-dd"), 1), "yyyy-MM-dd"));
		// the pickers give dates without zero padding
		assertEquals(DateUtils.daysFromToday(day(5)), DateUtils.daysFromToday(day(5).replace("-0", "-")));
	}

	/**
	 * One owned-product entry shaped like the server's; only guarantee, status, openedDate and
	 * openedGuaranteePeriod vary, the other fields are fixed values the parser must accept. Here
	 * status 1 is unopened and 2 opened.
	 */
	JSONObject owned(String guarantee, int status, String openedDate, String openedPeriod) throws Exception {
		return new JSONObject().put("id", "x").put("updateTime", "2024-01-01 10:00:00").put("categoryName", "护肤")
				.put("coverUrl", "").put("buyDate", "").put("status", status).put("openedGuaranteePeriod", openedPeriod)
				.put("price", "").put("openedDate", openedDate).put("createTime", "2024-01-01 10:00:00")
				.put("guaranteePeriod", guarantee).put("markDelete", false);
	}

	/**
	 * Wraps the entry in a group titled like the cache's category inside a pager of one, parses
	 * the reply, and returns the first parsed product's remaining days.
	 */
	int daysLeft(JSONObject owned) throws Exception {
		JSONObject group = new JSONObject().put("title", "护肤").put("userProducts", new JSONArray().put(owned));
		String reply = new JSONObject().put("msg", "").put("pager", new JSONObject().put("totalCount", 1)
				.put("content", new JSONArray().put(group))).toString();
		Map<String, Object> page = ResponseParser.parseOwnedProductPage(reply);
		return ((List<Product>) page.get("content")).get(0).getRemainingDays();
	}

	/** Unopened: the guarantee date. Opened with a finite shelf life: the sooner of opened date + N months and the guarantee. */
	@Test
	public void daysLeftFromGuaranteeOrOpenedShelfLife() throws Exception {
		assertEquals(30, daysLeft(owned(day(30), 1, "", "6M")));
		assertEquals(30, daysLeft(owned(day(30), 1, day(-400), "1M"))); // not opened: the opened date is not read
		assertEquals(-3, daysLeft(owned(day(-3), 1, "", "12M")));      // expired 3 days ago
		assertEquals(200, daysLeft(owned(day(200), 2, day(-10), "∞")));  // opened, no opened limit

		String opened = day(-20);
		Calendar end = Calendar.getInstance();
		end.add(Calendar.DAY_OF_MONTH, -20);
		end.add(Calendar.MONTH, 1);
		// Rounding the millisecond difference gives whole days; e.g. opened 20 days ago in a
		// 31-day month, one month after opening is 31 - 20 = 11 days ahead.
		int oneMonthAfterOpening = (int) Math.round((DateUtils.parseDate(String.format("%tF", end), "yyyy-MM-dd").getTime()
				- DateUtils.parseDate(day(0), "yyyy-MM-dd").getTime()) / 86400000.0);
		assertEquals(oneMonthAfterOpening, daysLeft(owned(day(300), 2, opened, "1M")));    // the opened limit comes first
		assertEquals(5, daysLeft(owned(day(5), 2, opened, "1M")));                         // the guarantee comes first
		// The opened day was 20 days back, so ending on it gives -20 even with a guarantee 300
		// days away.
		assertEquals(-20, daysLeft(owned(day(300), 2, opened, "0M")));                    // "0M": ends on the opened day
	}

	/**
	 * A cached unopened product in the one cached group; only the guarantee date is set, so it
	 * alone decides the days left.
	 */
	Product cached(String name, int days, boolean deleted) {
		Product p = new Product();
		p.setId(name);
		p.setProductName(name);
		p.setGroupTitle("护肤");
		p.setStatus(1);
		p.setGuaranteePeriod(day(days));
		p.setDeleted(deleted);
		return p;
	}

	/**
	 * The tabs with the default warning window of 7 days: all = days left > 0; soon = 1..7, soonest first;
	 * expired = 0 or less (today counts as expired); bin = deleted, whatever the days. Counts are recomputed
	 * from the dates when the shelf is drawn from its cache.
	 */
	@Test
	public void sortsProductsIntoTheTabs() throws Exception {
		// Expected: all holds one, seven and eight (3); soon holds one and seven (2); expired
		// holds today and past (2); binned shows only in the bin despite its 5 days.
		ArrayList<Product> products = new ArrayList<Product>(Arrays.asList(cached("seven", 7, false), cached("one", 1, false),
				cached("eight", 8, false), cached("today", 0, false), cached("past", -3, false), cached("binned", 5, true)));
		products.get(0).setRemainingDays(999); // a stale cached count is not used
		// Written under the same home store and keys the shelf reads, before openShelf, so the
		// first drawing comes from this cache.
		PrefsObjectStore cache = new PrefsObjectStore(RuntimeEnvironment.getApplication(), "home");
		cache.putObject("titles", new ArrayList<String>(Arrays.asList("护肤")));
		cache.putObject("products", products);
		openShelf();
		// Position 0 of the grouped list is the tab bar that holds the badges.
		View tabs = list().getAdapter().getView(0, null, list());
		assertEquals(3, badge(tabs, R.id.use_num));
		assertEquals(2, badge(tabs, R.id.use_num_02));
		assertEquals(2, badge(tabs, R.id.use_num_03));
		assertEquals(View.GONE, tabs.findViewById(R.id.use_num_04).getVisibility()); // the bin shows no count
		// Inside the 7-day window the label reads "仅剩"; eight days, outside it, reads "剩余".
		assertEquals("仅剩 7 天", text(row("seven"), R.id.surplus_time));
		assertEquals("剩余 8 天", text(row("eight"), R.id.surplus_time));
		assertNull(row("today"));

		// lab_03 is the expired tab, where today's product shows with 0 days.
		tabs.findViewById(R.id.lab_03).performClick();
		assertEquals("已过期 0 天", text(row("today"), R.id.surplus_time));
		assertEquals("已过期 3 天", text(row("past"), R.id.surplus_time));
		tabs.findViewById(R.id.lab_04).performClick();
		assertNotNull(row("binned"));
		assertNull(row("past"));
		// The soon tab draws a separate flat ListView whose position 0 is the tab bar.
		tabs.findViewById(R.id.lab_02).performClick();
		ListView soon = (ListView) root.findViewById(R.id.listView);
		assertEquals(3, soon.getAdapter().getCount()); // tab bar + 2
		// Soonest first: one day before seven.
		assertEquals("one", text(soon.getAdapter().getView(1, null, soon), R.id.name));
		assertEquals("seven", text(soon.getAdapter().getView(2, null, soon), R.id.name));
	}
}
