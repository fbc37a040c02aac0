// Stand-in for NCalendar (not served): the check mode; SINGLE_DEFAULT_CHECKED checks today once the calendar shows, then one day at a time.
package com.necer.enumeration;

public enum CheckModel {
    SINGLE_DEFAULT_CHECKED
}
