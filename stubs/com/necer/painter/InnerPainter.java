// Stand-in for NCalendar's inner painter (not served); the point list and the replacement maps
// take dates as yyyy-MM-dd. It fills each day's cell: the day; under it the lunar day, or the replacement string, in the
// replacement colour when one is set; a point under the listed dates. Today and the checked day
// stand out.
package com.necer.painter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.necer.calendar.BaseCalendar;
import com.necer.utils.CalendarUtil;

import org.joda.time.LocalDate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InnerPainter {
    private static final int TODAY_COLOR = Color.rgb(0x1E, 0x88, 0xE5);
    private static final int POINT_COLOR = Color.rgb(0xFF, 0x98, 0x00);

    private final BaseCalendar calendar;
    private final Set<String> pointList = new HashSet<>();
    private final Map<String, Integer> replaceLunarColorMap = new HashMap<>();
    private final Map<String, String> replaceLunarStrMap = new HashMap<>();

    public InnerPainter(BaseCalendar calendar) {
        this.calendar = calendar;
    }

    public void setPointList(List<String> list) {
        pointList.clear();
        pointList.addAll(list);
        calendar.notifyCalendar();
    }

    public void setReplaceLunarColorMap(Map<String, Integer> colorMap) {
        replaceLunarColorMap.clear();
        replaceLunarColorMap.putAll(colorMap);
        calendar.notifyCalendar();
    }

    public void setReplaceLunarStrMap(Map<String, String> strMap) {
        replaceLunarStrMap.clear();
        replaceLunarStrMap.putAll(strMap);
        calendar.notifyCalendar();
    }

    public void paint(TextView cell, LocalDate date, boolean checked) {
        String key = date.toString("yyyy-MM-dd");
        String lunar = replaceLunarStrMap.containsKey(key) ? replaceLunarStrMap.get(key) : CalendarUtil.getCalendarDate(date).lunar.lunarDayStr;
        Integer lunarColor = replaceLunarColorMap.get(key);
        SpannableStringBuilder text = new SpannableStringBuilder(date.getDayOfMonth() + "\n");
        append(text, lunar, lunarColor != null ? lunarColor : Color.GRAY, 0.7f);
        append(text, pointList.contains(key) ? "\n•" : "\n ", POINT_COLOR, 0.6f);
        cell.setText(text);
        cell.setTextColor(date.equals(new LocalDate()) ? TODAY_COLOR : Color.BLACK);
        // The checked day is framed, so the replacement colours keep the white ground.
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(Math.round(2 * cell.getResources().getDisplayMetrics().density), TODAY_COLOR);
        cell.setBackground(checked ? frame : null);
    }

    private static void append(SpannableStringBuilder text, String part, int color, float size) {
        int start = text.length();
        text.append(part);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new RelativeSizeSpan(size), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
