/*
 * Saves a hand drawing. The PaintView's bitmap is written as a PNG, named with a millisecond
 * timestamp, into App's save folder. An SxbjModel row then records the title, path, date and time.
 * The day's DateModel row is created or updated to mark handwriting, a RefshEvent of type 3 tells
 * listening lists to reload, and the screen closes. If the file cannot be written, a toast shows
 * and nothing is stored.
 */
package sdrw.cich.hxdwchy.activity;

import android.graphics.Bitmap;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import sdrw.cich.hxdwchy.App;
import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.base.BaseActivity;
import sdrw.cich.hxdwchy.entity.DateModel;
import sdrw.cich.hxdwchy.entity.RefshEvent;
import sdrw.cich.hxdwchy.entity.SxbjModel;
import sdrw.cich.hxdwchy.util.AppUtils;
import sdrw.cich.hxdwchy.util.FileUtils;
import sdrw.cich.hxdwchy.view.PaintView;

/**
 * Writing by hand: saves the drawing as a picture in the save folder, stores it under today's
 * date, marks the day as having handwriting, tells the lists and closes.
 */
public class PaintActivity extends BaseActivity {
    private PaintView paintView;
    private EditText etTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paint;
    }

    @Override
    protected void initView() {
        paintView = findViewById(R.id.paint_view);
        etTitle = findViewById(R.id.et_title);
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("手写");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.addRightTextButton("保存", R.id.topBarButton).setOnClickListener(v -> save());
    }

    private void save() {
        // The millisecond timestamp keeps names apart unless two saves land in the same
        // millisecond.
        File file = new File(App.getInstance().getSavePath(), "sxbj_" + FileUtils.getTimeStamp() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            paintView.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            showToast("保存失败");
            // Returning here means no database row ever points at a picture that was not written.
            return;
        }
        // The same pattern the DateModel lookup below matches on, so the note and its day share
        // one key.
        String date = AppUtils.getCurrentTime("yyyy/MM/dd");
        SxbjModel model = new SxbjModel();
        model.setTitle(etTitle.getText().toString());
        model.setPath(file.getPath());
        model.setDate(date);
        // Seconds too: the picture viewer finds a stored picture by this time.
        model.setDateX(AppUtils.getCurrentTime("HH:mm:ss"));
        model.save();
        DateModel day = LitePal.where("date = ?", date).findFirst(DateModel.class);
        if (day == null) {
            day = new DateModel(date, 0, 0, 1);
        } else {
            // An existing day only gets its handwriting mark set, so the marks it already has are
            // kept.
            day.setSx(1);
        }
        day.save();
        // Posted before finish so the subscribed lists reload with the new row.
        EventBus.getDefault().post(new RefshEvent(3));
        finish();
    }
}
