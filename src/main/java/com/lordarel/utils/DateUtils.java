/*
 * Formats and parses dates with SimpleDateFormat, and turns millisecond gaps into relative text.
 * Each call builds a new formatter, so no format object is shared between threads. Parsing is
 * strict and trims its input.
 */
package com.lordarel.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具。formatDateTime 和 formatDateTime2 的结果都能被 parseDateTime 解析回来，入库时依赖这一点
 */
public final class DateUtils {
	private static final String DATE = "yyyy-MM-dd";
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	private static final String DATE_TIME2 = "yyyy-MM-dd HH:mm";
	private static final String DATE_TIME3 = "MM-dd HH:mm";

	/**
	 * Millisecond units for formatDateDifference: 60000, 3600000 and 86400000.
	 */
	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	private DateUtils() {
	}

	public static Date getDate(long ms) {
		return new Date(ms);
	}

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	public static String formatDate(Date date) {
		return format(date, DATE);
	}

	public static String formatDateTime(Date date) {
		return format(date, DATE_TIME);
	}

	public static String formatDateTime2(Date date) {
		return format(date, DATE_TIME2);
	}

	public static String formatDateTime3(Date date) {
		return format(date, DATE_TIME3);
	}

	/**
	 * "yyyy-MM-dd"，解析不了返回 null
	 */
	public static Date parseDate(String text) {
		return parse(text, DATE);
	}

	/**
	 * 接受 formatDateTime 和 formatDateTime2 的格式；null、空串或解析不了返回 null
	 */
	public static Date parseDateTime(String text) {
		Date date = parse(text, DATE_TIME);
		// DATE_TIME is tried first. The shorter pattern would also accept a text with seconds,
		// since parse stops after the minutes, and the seconds would be dropped.
		return date != null ? date : parse(text, DATE_TIME2);
	}

	private static Date parse(String text, String pattern) {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		// Non-lenient parsing makes an out-of-range field such as month 13 fail instead of rolling
		// over into the next year.
		format.setLenient(false);
		try {
			return format.parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 审核时间文本转毫秒：日期文本或毫秒数字，空串为 0
	 */
	public static long convert2long(String text) {
		// The literal text "null" is treated as empty too.
		if (text == null || text.trim().length() == 0 || "null".equals(text)) {
			return 0;
		}
		// A date text is tried before a plain number. A number that neither date pattern accepts
		// is read as milliseconds, and anything else gives 0.
		Date date = parseDateTime(text);
		if (date != null) {
			return date.getTime();
		}
		try {
			return Long.parseLong(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 刚刚 / N分钟前 / N小时前 / N天前
	 */
	public static String formatDateDifference(long diff) {
		// For example, a diff of 7200000 ms is not under HOUR but is under DAY, so it gives 2小时前;
		// a negative diff also gives 刚刚.
		if (diff < MINUTE) {
			return "刚刚";
		} else if (diff < HOUR) {
			return diff / MINUTE + "分钟前";
		} else if (diff < DAY) {
			return diff / HOUR + "小时前";
		}
		return diff / DAY + "天前";
	}

	/**
	 * 从 start 起经过的毫秒数，用于日志
	 */
	public static long elaps(long start) {
		return System.currentTimeMillis() - start;
	}

	public static String getSpentTime(long start) {
		return elaps(start) + "ms";
	}
}
