// Stand-in for NCalendar (not served), under the obfuscated names the app calls: the
// changed-listener, a(...) = onCalendarChange, told of each checked day.
package com.necer.e;

import com.necer.c.e_2;
import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public interface a {
    void a(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, e_2 dateChangeBehavior);
}
