/*
 * Lets the user create or edit a log entry with a title, content and an optional image, stored
 * through LitePal as a LogModel. launch puts an existing model into the intent. initView reads
 * that model back to choose edit or create mode and fills in the fields. saveLog checks the text,
 * then either updates that row by id or saves a new one, and closes the screen. imagePath is
 * shared between these steps: it is set from the stored model or by the media picker, and written
 * out on save.
 */
package sdrw.cich.hxdwchy.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.litepal.LitePal;

import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.ad.AdActivity;
import sdrw.cich.hxdwchy.util.AppUtils;
import sdrw.cich.hxdwchy.entity.LogModel;

public class LogActivity extends AdActivity {
    @BindView(2131230808)
    FrameLayout bannerView;

    @BindView(2131231378)
    QMUITopBarLayout topBar;

    @BindView(R.id.title)
    EditText et_title;
    @BindView(R.id.content)
    EditText et_content;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.add)
    ImageView add;

    private String titleText;
    private String contentText;
    /**
     * Null until it is loaded from the edited model or set by the picker; whatever it holds at
     * save time is written to the img column.
     */
    private String imagePath;

    /**
     * Non-null only when the screen was launched with a model extra; it switches saveLog from
     * insert to update.
     */
    private LogModel editingModel;
    private ActivityResultLauncher<PickerMediaParameter> pickMediaLauncher;


    private void onBackClick(View view) {
        finish();
    }

    private void onSaveClick(View view) {
        saveLog();
    }


    /**
     * Only the first picked item is used; a cancelled pick leaves the previous image and path in
     * place.
     */
    private void onPickResult(PickerMediaResult result) {
        if (result.isPicked()) {
            imagePath = result.getResultData().get(0).getPath();
            Glide.with(context).load(imagePath).into(add);
        }
    }

    private void onAddImageClick(View view) {
        PickerMediaParameter config = new PickerMediaParameter();
        config.requestImage();
        pickMediaLauncher.launch(config);
    }

    private void saveLog() {
        titleText = et_title.getText().toString();
        contentText = et_content.getText().toString();
        String msg = null;
        // The sensitive-word check runs before the blank checks, so flagged text gets the top-bar
        // error tip instead of a toast.
        if (AppUtils.hasSensitiveWords(titleText) || AppUtils.hasSensitiveWords(contentText)) {
            showErrorTip(topBar, "输入有误,敏感词汇");
            return;
        }
        // Title is checked before content, so when both are blank only the title message is shown.
        if (titleText.trim().isEmpty()) {
            msg = "未输入主题";
        } else if (contentText.trim().isEmpty()) {
            msg = "未输入会议内容";
        }
        if (msg != null) {
            showToast(msg);
            return;
        }
        // The timestamp is stored only for new entries; the update branch puts no date, so the row
        // keeps its first date.
        Date now = new Date();
        if (editingModel != null) {
            ContentValues values = new ContentValues();
            values.put("content", contentText);
            values.put("title", titleText);
            values.put("img", imagePath);
            LitePal.update(LogModel.class, values, editingModel.getId());
        } else {
            LogModel logModel = new LogModel();
            logModel.setImg(imagePath);
            logModel.setDate(now);
            logModel.setTitle(titleText);
            logModel.setContent(contentText);
            logModel.save();
        }
        finish();
    }

    /**
     * Passing a null model opens an empty form in create mode, since initView then finds no extra.
     */
    public static void launch(Context context, LogModel logModel) {
        Intent starter = new Intent(context, LogActivity.class);
        starter.putExtra("model", logModel);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return 2131427364;
    }

    @Override
    protected void initView() {
        topBar.setTitle("记录详情");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        topBar.addRightTextButton("保存", 2131231382).setOnClickListener(this::onSaveClick);

        editingModel = (LogModel) getIntent().getSerializableExtra("model");
        if (editingModel != null) {
            topBar.setTitle("修改");
            et_title.setText(editingModel.getTitle());
            et_content.setText(editingModel.getContent());
            imagePath = editingModel.getImg();
            Glide.with(context).load(imagePath).into(add);
        }

        // Picker results come back through onPickResult, so the add image both shows the chosen
        // picture and opens the picker.
        pickMediaLauncher = registerForActivityResult(
                new PickerMediaContract()
                , this::onPickResult
        );
        add.setOnClickListener(this::onAddImageClick);


        // Shows the moment the screen opened, in both create and edit mode.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd - HH:mm:ss");
        time.setText(formatter.format(System.currentTimeMillis()));
        showBanner(bannerView, findViewById(2131230809));

    }

}
