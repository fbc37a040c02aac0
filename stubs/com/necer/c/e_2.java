// Stand-in for NCalendar (not served), under the obfuscated name the app calls: what checked the
// day the changed-listener hears of (the default check, a tap, a turned month).
package com.necer.c;

public enum e_2 {
    INITIALIZE, CLICK, PAGE
}
