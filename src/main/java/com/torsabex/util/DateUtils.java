/*
 * Static date helpers built on SimpleDateFormat and Calendar. They cover parsing and formatting by
 * pattern, whole-day distance from today, month arithmetic and compact duration text. Most calls
 * make a fresh formatter through getFormat. The day-distance methods compare against today's date
 * parsed back to midnight.
 */
package com.torsabex.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

	/**
	 * Weekday names indexed from Sunday at 0, matching Calendar.DAY_OF_WEEK minus one.
	 */
	static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
	public static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

	public static SimpleDateFormat getFormat(String format){
		return new SimpleDateFormat(format,Locale.getDefault());
	}

	/** 格式化毫秒数 */
	public static String formatMillis(final long millis,String format){
		return new SimpleDateFormat(format).format(new Date(millis));
	}

	/** 字符串转Date，失败返回null */
	public static Date parseDate(String str,String scheme){
		try {
			SimpleDateFormat format = getFormat(scheme);
			// Strict parsing rejects out-of-range fields, such as month 13, instead of rolling
			// them over; any failure, including null input, returns null.
			format.setLenient(false);
			return format.parse(str);
		} catch (Exception e) {
		}
		return null;
	}

	public static String formatDate(Date date, String format){
		try {
			return getFormat(format).format(date);
		} catch (Exception e) {
			// A null date or an invalid pattern yields an empty string.
			return "";
		}
	}

	public static long daysFromToday(String date) {
		String today = getToday();
		Date start = parseDate(today, "yyyy-MM-dd");
		Date end = parseDate(date, "yyyy-MM-dd");
		// Both sides are at midnight, and rounding absorbs a 23- or 25-hour day around a clock
		// change: tomorrow gives 1 and yesterday gives -1.
		return Math.round((end.getTime() - start.getTime()) / (1000.0 * 60 * 60 * 24));
	}

	public static long daysFromToday(Date time)  {
		String today = getToday();
		Date start = parseDate(today, "yyyy-MM-dd");
		// The time of day counts here: today at 18:00 is 0.75 days ahead and rounds to 1, while
		// today at 06:00 rounds to 0.
		return Math.round((time.getTime() - start.getTime()) / (1000.0 * 60 * 60 * 24));
	}

	public static Date addMonths(Date time, int m) {
		Calendar now = Calendar.getInstance();
		// A null time starts from now; Calendar clamps the day, so the 31st plus one month lands
		// on the last day of a 30-day month.
		if (time != null) now.setTime(time);
		now.add(Calendar.MONTH, m);
		return now.getTime();
	}

	public static String getToday() {
		return formatDate(new Date(), "yyyy-MM-dd");
	}

	public static String formatDuration(long second) {
		long day = second / (60 * 60 * 24);
		long hour = (second - day * (60 * 60 * 24)) / (60 * 60);
		long min = (second - day * (60 * 60 * 24) - hour * (60 * 60)) / 60;
		long sec = (second - day * (60 * 60 * 24) - hour * (60 * 60) - min * 60) / 1;
		long mill = second - day * (60 * 60 * 24) - hour * (60 * 60) - min * 60 - sec * 1;
		String strDay = day < 10 ? "0" + day : "" + day;
		String strHour = hour < 10 ? "0" + hour : "" + hour;
		String strMin = min < 10 ? "0" + min : "" + min;
		String strSec = sec < 10 ? "0" + sec : "" + sec;
		String strMill = mill < 10 ? "0" + mill : "" + mill;
		strMill = mill < 100 ? "0" + strMill : "" + strMill;
		// Days and hours appear only when needed: 65 seconds gives "01:05", 3725 gives "01:02:05",
		// and 90061 gives "01:01:01:01".
		return (day > 0 ? strDay + ":" : "") + (day > 0 || hour > 0 ? strHour + ":" : "") + strMin + ":" + strSec;
	}
}
