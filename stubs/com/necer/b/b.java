// Stand-in for NCalendar (not served), under the obfuscated names the app calls: a day's lunar
// date, g = lunarMonthStr (e.g. "八月"), f = lunarDayStr (e.g. "十五").
package com.necer.b;

public class b {
    public String g;
    public String f;
}
