// Stand-in for NCalendar (not served), under the obfuscated name the app calls: the check mode;
// SINGLE_DEFAULT_CHECKED checks today once the calendar shows, then one day at a time.
package com.necer.c;

public enum d_2 {
    SINGLE_DEFAULT_CHECKED
}
