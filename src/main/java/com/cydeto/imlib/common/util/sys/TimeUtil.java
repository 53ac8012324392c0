package com.cydeto.imlib.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the IM kit.
 */
public class TimeUtil {

    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** The day of the week of date, e.g. "星期一". */
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * When a message came, as a list shows it: today "HH:mm"; yesterday "昨天"; this year "M月d日"; before that
     * "yyyy年M月d日". Unless abbreviated, the days before today also carry " HH:mm".
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(milliseconds);
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(then.getTime());
        if (!then.before(today)) {
            return time;
        }
        today.add(Calendar.DAY_OF_MONTH, -1);
        String day = !then.before(today) ? "昨天" : new SimpleDateFormat(then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
                ? "M月d日" : "yyyy年M月d日", Locale.CHINA).format(then.getTime());
        return abbreviate ? day : day + " " + time;
    }
}
