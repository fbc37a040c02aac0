// Stand-in for NCalendar (not served): a day's lunar date, its month (e.g. "八月") and day
// (e.g. "十五").
package com.necer.entity;

public class Lunar {
    public String lunarMonthStr;
    public String lunarDayStr;
}
