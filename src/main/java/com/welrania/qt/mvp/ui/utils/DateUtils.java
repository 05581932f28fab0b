/*
 * Formats and parses dates and breaks millisecond durations into day, hour and minute text. The
 * fixed-pattern helpers reuse the static formatters, while formatDate, formatTimestamp, parseDate
 * and formatDateMinute build a new formatter on each call. The three duration methods share the
 * same cascade: divide by a unit, subtract that part, and pass the remainder on to the next
 * smaller unit.
 */
package com.welrania.qt.mvp.ui.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {
	
	/**
	 * 日期
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 年月日
	 */
	private static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

	/**
	 * 日期时间
	 */
	private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * 小时：分钟
	 */
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

	/**
	 * Returns only the minutes within the current hour, padded to two digits. For 3,723,000 ms (1
	 * h 2 min 3 s): days 0, hours 1, remainder 123,000, minutes 2, giving "02". A null duration
	 * throws on unboxing.
	 */
	public static String formatMinutesPart(Long duration) {
	int msPerSecond = 1000;
	int msPerMinute = msPerSecond * 60;
	int msPerHour = msPerMinute * 60;
	int msPerDay = msPerHour * 24;

	Long elapsedDays = duration / msPerDay;
	Long i = duration - (elapsedDays * msPerDay);
	Long elapsedHours = i / msPerHour;
	i = i - (elapsedHours * msPerHour);
	Long elapsedMinutes = i / msPerMinute;
	i = i - (elapsedMinutes * msPerMinute);
	Long elapsedSeconds = i / msPerSecond;
	i = i - (elapsedSeconds * msPerSecond);

	StringBuffer sb = new StringBuffer();
	/**
	 * 计算相差的分钟
	 */
	if (elapsedMinutes > 0) {
	if (elapsedMinutes >= 10) {
	sb.append(elapsedMinutes);
	} else {
	sb.append("0" + elapsedMinutes);
	}
	} else {
	// Zero minutes yields a single "0", not "00".
	sb.append("0");
	}
	return sb.toString();
	}
	
	/**
	 * 将Date转换为指定格式的字符串
	 * 
	 * @param date   待转换的date
	 * @param format 指定的格式
	 * @return 格式化的时间字符串
	 */
	public static String formatDate(Date date, String format) {
		// A null date gives null, and a null or empty pattern falls back to the full date-time
		// pattern.
		if (date == null) {
			return null;
		}
		SimpleDateFormat sdf = null;
		if (format == null || format.length() == 0) {
			format = "yyyy-MM-dd HH:mm:ss";
		}
		sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}

	/**
	 * 将long类型的时间戳转换为指定格式的String字符串
	 * 
	 * @param time 待转换的long型时间戳
	 * @return 格式化的时间字符串
	 */
	public static String formatTimestamp(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Format(Object) accepts the boxed long as epoch milliseconds and renders it in the
        // default time zone.
        String data = sdf.format(time);
        return data;
	}


/**
 * 将毫秒时长格式化为日、时、分
 */
public static String formatDurationDhm(Long duration) {

	int msPerSecond = 1000;
	int msPerMinute = msPerSecond * 60;
	int msPerHour = msPerMinute * 60;
	int msPerDay = msPerHour * 24;

	// Example: 90,061,000 ms gives 1 day, then 3,661,000 left, which is 1 hour, 1 minute and 1
	// second.
	Long elapsedDays = duration / msPerDay;
	Long i = duration - (elapsedDays * msPerDay);
	Long elapsedHours = i / msPerHour;
	i = i - (elapsedHours * msPerHour);
	Long elapsedMinutes = i / msPerMinute;
	i = i - (elapsedMinutes * msPerMinute);
	Long elapsedSeconds = i / msPerSecond;
	i = i - (elapsedSeconds * msPerSecond);
	Long elapsedMilliseconds = i;

	/**
	 * 每小时 = 60分钟，每分钟等于60秒
	 */
	StringBuffer sb = new StringBuffer();
	/**
	 * 计算相差的天数
	 */
	if (elapsedDays > 0) {
	// Each zero part is left out and seconds are dropped, so the example gives "1天01小时01分" and
	// anything under a minute gives "".
	sb.append(elapsedDays + "天");
	}
	/**
	 * 计算相差的小时数
	 */
	if (elapsedHours > 0) {
		if (elapsedHours >= 10) {
	sb.append(elapsedHours + "小时");
		} else {
	sb.append("0" + elapsedHours+ "小时");
		}
		}
		/**
		 * 计算相差的分钟数
		 */
		if (elapsedMinutes > 0) {
		if (elapsedMinutes >= 10) {
	sb.append(elapsedMinutes + "分");
		} else {
	sb.append("0" + elapsedMinutes+ "分");
		}
		}

	return sb.toString();
	}

	/**
	 * 将毫秒时长格式化为日、时
	 */
	public static String formatDurationDh(Long duration) {

		int msPerSecond = 1000;
		int msPerMinute = msPerSecond * 60;
		int msPerHour = msPerMinute * 60;
		int msPerDay = msPerHour * 24;

		// The same cascade, but only days and hours are printed. For example, 2 h 30 min gives
		// "02小时", and less than an hour gives "".
		Long elapsedDays = duration / msPerDay;
		Long i = duration - (elapsedDays * msPerDay);
		Long elapsedHours = i / msPerHour;
		i = i - (elapsedHours * msPerHour);
		Long elapsedMinutes = i / msPerMinute;
		i = i - (elapsedMinutes * msPerMinute);
		Long elapsedSeconds = i / msPerSecond;
		i = i - (elapsedSeconds * msPerSecond);
		Long elapsedMilliseconds = i;

		/**
		 * 每小时 = 60分钟，每分钟等于60秒
		 */
		StringBuffer sb = new StringBuffer();
		/**
		 * 计算相差的天数
		 */
		if (elapsedDays > 0) {
			sb.append(elapsedDays + "天");
		}
		/**
		 * 计算相差的小时数
		 */
		if (elapsedHours > 0) {
			if (elapsedHours >= 10) {
				sb.append(elapsedHours + "小时");
			} else {
				sb.append("0" + elapsedHours+ "小时");
			}
		}

		return sb.toString();
	}
	
	public static Date now() {
	return new Date();
	
	}

	/**
	 * A null or empty input gives null. A parse failure is printed and also gives null, so callers
	 * cannot tell the two cases apart. The default pattern stops at minutes.
	 */
	public static Date parseDate(String date,String pattern) {
		if(date!=null && date.length() != 0) {
			if(pattern == null || pattern.length() == 0) {
				pattern = "yyyy-MM-dd HH:mm";
			}
			Date d = null;
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(pattern);
				d = sdf.parse(date);
			}catch(Exception e) {
				e.printStackTrace();
			}
			return d;
		}
		return null;
	}
	
	public static Date addToDate(Date date,int calendarField,int amount) {
		// Calendar.add carries into larger fields and clamps the day of month, so 31 January plus
		// one month gives the last day of February.
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(calendarField, amount);
		return c.getTime();
	}
	
	public static Date addMonths(Date date,int amount) {
		return addToDate(date, Calendar.MONTH, amount);
	}

	public static String getTodayChinese() {
		// Uses the shared year-month-day formatter with Chinese unit characters and the current
		// default time zone.
		return chineseDateFormat.format(now());
	}

	public static String formatDateTime(Date date){
		return dateTimeFormat.format(date);
	}


	/**
	 * Unlike parseDate, this throws ParseException instead of returning null.
	 */
	public static Date parseDateTime(String dateTime)throws ParseException {
		return dateTimeFormat.parse(dateTime);
	}

	//时间戳转时间 具体到分钟
	public static String formatDateMinute(long time) {
		// Renders epoch milliseconds to minute precision in the default time zone.
		Date date = new Date(time);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String data = sdf.format(date);
		return data;
	}

}
