/*
 * Holds a date pattern and counts whole days between two dates from their millisecond difference.
 */
package com.ixdetor.util;

import java.util.Date;

public class DateUtil {

	public static String DATE_FORMAT = "yyyy-MM-dd HH:mm";

	public static int getElapsedDays(Date startDate, Date endDate) {
		long difference = endDate.getTime() - startDate.getTime();
		long secondsInMilli = 1000;
		long minutesInMilli = secondsInMilli * 60;
		long hoursInMilli = minutesInMilli * 60;
		long daysInMilli = hoursInMilli * 24;

		// Integer division truncates, so 47 hours gives 1 day.
		long elapsedDays = difference / daysInMilli;
		return (int) elapsedDays;
	}
}
