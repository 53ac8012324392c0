package com.cydeto.imlib.common.util.sys;

import java.util.Calendar;
import java.util.Date;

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
}
