/*
 * Replacement for the generated code's runtime: the DateTime keyword, times in milliseconds since the epoch.
 */
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;

public class DateTime {
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static void setDateFormat(String pattern) {
		dateFormat = new SimpleDateFormat(pattern);
	}

	/** The date of ticks in the format set by setDateFormat. */
	public static String Date(long ticks) {
		return dateFormat.format(new java.util.Date(ticks));
	}
}
