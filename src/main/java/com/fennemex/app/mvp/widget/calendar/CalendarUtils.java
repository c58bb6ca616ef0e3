package com.fennemex.app.mvp.widget.calendar;

import java.util.Calendar;

/**
 * 日历的日期工具
 */
public class CalendarUtils {

    /** month 从0开始，如 1 表示二月 */
    public static int getDaysInMonth(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
