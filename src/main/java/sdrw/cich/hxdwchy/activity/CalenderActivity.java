/*
 * Runs a memo calendar. Picking a date on the calendar loads that day's RecordModel rows from
 * LitePal into a list. Dates that have a memo get a red "备忘录" label in place of the lunar text.
 * Adding a memo or tapping an existing one first sets pendingAction or selectedRecord and then
 * calls showAd. openEditor, posted from onViewReady, uses that state to open MemoEditActivity and
 * then resets it. onResume reloads the list and the marks, so edits made in the editor appear on
 * return.
 */
package sdrw.cich.hxdwchy.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui10Calendar;
import com.necer.entity.Lunar;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;
import com.necer.utils.CalendarUtil;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.joda.time.LocalDate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.ad.AdActivity;
import sdrw.cich.hxdwchy.adapter.RecordAdapter;
import sdrw.cich.hxdwchy.entity.RecordModel;

/**
 * 日历，备忘录
 */
public class CalenderActivity extends AdActivity {

    @BindView(R.id.miui10Calendar)
    Miui10Calendar miui10Calendar;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.qib_add)
    QMUIAlphaImageButton qibAdd;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;

    /**
     * Set by tapping a list item. openEditor opens it for editing when pendingAction is not 1, and
     * then clears it.
     */
    private RecordModel selectedRecord;
    /**
     * Used as the LitePal "date=?" argument and passed to the editor, so it must use the same
     * format as the stored RecordModel dates.
     */
    private String selectedDate; // yyyy-MM-dd
    private String selectedLunarDate;

    private RecordAdapter recordAdapter;

    /**
     * Holds 1 after the add button is tapped and -1 otherwise. openEditor resets it to -1 after
     * each run.
     */
    private int pendingAction = -1;

    /**
     * Labels every day that has at least one record. Records on the same date share one map key,
     * so three memos on one day still give a single label and colour. With no records at all, the
     * painter maps are left as they were.
     */
    private void loadMemoMarks() {
        List<RecordModel> records = LitePal.findAll(RecordModel.class);
        if (records.size() > 0) {
            Map<String, String> descMap = new HashMap<>();
            Map<String, Integer> colorMap = new HashMap();

            for (RecordModel model : records) {
                // The painter is cast to InnerPainter, so the calendar must keep using that painter type.
                InnerPainter painter = (InnerPainter) miui10Calendar.getCalendarPainter();

                descMap.put(model.getDate(), "备忘录");
                // The same map objects are handed to the painter on every pass, so after the loop
                // the painter sees every record's date.
                painter.setReplaceLunarStrMap(descMap);

                colorMap.put(model.getDate(), Color.RED);
                painter.setReplaceLunarColorMap(colorMap);
            }
        }
    }

    /**
     * With pendingAction 1 it opens a blank memo for the selected day and its lunar text.
     * Otherwise it edits selectedRecord, if one was tapped. If neither is set, nothing opens. Both
     * values are reset afterwards either way, so a later call will not reopen the same editor.
     */
    private void openEditor() {
        if (pendingAction == 1) {
            MemoEditActivity.startNew(context, selectedDate, selectedLunarDate);
        } else {
            if (selectedRecord != null) {
                MemoEditActivity.startEdit(context, selectedRecord);
            }
        }
        selectedRecord = null;
        pendingAction = -1;
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onAddClick(View view) {
        pendingAction = 1;
        showAd();
    }

    /**
     * Stores the tapped record before showAd, because openEditor reads it later instead of
     * receiving it as an argument.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedRecord = recordAdapter.getItem(position);
        showAd();
    }

    @Override
    protected int getLayoutId() {
        return 2131427358;
    }

    @Override
    protected void initView() {
        topBar.setTitle("备忘录");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));

        List<String> pointDateList = Arrays.asList(
                "2018-10-01",
                "2018-11-19",
                "2018-11-20",
                "2018-05-23",
                "2019-01-01",
                "2018-12-23"
        );

        // SINGLE_DEFAULT_CHECKED keeps one day selected at all times, so the change listener
        // normally gets a non-null date.
        miui10Calendar.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED);
        ((InnerPainter) miui10Calendar.getCalendarPainter()).setPointList(pointDateList);

        Lunar lunar = CalendarUtil.getCalendarDate(new LocalDate()).lunar;
        // Today, until the listener fires with the picked date.
        selectedLunarDate = lunar.lunarMonthStr + lunar.lunarDayStr;
        selectedDate = new LocalDate().toString("yyyy-MM-dd");
        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate date, DateChangeBehavior type) {
                // A null date clears the header text but leaves selectedDate and the list as they
                // were.
                if (date != null) {
                    Lunar lunar = CalendarUtil.getCalendarDate(date).lunar;
                    // The lunar text is built by joining the month and day strings, for example a
                    // month string followed by a day string, with no separator.
                    selectedLunarDate = lunar.lunarMonthStr + lunar.lunarDayStr;
                    tvDate.setText(date.toString("yyyy年MM月dd日"));
                    selectedDate = date.toString("yyyy-MM-dd");
                    loadRecords();
                } else {
                    tvDate.setText("");
                }
            }
        });

        qibAdd.setOnClickListener(v -> onAddClick(v));

        rv.setLayoutManager(new LinearLayoutManager(context));
        recordAdapter = new RecordAdapter();
        rv.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // The number is a layout resource id. That layout is shown when the current date has no
        // records.
        recordAdapter.setEmptyView(2131427415);

        loadRecords();
        loadMemoMarks();
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();

        // Posting defers openEditor until the top bar's message queue runs it, after onViewReady
        // returns.
        topBar.post(() -> openEditor());
    }

    private void loadRecords() {
        // "id desc" lists the newest-inserted memos of the selected date first.
        List<RecordModel> all = LitePal.order("id desc").where("date=?", selectedDate).find(RecordModel.class);
        recordAdapter.setList(all);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on return so memos edited elsewhere appear, and their days' marks.
        loadRecords();
        loadMemoMarks();
    }
}
