// Stand-in for NCalendar (not served): a day as the calendar utilities give it, with its lunar date.
package com.necer.entity;

public class CalendarDate {
    public final Lunar lunar;

    public CalendarDate(Lunar lunar) {
        this.lunar = lunar;
    }
}
