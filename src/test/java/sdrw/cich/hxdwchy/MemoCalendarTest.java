/*
 * Tests the memo calendar screen with the Joda clock fixed at 10:00 on 2024-09-17 before each test
 * and restored after it. Memos are seeded with memo, the calendar is opened through a kept
 * controller, and cells and list rows are found in the view tree. After a child edit screen saves,
 * resume pauses and resumes the same calendar so it reloads, and then the list, the day marks and
 * the stored RecordModel rows are checked. Only a laid-out row can be read, which the tall screen
 * qualifier makes room for.
 */
package sdrw.cich.hxdwchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sdrw.cich.hxdwchy.TestViews.click;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import sdrw.cich.hxdwchy.activity.CalenderActivity;
import sdrw.cich.hxdwchy.activity.MemoEditActivity;
import sdrw.cich.hxdwchy.entity.RecordModel;

/** Memo calendar: a day's memos, adding a memo with its checks, editing one; today is 2024-09-17 (八月十五). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // Robolectric's font draws tall lines: room for the calendar and the list
public class MemoCalendarTest {
    /**
     * Set by open and used by resume; calling resume before open fails on the null controller.
     */
    private ActivityController<CalenderActivity> controller;

    @Before
    public void fixToday() {
        // The start of 2024-09-17 plus ten hours gives 10:00 that day; the calendar opens on this
        // date.
        DateTimeUtils.setCurrentMillisFixed(new LocalDate(2024, 9, 17).toDateTimeAtStartOfDay().plusHours(10).getMillis());
    }

    @After
    public void freeToday() {
        // Puts the clock back so the fixed time does not reach later tests run in the same JVM.
        DateTimeUtils.setCurrentMillisSystem();
    }

    /**
     * Every seeded memo gets the lunar date "八月十五" whatever its date, along with the place, time,
     * person and content that the edit test expects to see filled in.
     */
    private static void memo(String date, String title) {
        RecordModel memo = new RecordModel();
        memo.setDate(date);
        memo.setDateLunar("八月十五");
        memo.setTitle(title);
        memo.setPlace("会议室");
        memo.setTime("10:00");
        memo.setMan("小王");
        memo.setContent("带资料");
        memo.save();
    }

    private CalenderActivity open() {
        controller = Robolectric.buildActivity(CalenderActivity.class).setup();
        return controller.get();
    }

    /** Back on the calendar after another screen. */
    private void resume() {
        // Pausing and resuming runs the calendar's resume path again, and idling lets the work it
        // posts finish before rows are read.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
    }

    /** The calendar's cell of this day of the shown month. */
    private static TextView day(CalenderActivity calendar, int day) {
        // Matching the day followed by a newline tells days apart by prefix: "1\n" matches the
        // cell for the 1st but not those for the 17th or 18th.
        return cell(calendar.findViewById(R.id.miui10Calendar), day + "\n");
    }

    /**
     * A depth-first search that returns the first TextView whose text starts with the prefix, or
     * null if there is none.
     */
    private static TextView cell(View view, String start) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(start)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = cell(((ViewGroup) view).getChildAt(i), start);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View row(CalenderActivity calendar, int position) {
        return ((RecyclerView) calendar.findViewById(R.id.rv)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the title of every adapter item in order, so each item must be laid out.
     */
    private static List<String> titles(CalenderActivity calendar) {
        RecyclerView list = calendar.findViewById(R.id.rv);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(text(row(calendar, i).findViewById(R.id.title)));
        }
        return titles;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void opensOnTodayWithItsMemosNewestFirstAndATappedDayShowsItsOwn() {
        // The two memos for the 17th are saved as 晨会 then 午餐, and the list shows 午餐 first: the
        // newest comes first.
        memo("2024-09-17", "晨会");
        memo("2024-09-01", "开学");
        memo("2024-09-17", "午餐");
        CalenderActivity calendar = open();

        assertEquals("2024年09月17日", text(calendar.findViewById(R.id.tv_date)));
        assertEquals(Arrays.asList("午餐", "晨会"), titles(calendar));
        // Days that have memos carry the "备忘录" mark in their cell; the 18th has none.
        assertTrue(text(day(calendar, 17)).contains("备忘录"));
        assertTrue(text(day(calendar, 1)).contains("备忘录"));
        assertFalse(text(day(calendar, 18)).contains("备忘录"));

        click(day(calendar, 1));
        assertEquals("2024年09月01日", text(calendar.findViewById(R.id.tv_date)));
        assertEquals(Arrays.asList("开学"), titles(calendar));
        click(day(calendar, 18));
        // A day with no memos shows one placeholder row whose own view is the TextView with
        // "暂无数据".
        assertEquals("暂无数据", text(row(calendar, 0)));
    }

    @Test
    public void addingChecksEachFieldInTurnThenStoresTheMemoOnTheSelectedDay() {
        CalenderActivity calendar = open();
        // Selecting the 18th before adding is what stores the new memo on 2024-09-18.
        click(day(calendar, 18));
        click(calendar.findViewById(R.id.qib_add));
        Intent opened = shadowOf(calendar).getNextStartedActivity();
        assertEquals(MemoEditActivity.class.getName(), opened.getComponent().getClassName());
        MemoEditActivity edit = Robolectric.buildActivity(MemoEditActivity.class, opened).setup().get();
        View save = edit.findViewById(R.id.topBarBack);

        // The three arrays line up: each save reports the first empty field, then the loop fills
        // that field, so after the fifth pass every field holds a value.
        int[] fields = {R.id.et_title, R.id.et_place, R.id.et_time, R.id.et_man, R.id.et_content};
        String[] toasts = {"未输入标题", "未输入地点", "未输入约定时间", "未添加相约人员", "笔记内容为空"};
        String[] values = {"看灯", "江边", "19:00", "小李", "远离赌博"};
        for (int i = 0; i < fields.length; i++) {
            click(save);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            ((EditText) edit.findViewById(fields[i])).setText(values[i]);
        }
        // The last content value holds a flagged word, so saving shows a dialog and keeps the
        // screen open until the content is replaced.
        click(save);
        assertTrue(TestViews.texts(ShadowDialog.getLatestDialog()).contains("输入有误,敏感词汇"));
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.et_content)).setText("带月饼");
        click(save);
        assertTrue(edit.isFinishing());

        RecordModel stored = LitePal.findAll(RecordModel.class).get(0);
        // Unlike the seeding helper, the screen works out the lunar date: for the 18th it stores
        // "八月十六".
        assertEquals("看灯 2024-09-18 八月十六", stored.getTitle() + " " + stored.getDate() + " " + stored.getDateLunar());
        // The time stamp stored with a new memo is checked only for its two-digit hour and minute
        // form.
        assertTrue(stored.getTimeToday().matches("\\d\\d:\\d\\d"));
        // The new memo shows only after the calendar reloads on resume, with the lunar date
        // prefixed by "农历".
        resume();
        assertEquals(Arrays.asList("看灯"), titles(calendar));
        assertEquals("农历 八月十六", text(row(calendar, 0).findViewById(R.id.date_lunar)));
        assertTrue(text(day(calendar, 18)).contains("备忘录"));
    }

    /**
     * Tapping a memo opens the edit screen filled from the stored memo.
     */
    @Test
    public void aTappedMemoOpensFilledAndItsEditStaysOnItsDay() {
        memo("2024-09-17", "晨会");
        CalenderActivity calendar = open();
        click(row(calendar, 0));
        MemoEditActivity edit = Robolectric.buildActivity(MemoEditActivity.class,
                shadowOf(calendar).getNextStartedActivity()).setup().get();
        List<String> shown = new ArrayList<>();
        for (int field : new int[]{R.id.et_title, R.id.et_place, R.id.et_time, R.id.et_man, R.id.et_content}) {
            shown.add(text(edit.findViewById(field)));
        }
        assertEquals(Arrays.asList("晨会", "会议室", "10:00", "小王", "带资料"), shown);

        ((EditText) edit.findViewById(R.id.et_title)).setText("周会");
        click(edit.findViewById(R.id.topBarBack));
        assertTrue(edit.isFinishing());
        // The edit updates the existing row: there is still one memo, and its date and lunar date
        // stay those of the 17th.
        List<RecordModel> stored = LitePal.findAll(RecordModel.class);
        assertEquals(1, stored.size());
        assertEquals("周会 2024-09-17 八月十五",
                stored.get(0).getTitle() + " " + stored.get(0).getDate() + " " + stored.get(0).getDateLunar());
        resume();
        assertEquals(Arrays.asList("周会"), titles(calendar));
    }
}
