// Stand-in for NCalendar's Miui10Calendar (not served): the month calendar of BaseCalendar, as
// placed in a layout.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

public class Miui10Calendar extends BaseCalendar {
    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
