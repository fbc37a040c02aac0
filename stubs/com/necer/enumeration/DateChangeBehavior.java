// Stand-in for NCalendar (not served): what checked the day the changed-listener hears of (the
// default check, a tap, a turned month).
package com.necer.enumeration;

public enum DateChangeBehavior {
    INITIALIZE, CLICK, PAGE
}
