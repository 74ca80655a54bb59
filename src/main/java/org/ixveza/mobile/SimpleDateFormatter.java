/*
 * Parses feed datetimes to epoch millis and formats millis with a given pattern. Both steps use
 * the default time zone and locale, so the calendar date survives the round trip.
 */
package org.ixveza.mobile;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SimpleDateFormatter {

	/* Datetime as written in the feeds */
	private static final String FEED_DATETIME = "yyyy-MM-dd HH:mm:ss";

	public static long getDatetimeInMillis(String sDatetime) throws ParseException {
		return new SimpleDateFormat(FEED_DATETIME).parse(sDatetime).getTime();
	}

	public static String getDate(long lMillis, String sPattern) {
		return new SimpleDateFormat(sPattern).format(new Date(lMillis));
	}
}
