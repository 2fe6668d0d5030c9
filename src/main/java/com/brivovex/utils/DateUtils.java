package com.brivovex.utils;

import android.content.Context;

import com.brivovex.App;
import com.brivovex.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server sends and takes dates as ASP.NET JSON strings: "/Date(1469788200000-0400)/" holds
 * the epoch milliseconds, then an optional offset that does not change the instant. Dates are
 * shown in the device's time zone.
 */
public class DateUtils {

    private static final Pattern ASP_DATE = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/");

    private DateUtils() {
    }

    private static Date parse(String aspDate) throws ParseException {
        Matcher matcher = aspDate == null ? null : ASP_DATE.matcher(aspDate);
        if (matcher == null || !matcher.find()) {
            throw new ParseException(String.valueOf(aspDate), 0);
        }
        return new Date(Long.parseLong(matcher.group(1)));
    }

    /**
     * 0 when the string is not an ASP date.
     */
    public static long getMillis(String aspDate) {
        try {
            return parse(aspDate).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String formatToASP(Date date) {
        return "/Date(" + date.getTime() + ")/";
    }

    /**
     * "" when the string is not an ASP date.
     */
    public static String format(String aspDate, String pattern) {
        try {
            return format(parse(aspDate), pattern);
        } catch (ParseException e) {
            return "";
        }
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * "July 2016".
     */
    public static String formatToMonthYear(String aspDate) {
        return format(aspDate, "MMMM yyyy");
    }

    /**
     * Whether date a is earlier than date b.
     */
    public static boolean before(String a, String b) {
        return getMillis(a) < getMillis(b);
    }

    public static boolean isToday(Date date) {
        return android.text.format.DateUtils.isToday(date.getTime());
    }

    /**
     * Whether now lies between start (included) and end (excluded).
     */
    public static boolean isLive(String start, String end) {
        long now = System.currentTimeMillis();
        return now >= getMillis(start) && now < getMillis(end);
    }

    /**
     * "5 minutes ago", "2 hours ago" and so on.
     */
    public static String getAgoText(Context context, String aspDate) {
        return android.text.format.DateUtils.getRelativeTimeSpanString(getMillis(aspDate),
                System.currentTimeMillis(), android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * A duration as "01:05:09".
     */
    public static String formatToHourMinuteSecond(long millis) {
        return String.format(Locale.US, "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) % 60, TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
    }

    /**
     * "Today", "Yesterday", or the date such as "July 29, 2016".
     */
    public static String formatToYesterdayOrToday(String aspDate) throws ParseException {
        long millis = parse(aspDate).getTime();
        if (android.text.format.DateUtils.isToday(millis)) {
            return App.getInstance().getString(R.string.today);
        } else if (android.text.format.DateUtils.isToday(millis + android.text.format.DateUtils.DAY_IN_MILLIS)) {
            return App.getInstance().getString(R.string.yesterday);
        }
        return format(new Date(millis), "MMMM dd, yyyy");
    }

    /**
     * Whether the two dates fall on different calendar days.
     */
    public static boolean dateDiff(String previous, String current) {
        return !format(previous, "yyyyMMdd").equals(format(current, "yyyyMMdd"));
    }
}
