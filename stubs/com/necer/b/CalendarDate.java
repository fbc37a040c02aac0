// Stand-in for NCalendar (not served): a day as the calendar utilities give it, its lunar date in
// the field b (the name the app reads).
package com.necer.b;

public class CalendarDate {
    public final b b;

    public CalendarDate(b lunar) {
        this.b = lunar;
    }
}
