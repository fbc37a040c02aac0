/*
 * Records microphone audio to a WAV file while showing a live waveform and the elapsed time, and
 * on confirmation stores the take in the LitePal database. A click on the record button goes
 * through a permission request to toggleRecording, which either stops the recorder or deletes an
 * unconfirmed earlier file, picks a new path and starts IdealRecorder with a fresh StatusListener.
 * That listener's callbacks drive the shared fields: isRecording gates the once-a-second timer,
 * state tells whether the file was saved, and lybjModel is filled on a successful save.
 * showResultDialog reads state and writes to the database only after a successful save.
 */
package sdrw.cich.hxdwchy.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quexin.pickmedialib.util.PermissionUtils;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import sdrw.cich.hxdwchy.App;
import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.ad.AdActivity;
import sdrw.cich.hxdwchy.util.AppUtils;
import sdrw.cich.hxdwchy.util.FileUtils;
import sdrw.cich.hxdwchy.util.ImageFileHelper;
import sdrw.cich.hxdwchy.entity.DateModel;
import sdrw.cich.hxdwchy.entity.LybjModel;
import sdrw.cich.hxdwchy.entity.MessageEvent;
import sdrw.cich.hxdwchy.entity.RefshEvent;
import sdrw.cich.hxdwchy.view.WaveView;

import tech.oom.idealrecorder.IdealRecorder;
import tech.oom.idealrecorder.StatusListener;

/**
 * @Des：录音
 */
public final class SoundRecordActivity extends AdActivity {
    /**
     * Built once in initView (mic source, 22050 Hz, mono, 16-bit PCM) and applied again before
     * every take.
     */
    private IdealRecorder.RecordConfig recordConfig;
    private IdealRecorder idealRecorder;
    /**
     * Path of the current or last take, empty until the first start; used to delete an unconfirmed
     * take and to fill lybjModel.
     */
    private String savePath;
    /**
     * Set and cleared only by the recorder callbacks; while true the timer keeps rescheduling
     * itself, and toggleRecording uses it to choose between stop and start.
     */
    private boolean isRecording;
    /**
     * Uptime in milliseconds at the first timer tick of a take; 0 means the next tick should set
     * it.
     */
    private long recordStartTime;

    //state == 0  -->  初始化
    //state == 1  -->  录音文件保存失败
    //state == 2  -->  录音文件保存成功
    private int state;
    /**
     * Filled by onFileSaveSuccess and persisted only in saveRecordToDb; one instance per screen,
     * so a later successful take overwrites its fields.
     */
    private LybjModel lybjModel = new LybjModel();
    /**
     * Bound to the main looper so every timer tick runs on the UI thread and may update views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable timerRunnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            // Aims the next tick at the next whole second of uptime, e.g. now = 12345 gives next =
            // 13000, so ticks stay on second boundaries even if one runs late.
            long next = now + (1000 - now % 1000);
            if (isRecording) {
                handler.postAtTime(this, next);
                // The first tick of a take sets the start, so the display begins at 00:00:00.
                if (recordStartTime == 0) {
                    recordStartTime = now;
                }
                // Splits elapsed milliseconds into h:m:s, e.g. 3725000 ms gives 3725 s, second 5,
                // then 62 min, minute 2, hour 1, shown as 01:02:05; hours are not wrapped.
                long duration = now - recordStartTime;
                duration /= 1000;
                long second = duration % 60;
                duration /= 60;
                long minute = duration % 60;
                duration /= 60;
                long hour = duration;
                ((TextView) findCachedViewById(R.id.tv_sound_record_duration)).setText(String.format("%02d:%02d:%02d", hour, minute, second));
            } else {
                // Once recording has ended the tick does not repost, which ends the loop, and the
                // start is reset for the next take.
                recordStartTime = 0;
            }
        }
    };
    private boolean hasPermission = true;
    private HashMap<Integer, View> viewCache;

    /**
     * A new listener is made for each take; its callbacks are the only place state, isRecording
     * and lybjModel are set during recording.
     */
    private StatusListener createRecordCallback() {
        return new StatusListener() {
            @Override
            public void onFileSaveFailed(String msg) {
                // Marks the take as failed so confirm refuses it, then removes both the
                // media-store entry and the file at savePath.
                state = 1;
                ImageFileHelper.deleteMedia(SoundRecordActivity.this, savePath);
                FileUtils.deleteFile(savePath);
                Toast.makeText(SoundRecordActivity.this, "录音保存失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFileSaveSuccess(String file) {
                // Marks success so confirm can proceed; savePath is used throughout rather than
                // the callback's file argument.
                state = 2;
                // Makes the new file known to the media store, then stamps date, time, name and
                // path into lybjModel; nothing reaches the database until confirm.
                ImageFileHelper.scanMedia(SoundRecordActivity.this, savePath);
                String date = AppUtils.getCurrentTime("yyyy/MM/dd");
                String time = AppUtils.getCurrentTime("HH:mm");
                String fileName = new File(savePath).getName();
                lybjModel.setDate(date);
                lybjModel.setDataX(time);
                lybjModel.setName(fileName);
                lybjModel.setPath(savePath);
                EventBus.getDefault().post(new RefshEvent(1));
            }

            @Override
            public void onRecordData(short[] buffer, int length) {
                // Feeds only every 60th sample to the waveform; at 22050 Hz that is about 368
                // points per second instead of every sample.
                for (int i = 0; i < length; i = i + 60) {
                    ((WaveView) findCachedViewById(R.id.wave_view)).addData(buffer[i]);
                }
            }

            @Override
            public void onStartRecording() {
                // Starts the duration timer from zero, dropping a tick left from the last take;
                // isRecording must be true before posting or the runnable would stop immediately.
                isRecording = true;
                recordStartTime = 0;
                handler.removeCallbacks(timerRunnable);
                handler.post(timerRunnable);
                ((QMUIAlphaImageButton) findCachedViewById(R.id.qib_record)).setImageResource(R.mipmap.record_pause_ic);
                ((TextView) findCachedViewById(R.id.tv_sound_record)).setText("停止录音");
            }

            @Override
            public void onStopRecording() {
                // Clearing the flag makes the timer's next tick stop rescheduling itself.
                isRecording = false;
                ((QMUIAlphaImageButton) findCachedViewById(R.id.qib_record)).setImageResource(R.mipmap.record_start_ic);
                ((TextView) findCachedViewById(R.id.tv_sound_record)).setText("重新录音");
            }
        };
    }

    /**
     * Reached only through the permission request wired in initView. While recording it just calls
     * stop and leaves the UI change to onStopRecording; otherwise it prepares and starts a new
     * take.
     */
    private void toggleRecording() {
        if (!hasPermission) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
            builder.setMessage("您未授予相关权限，录音无法使用！");
            builder.addAction("确定", (dialog, index) -> dialog.dismiss()).show();
            return;
        }
        if (isRecording) {
            idealRecorder.stop();
        } else {
            if (!TextUtils.isEmpty(savePath)) {
                //如果存在没有保存就重新进行录音则先删除之前的录音文件
                ImageFileHelper.deleteMedia(this, savePath);
                FileUtils.deleteFile(savePath);
            }
            // The new take is unfinished until its own callback reports.
            state = 0;
            // A timestamp in the name gives each take its own .wav file under the app's save
            // folder.
            savePath = App.getInstance().getSavePath() + "/record_" + FileUtils.getTimeString() + ".wav";
            // Path, config, limits and a fresh listener are all set before start, since the
            // recorder comes from getInstance and may still hold settings from an earlier use.
            idealRecorder.setRecordFilePath(savePath);
            idealRecorder.setRecordConfig(recordConfig);
            // The largest int is passed so no maximum length cuts a take short.
            idealRecorder.setMaxRecordTime(Integer.MAX_VALUE);
            idealRecorder.setVolumeInterval(200);
            idealRecorder.setStatusListener(createRecordCallback());
            idealRecorder.start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sound_record;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findCachedViewById(R.id.top_bar)).setTitle("录音");
        ((QMUITopBarLayout) findCachedViewById(R.id.top_bar)).addLeftBackImageButton().setOnClickListener(view -> finish());

        idealRecorder = IdealRecorder.getInstance();
        recordConfig = new IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, 22050, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

        //返回
        ((QMUIAlphaImageButton) findCachedViewById(R.id.qib_back)).setOnClickListener(view -> finish());

        //确定
        ((QMUIAlphaImageButton) findCachedViewById(R.id.qib_confirm)).setOnClickListener(view -> showResultDialog());

        //录音
        ((QMUIAlphaImageButton) findCachedViewById(R.id.qib_record)).setOnClickListener(view -> PermissionUtils.requestPermission(this, "录音并保存到手机本地", this::toggleRecording, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE));

        showBanner((FrameLayout) findCachedViewById(R.id.fl_ad), (FrameLayout) findCachedViewById(R.id.fl_ad_home));
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen ends a running take and its timer.
        idealRecorder.stop();
        // Dropping pending ticks keeps the timer from touching views after the screen is
        // destroyed.
        handler.removeCallbacks(timerRunnable);
        super.onDestroy();
    }

    // Looks views up once and caches them by id
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final LybjModel getLybjModel() {
        return lybjModel;
    }

    /**
     * Called only from the state 2 branch of showResultDialog. Looks up today's DateModel row by
     * its yyyy/MM/dd date, creates one if none exists or sets its ly value to 1, saves it, then
     * saves lybjModel and posts a refresh event.
     */
    private void saveRecordToDb() {
        String date = AppUtils.getCurrentTime("yyyy/MM/dd");
        DateModel dateModel = LitePal.where("date = ?", date).findFirst(DateModel.class);
        if (dateModel == null) {
            dateModel = new DateModel(date, 0, 1, 0);
        } else {
            dateModel.setLy(1);
        }
        dateModel.save();
        lybjModel.save();
        EventBus.getDefault().post(new RefshEvent(1));
    }

    /**
     * Confirm handler: states 0 and 1 only show a dialog and keep the screen open; state 2 posts
     * the turn event, sets RESULT_OK, saves to the database and finishes.
     */
    private void showResultDialog() {
        QMUIDialog.MessageDialogBuilder builder;
        if (state == 1) {
            builder = new QMUIDialog.MessageDialogBuilder(this);
            builder.setMessage("录音保存失败，无法进行确认操作！");
            builder.addAction("确定", (dialog, index) -> dialog.dismiss()).show();
        } else if (state == 2) {
            EventBus.getDefault().post(MessageEvent.soundRecordTurnEvent());
            setResult(Activity.RESULT_OK);
            Toast.makeText(this, "录音已保存！", Toast.LENGTH_SHORT).show();
            saveRecordToDb();
            finish();
        } else {
            builder = new QMUIDialog.MessageDialogBuilder(this);
            builder.setMessage("录音未开始或结束！");
            builder.addAction("确定", (dialog, index) -> dialog.dismiss()).show();
        }
    }
}
