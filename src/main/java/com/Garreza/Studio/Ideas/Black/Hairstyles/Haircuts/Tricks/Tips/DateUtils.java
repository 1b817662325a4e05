/*
 * Formats and parses timestamps as yyyy-MM-dd HH:mm:ss in UTC. A new SimpleDateFormat is built for
 * every call, so no formatter is shared between threads.
 */
package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Timestamps as text in UTC, written so that they sort as they compare. */
public class DateUtils {
    private static SimpleDateFormat format() {
        // Locale.US keeps the digits ASCII whatever the device locale, so text written here parses
        // back and sorts in time order.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String getCurrentTime() {
        return format().format(new Date());
    }

    /** The time that getCurrentTime() wrote, or null for other text. */
    public static Date parseDate(String date) {
        try {
            return format().parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
