/*
 * Creates or edits a RecordModel holding a title, place, agreed time, people and note text, saved
 * through LitePal. startNew passes date and dateLunar strings for a new record, while startEdit
 * passes an existing model. initView reads whichever extras are present and fills in the fields in
 * edit mode. saveRecord checks the five inputs, then updates the row by id or saves a new one, and
 * closes the screen.
 */
package sdrw.cich.hxdwchy.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.litepal.LitePal;

import sdrw.cich.hxdwchy.ad.AdActivity;
import sdrw.cich.hxdwchy.util.AppUtils;
import sdrw.cich.hxdwchy.entity.RecordModel;

public class MemoEditActivity extends AdActivity {

    @BindView(2131231378)
    QMUITopBarLayout topBar;

    @BindView(2131230943)
    EditText etTitle;
    @BindView(2131230940)
    EditText etPlace;
    @BindView(2131230942)
    EditText etTime;
    @BindView(2131230939)
    EditText etMan;
    @BindView(2131230935)
    EditText etContent;

    /**
     * Filled from the intent (dateLunar, date) or from the fields at save time; dateLunar and date
     * are written only for new records.
     */
    private String dateLunar, date, title, place, time, man, contentText;

    /**
     * Non-null only when started through startEdit; it selects the update branch in saveRecord.
     */
    private RecordModel editingRecord;

    private void onBackClick(View view) {
        finish();
    }

    private void onSaveClick(View view) {
        saveRecord();
    }


    private void saveRecord() {
        title = etTitle.getText().toString();
        place = etPlace.getText().toString();
        time = etTime.getText().toString();
        man = etMan.getText().toString();
        contentText = etContent.getText().toString();
        String msg = null;
        // Only title and content are screened for sensitive words; place, time and people are not.
        if (AppUtils.hasSensitiveWords(title) || AppUtils.hasSensitiveWords(contentText)) {
            showErrorTip(topBar, "输入有误,敏感词汇");
            return;
        }
        // Fields are checked in form order and the first blank one wins; for example, a blank
        // place and blank people report only the place message.
        if (title.trim().isEmpty()) {
            msg = "未输入标题";
        } else if (place.trim().isEmpty()) {
            msg = "未输入地点";
        } else if (time.trim().isEmpty()) {
            msg = "未输入约定时间";
        } else if (man.trim().isEmpty()) {
            msg = "未添加相约人员";
        } else if (contentText.trim().isEmpty()) {
            msg = "笔记内容为空";
        }
        if (msg != null) {
            showToast(msg);
            return;
        }

        if (editingRecord != null) {
            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("place", place);
            values.put("time", time);
            values.put("man", man);
            values.put("content", contentText);
            // Both branches stamp timeToday with the current HH:mm, so an edit refreshes it while
            // date and dateLunar stay as first saved.
            values.put("timeToday", AppUtils.getCurrentTime("HH:mm"));
            LitePal.update(RecordModel.class, values, editingRecord.getId());
        } else {
            RecordModel model = new RecordModel();
            model.setTitle(title);
            model.setPlace(place);
            model.setTime(time);
            model.setMan(man);
            model.setDateLunar(dateLunar);
            model.setTimeToday(AppUtils.getCurrentTime("HH:mm"));
            model.setDate(date);
            model.setContent(contentText);
            model.save();
        }
        finish();

    }

    /**
     * No model extra is set here, so editingRecord stays null and these two strings are copied
     * onto the new record.
     */
    public static void startNew(Context context, String date, String dateLunar) {
        Intent starter = new Intent(context, MemoEditActivity.class);
        starter.putExtra("date", date);
        starter.putExtra("dateLunar", dateLunar);
        context.startActivity(starter);
    }

    public static void startEdit(Context context, RecordModel model) {
        Intent starter = new Intent(context, MemoEditActivity.class);
        starter.putExtra("model", model);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return 2131427366;
    }

    @Override
    protected void initView() {
        topBar.setTitle("开始记录");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        topBar.addRightTextButton("保存", 2131231380).setOnClickListener(this::onSaveClick);

        dateLunar = getIntent().getStringExtra("dateLunar");
        date = getIntent().getStringExtra("date");
        // In edit mode date and dateLunar come back null here, and the update branch never reads
        // them.
        editingRecord = (RecordModel) getIntent().getSerializableExtra("model");
        if (editingRecord != null) {
            topBar.setTitle("笔记修改");
            etTitle.setText(editingRecord.getTitle());
            etMan.setText(editingRecord.getMan());
            etPlace.setText(editingRecord.getPlace());
            etTime.setText(editingRecord.getTime());
            etContent.setText(editingRecord.getContent());
        }
    }
}
