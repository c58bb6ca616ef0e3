package com.fennemex.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间的格式化与换算
 */
public class DateUtil {

	private static final String DATE = "yyyy-MM-dd";
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	private static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** 当前日期 yyyy-MM-dd */
	public static String getCurrentDate() {
		return format(new Date(), DATE);
	}

	/** 当前时间 yyyy-MM-dd HH:mm:ss */
	public static String getStandardTime() {
		return format(new Date(), DATE_TIME);
	}

	/** 当前毫秒数 */
	public static long getCurrentTime() {
		return System.currentTimeMillis();
	}

	/** 时间戳, 用作请求地址的防缓存参数 */
	public static long getTimestamp() {
		return System.currentTimeMillis();
	}

	public static int getCurrentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/** 按格式解析为毫秒数, 解析失败返回 0 */
	public static long parseToMillis(String time, String pattern) throws ParseException {
		if (time == null || time.length() == 0) {
			return 0;
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim()).getTime();
	}

	/** 解析 yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd */
	public static long parseToMillis(String time) {
		try {
			if (time != null && time.trim().length() > DATE.length()) {
				return parseToMillis(time, DATE_TIME);
			}
			return parseToMillis(time, DATE);
		} catch (ParseException e) {
			LogUtil.e("DateUtil", e.toString());
			return 0;
		}
	}

	/** 把 "2015-3-5" 之类补齐为 "2015-03-05" */
	public static String dateFormat(String date) {
		long millis = parseToMillis(date);
		return millis == 0 ? date : format(new Date(millis), DATE);
	}

	/** 今天 0 点的毫秒数 */
	public static long getStartTime() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/** 今天最后一毫秒 */
	public static long getEndTime() {
		return getStartTime() + 24L * 3600 * 1000 - 1;
	}

	public static boolean isBetween(long time, long start, long end) {
		return time >= start && time <= end;
	}

	/** 从 since 到 now 是否已超过 validity 毫秒 */
	public static boolean isExpired(long validity, long now, long since) {
		return now - since > validity;
	}
}
