// Stand-in for NCalendar (not served): the calendar utilities; getCalendarDate gives the day with
// its lunar date from Android's Chinese calendar.
package com.necer.utils;

import android.icu.util.ChineseCalendar;

import com.necer.entity.CalendarDate;
import com.necer.entity.Lunar;

import org.joda.time.LocalDate;

public class CalendarUtil {
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月",
            "九月", "十月", "冬月", "腊月"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] WHOLE_TENS = {"初十", "二十", "三十"};

    /**
     * Fills only the lunar month and day, where the library's CalendarDate also carries holidays
     * and solar terms.
     */
    public static CalendarDate getCalendarDate(LocalDate date) {
        ChineseCalendar chinese = new ChineseCalendar(date.toDate());
        int day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        Lunar lunar = new Lunar();
        lunar.lunarMonthStr = (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "")
                + MONTHS[chinese.get(ChineseCalendar.MONTH)];
        lunar.lunarDayStr = day % 10 == 0 ? WHOLE_TENS[day / 10 - 1] : TENS[day / 10] + UNITS[day % 10 - 1];
        return new CalendarDate(lunar);
    }
}
