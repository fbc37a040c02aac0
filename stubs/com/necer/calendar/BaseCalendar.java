// Stand-in for NCalendar's month calendar (not served), with the members the app calls: a header
// with the month and two arrows that turn it, the weekday names, then the month's days, each a
// cell that the painter fills and a tap checks. In SINGLE_DEFAULT_CHECKED mode it checks today once
// shown; a turned month checks the same day in it. Each checked day goes to the changed-listener.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

/**
 * Months turn here only through the header arrows, where the library's calendar swipes between
 * months; the library draws no month title or weekday row of its own.
 */
public class BaseCalendar extends LinearLayout {
    private final InnerPainter painter = new InnerPainter(this);
    private final TextView monthView;
    private final LinearLayout weeks;
    private CheckModel checkModel;
    private OnCalendarChangedListener onCalendarChangedListener;
    private LocalDate month = new LocalDate().withDayOfMonth(1);
    private LocalDate checkedDate;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = row();
        header.addView(cell("‹", Color.BLACK));
        monthView = cell(null, Color.BLACK);
        header.addView(monthView);
        header.addView(cell("›", Color.BLACK));
        header.getChildAt(0).setOnClickListener(v -> turn(-1));
        header.getChildAt(2).setOnClickListener(v -> turn(1));
        LinearLayout names = row();
        for (char name : "日一二三四五六".toCharArray()) {
            names.addView(cell(String.valueOf(name), Color.GRAY));
        }
        weeks = new LinearLayout(context);
        weeks.setOrientation(VERTICAL);
        addView(header);
        addView(names);
        addView(weeks);
        notifyCalendar();
    }

    public void setCheckMode(CheckModel checkModel) {
        this.checkModel = checkModel;
    }

    public InnerPainter getCalendarPainter() {
        return painter;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED && checkedDate == null) {
            check(new LocalDate(), DateChangeBehavior.INITIALIZE);
        }
    }

    private void turn(int months) {
        check((checkedDate == null ? month : checkedDate).plusMonths(months), DateChangeBehavior.PAGE);
    }

    private void check(LocalDate date, DateChangeBehavior behavior) {
        checkedDate = date;
        month = date.withDayOfMonth(1);
        notifyCalendar();
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(this, date.getYear(), date.getMonthOfYear(), date, behavior);
        }
    }

    /** Draws the month again, its days through the painter; weeks start on Sunday. */
    public void notifyCalendar() {
        monthView.setText(month.toString("yyyy年MM月"));
        weeks.removeAllViews();
        LocalDate day = month.minusDays(month.getDayOfWeek() % 7);
        while (day.isBefore(month.plusMonths(1))) {
            LinearLayout week = row();
            for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
                TextView cell = cell(null, Color.BLACK);
                if (day.getMonthOfYear() == month.getMonthOfYear()) {
                    LocalDate date = day;
                    painter.paint(cell, date, date.equals(checkedDate));
                    cell.setOnClickListener(v -> check(date, DateChangeBehavior.CLICK));
                }
                week.addView(cell);
            }
            weeks.addView(week);
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView cell(String text, int color) {
        TextView cell = new TextView(getContext());
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        cell.setPadding(0, 2, 0, 2);
        cell.setText(text);
        cell.setTextColor(color);
        return cell;
    }
}
