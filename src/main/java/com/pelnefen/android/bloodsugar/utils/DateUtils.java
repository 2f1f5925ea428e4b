/*
 * Converts epoch milliseconds to "yyyy-MM-dd HH:mm:ss" strings and shifts such strings by days,
 * minutes or seconds. Every shift goes through the private add helper, which parses, adds and
 * formats again. Each call builds its own SimpleDateFormat, so no formatter instance is shared
 * between calls. All results use the device's default time zone.
 */
package com.pelnefen.android.bloodsugar.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 时间工具，时间串格式为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getTimeByMillis(long millis) {
        return new SimpleDateFormat(PATTERN).format(new Date(millis));
    }

    public static String addDateDay(String date, int day) {
        return add(date, Calendar.DAY_OF_MONTH, day);
    }

    public static String addDateMinut(String date, int minute) {
        return add(date, Calendar.MINUTE, minute);
    }

    public static String addDateSecond(String date, int second) {
        return add(date, Calendar.SECOND, second);
    }

    /**
     * 今天及前两天的日期(yyyy-MM-dd)，与日志文件名中的日期一致
     */
    public static List<String> lastThreeDay() {
        List<String> days = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Index 0 is today, so the list runs from newest to oldest.
        for (int i = 0; i < 3; i++) {
            days.add(format.format(c.getTime()));
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return days;
    }

    /**
     * Calendar.add carries into larger fields, so adding 45 seconds to 23:59:30 on a month's last
     * day gives 00:00:15 on the first day of the next month. Text that cannot be parsed becomes an
     * IllegalArgumentException whose message is the input string.
     */
    private static String add(String date, int field, int amount) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
        c.add(field, amount);
        return format.format(c.getTime());
    }
}
