/*
 * Drives the recording screen and the recordings list under Robolectric. A scripted microphone
 * feeds AudioRecord a fixed number of square-wave samples. The tests press the record and confirm
 * buttons and wait on the labels and the saved path, then check the WAV file, its LitePal rows and
 * the list's nested day and take rows. take() wraps one start-stop cycle and is reused wherever a
 * test needs a finished recording.
 */
package sdrw.cich.hxdwchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sdrw.cich.hxdwchy.TestViews.click;
import static sdrw.cich.hxdwchy.TestViews.assertDialogShows;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioRecord;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import sdrw.cich.hxdwchy.activity.RecordActivity;
import sdrw.cich.hxdwchy.activity.SoundRecordActivity;
import sdrw.cich.hxdwchy.entity.DateModel;
import sdrw.cich.hxdwchy.entity.LybjModel;

/** Recordings: record and save a take, the list of days and takes, play, share and delete a take. */
@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {
    /**
     * Sample rate in Hz, so RATE samples make one second; the header and size checks assume mono
     * 16-bit audio, giving RATE * 2 = 44100 data bytes per second.
     */
    private static final int RATE = 22050;

    /**
     * Runs before each test so every test starts with recording and storage granted and no shared
     * folders remembered from an earlier test.
     */
    @Before
    public void grantMicrophone() throws ReflectiveOperationException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestViews.forgetSharedFolders();
    }

    /** The microphone serves this many samples of a tone, then nothing; the count served so far. */
    private static AtomicInteger microphone(int samples) {
        // Counts the samples handed out across all reads; tests poll it to learn when the
        // microphone has run dry.
        AtomicInteger served = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Serves whichever is smaller, the amount asked for or the amount left. For
                // example, 22050 samples read 4096 at a time give five reads of 4096, then 1570,
                // then 0 on every later read.
                int count = Math.min(size, samples - served.get());
                if (count <= 0) {
                    try {
                        // When exhausted it returns 0 samples, a silent read rather than an error
                        // code, and the short sleep keeps a polling reader from spinning.
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag so a thread interrupted during the sleep
                        // still sees it.
                        Thread.currentThread().interrupt();
                    }
                    return 0;
                }
                for (int i = 0; i < count; i++) {
                    // Alternating +8000 and -8000 gives a loud square wave, so the wave view has a
                    // nonzero amplitude to draw.
                    data[offset + i] = (short) (i % 2 == 0 ? 8000 : -8000);
                }
                served.addAndGet(count);
                return count;
            }
        });
        return served;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Records until the microphone has served its samples, stops; the saved take's path. */
    private static String take(SoundRecordActivity screen, AtomicInteger served, int samples) throws Exception {
        click(screen.findViewById(R.id.qib_record));
        // Waits until every sample is served and the label shows the stop text, so the take holds
        // exactly `samples` samples before it is stopped.
        assertTrue(LocalApi.idleUntil(() -> served.get() == samples
                && "停止录音".equals(text(screen.findViewById(R.id.tv_sound_record)))));
        // A second press on the same button stops the take; the path is set only once saving is
        // done, hence the next wait.
        click(screen.findViewById(R.id.qib_record));
        assertTrue(LocalApi.idleUntil(() -> screen.getLybjModel().getPath() != null));
        // After stopping, the label offers a retake.
        assertEquals("重新录音", text(screen.findViewById(R.id.tv_sound_record)));
        return screen.getLybjModel().getPath();
    }

    private static String today() {
        // Uses the year/month/day slash format that the DateModel lookups below query by.
        return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date());
    }

    private static void recording(String date, File file) {
        // Saves only the database row and creates no file, so rows can point at missing or empty
        // files.
        LybjModel recording = new LybjModel();
        recording.setDate(date);
        recording.setName(file.getName());
        recording.setPath(file.getPath());
        recording.save();
    }

    /** The list's day rows, and under day d, the row of its recording r. */
    private static View day(RecyclerView days, int d) {
        // Assumes the holder at that position is laid out; if it is not,
        // findViewHolderForAdapterPosition gives null and this throws.
        return days.findViewHolderForAdapterPosition(d).itemView;
    }

    private static View row(RecyclerView days, int d, int r) {
        // Each day row holds its own inner RecyclerView of takes.
        RecyclerView rows = day(days, d).findViewById(R.id.recycler);
        return rows.findViewHolderForAdapterPosition(r).itemView;
    }

    @Test
    public void aTakeRecordsWithTimerAndWaveAndConfirmSavesItsWavAndDay() throws Exception {
        // One second of tone, so the timer reaches 00:00:01 and the file holds exactly RATE
        // samples.
        AtomicInteger served = microphone(RATE);
        SoundRecordActivity screen = Robolectric.buildActivity(SoundRecordActivity.class).setup().get();
        // Confirm before any take only shows the not-started dialog.
        click(screen.findViewById(R.id.qib_confirm));
        assertDialogShows("录音未开始或结束！");

        View wave = screen.findViewById(R.id.wave_view);
        // Cleared before recording, so wasInvalidated later proves that the wave view redrew
        // during the take.
        shadowOf(wave).clearWasInvalidated();
        click(screen.findViewById(R.id.qib_record));
        assertTrue(LocalApi.idleUntil(() -> "00:00:01".equals(text(screen.findViewById(R.id.tv_sound_record_duration)))));
        assertEquals("停止录音", text(screen.findViewById(R.id.tv_sound_record)));
        assertTrue(LocalApi.idleUntil(() -> served.get() == RATE));
        assertTrue(shadowOf(wave).wasInvalidated());
        click(screen.findViewById(R.id.qib_record));
        assertTrue(LocalApi.idleUntil(() -> screen.getLybjModel().getPath() != null));

        click(screen.findViewById(R.id.qib_confirm));
        assertEquals("录音已保存！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        File wav = new File(screen.getLybjModel().getPath());
        assertEquals(App.getInstance().getSavePath(), wav.getParent());
        // A 44-byte little-endian WAV header, read straight from the start of the file.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        try (RandomAccessFile file = new RandomAccessFile(wav, "r")) {
            file.readFully(header.array());
        }
        // 44 header bytes plus 22050 samples of 2 bytes each gives 44144 bytes.
        assertEquals(44 + RATE * 2, wav.length());
        // The RIFF, WAVE/fmt and data tags sit at offsets 0, 8 and 36.
        assertEquals("RIFF WAVEfmt data", new String(header.array(), 0, 4, StandardCharsets.US_ASCII) + " "
                + new String(header.array(), 8, 8, StandardCharsets.US_ASCII)
                + new String(header.array(), 36, 4, StandardCharsets.US_ASCII));
        // The RIFF size excludes its own 8-byte tag and size field: 44144 - 8 = 44136.
        assertEquals(wav.length() - 8, header.getInt(4));
        // Format 1 (PCM) and 1 channel, then the rate, a byte rate of 22050 * 2 = 44100, 16 bits
        // per sample, and a data size of 44100.
        assertEquals(1, header.getShort(20));
        assertEquals(1, header.getShort(22));
        assertEquals(RATE, header.getInt(24));
        assertEquals(RATE * 2, header.getInt(28));
        assertEquals(16, header.getShort(34));
        assertEquals(RATE * 2, header.getInt(40));

        // Saving marks today's DateModel with getLy of 1 and adds exactly one LybjModel row for
        // the file.
        assertEquals(1, LitePal.where("date = ?", today()).findFirst(DateModel.class).getLy());
        List<LybjModel> recordings = LitePal.findAll(LybjModel.class);
        assertEquals(1, recordings.size());
        assertEquals(wav.getPath(), recordings.get(0).getPath());
    }

    @Test
    public void aRetakeDiscardsTheLastAndAFailedTakeIsDeletedAndCannotBeConfirmed() throws Exception {
        SoundRecordActivity screen = Robolectric.buildActivity(SoundRecordActivity.class).setup().get();
        // A half-second first take, kept so the retake can be shown to remove it.
        String first = take(screen, microphone(RATE / 2), RATE / 2);
        // From here every read fails, so the next take records nothing.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                return AudioRecord.ERROR_INVALID_OPERATION;
            }
        });
        // The retake discards the earlier file and its own failed file, so after the failure toast
        // the save folder is empty.
        click(screen.findViewById(R.id.qib_record));
        assertTrue(LocalApi.idleUntil(() -> "录音保存失败！".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(new File(first).exists());
        assertEquals(0, new File(App.getInstance().getSavePath()).list().length);

        // A failed take cannot be confirmed: a dialog shows, the screen stays open and no row is
        // stored.
        click(screen.findViewById(R.id.qib_confirm));
        assertDialogShows("录音保存失败，无法进行确认操作！");
        assertFalse(screen.isFinishing());
        assertTrue(LitePal.findAll(LybjModel.class).isEmpty());
    }

    @Test
    public void confirmWaitsForARunningRetakeAndLeavingTheScreenEndsIt() throws Exception {
        ActivityController<SoundRecordActivity> controller = Robolectric.buildActivity(SoundRecordActivity.class).setup();
        SoundRecordActivity screen = controller.get();
        take(screen, microphone(RATE / 2), RATE / 2);
        // Re-arms the microphone for the retake; its counter is not needed.
        microphone(RATE / 2);
        click(screen.findViewById(R.id.qib_record));
        assertTrue(LocalApi.idleUntil(() -> "停止录音".equals(text(screen.findViewById(R.id.tv_sound_record)))));
        // Confirm during a running retake is refused with the same dialog as before any take.
        click(screen.findViewById(R.id.qib_confirm));
        assertDialogShows("录音未开始或结束！");
        assertFalse(screen.isFinishing());

        // Leaving mid-take through back and the full destroy sequence must end the recording, or
        // the new screen below could not finish a take of its own.
        screen.onBackPressed();
        controller.pause().stop().destroy();
        SoundRecordActivity next = Robolectric.buildActivity(SoundRecordActivity.class).setup().get();
        assertTrue(new File(take(next, microphone(RATE / 2), RATE / 2)).isFile());
    }

    @Test
    public void theListShowsEachDaysTakesAndANewTakeOnceSaved() throws Exception {
        // A day with one take whose file was never created.
        new DateModel("2024/05/01", 0, 1, 0).save();
        recording("2024/05/01", new File(App.getInstance().getSavePath(), "lost.wav"));
        RecordActivity list = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView days = list.findViewById(R.id.list);
        assertEquals("2024/05/01", text(day(days, 0).findViewById(R.id.date)));
        assertEquals("lost.wav", text(row(days, 0, 0).findViewById(R.id.tv_title)));
        // Name, then date, mm:ss duration and size, joined by three spaces; a missing file shows
        // 00:00 and 0B.
        assertEquals("2024/05/01   00:00   0B", text(row(days, 0, 0).findViewById(R.id.tv_date)));

        // The top-bar button opens the recorder, which is then built from that exact intent.
        click(list.findViewById(R.id.topbar_right_change_button));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SoundRecordActivity.class.getName(), next.getComponent().getClassName());
        SoundRecordActivity screen = Robolectric.buildActivity(SoundRecordActivity.class, next).setup().get();
        String path = take(screen, microphone(RATE), RATE);
        click(screen.findViewById(R.id.qib_confirm));

        // The list, still open, refreshes in place: today's day comes first and the older day
        // moves to position 1.
        assertEquals(2, days.getAdapter().getItemCount());
        assertEquals(today(), text(day(days, 0).findViewById(R.id.date)));
        assertEquals(new File(path).getName(), text(row(days, 0, 0).findViewById(R.id.tv_title)));
        // One second of audio shows 00:01, and 44144 / 1024 ≈ 43.1 shows as 43.1KB.
        assertEquals(today() + "   00:01   43.1KB", text(row(days, 0, 0).findViewById(R.id.tv_date)));
        assertEquals("2024/05/01", text(day(days, 1).findViewById(R.id.date)));
    }

    @Test
    public void aRowPlaysAndPausesItsFileSharesItAndDeletesIt() throws Exception {
        File good = new File(App.getInstance().getSavePath(), "good.wav");
        File bad = new File(App.getInstance().getSavePath(), "bad.wav");
        assertTrue(good.createNewFile() && bad.createNewFile());
        // The shadow player treats good.wav as a 3000 ms clip and fails bad.wav with an
        // IOException, though both files are empty.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(good.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.addException(DataSource.toDataSource(bad.getPath()), new IOException("unreadable"));
        new DateModel("2024/05/01", 0, 1, 0).save();
        recording("2024/05/01", good);
        recording("2024/05/01", bad);
        Activity list = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView days = list.findViewById(R.id.list);
        // Within a day the later-saved take comes first, so good.wav, saved first, sits at
        // position 1.
        View goodRow = row(days, 0, 1);
        assertEquals("good.wav", text(goodRow.findViewById(R.id.tv_title)));

        ImageButton play = goodRow.findViewById(R.id.btn_play);
        // Play swaps the icon to pause, and a second press restores it.
        click(play);
        assertEquals(R.mipmap.record_pause_ic, shadowOf(play.getDrawable()).getCreatedFromResId());
        click(play);
        assertEquals(R.mipmap.record_start_ic, shadowOf(play.getDrawable()).getCreatedFromResId());
        // The unreadable file gives the failure toast instead of playing.
        click(row(days, 0, 0).findViewById(R.id.btn_play));
        assertEquals("播放失败！", ShadowToast.getTextOfLatestToast());

        // The btn_speed button shares the file through a chooser that wraps a send intent whose
        // stream ends with the file's name.
        click(goodRow.findViewById(R.id.btn_speed));
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(good.getName(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        // btn_transcribe deletes the take, but only after the confirmation dialog.
        click(goodRow.findViewById(R.id.btn_transcribe));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertDialogShows("是否确定删除？");
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Deleting removes the file, the row and the holder, leaving bad.wav alone as the day's
        // only take.
        assertFalse(good.exists());
        assertEquals(1, LitePal.findAll(LybjModel.class).size());
        assertEquals(1, days.getAdapter().getItemCount());
        assertEquals("bad.wav", text(row(days, 0, 0).findViewById(R.id.tv_title)));
        assertNull(((RecyclerView) day(days, 0).findViewById(R.id.recycler)).findViewHolderForAdapterPosition(1));
    }

    @Test
    public void deletingADaysLastTakeDropsTheDayOrOnlyItsRecordingsFlag() {
        // Two days, each with one take whose file does not exist; only the last constructor
        // argument differs, and it decides whether the day survives once its last take is gone.
        new DateModel("2024/05/01", 0, 1, 0).save();
        new DateModel("2024/05/02", 0, 1, 1).save();
        recording("2024/05/01", new File(App.getInstance().getSavePath(), "a.wav"));
        recording("2024/05/02", new File(App.getInstance().getSavePath(), "b.wav"));
        Activity list = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView days = list.findViewById(R.id.list);
        // Each pass deletes the first listed day's only take; that day then leaves the list, so
        // the next pass reaches the other day.
        for (int i = 0; i < 2; i++) {
            click(row(days, 0, 0).findViewById(R.id.btn_transcribe));
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        assertNull(LitePal.where("date = ?", "2024/05/01").findFirst(DateModel.class));
        DateModel kept = LitePal.where("date = ?", "2024/05/02").findFirst(DateModel.class);
        assertNotNull(kept);
        // The kept day only has its recordings count reset to 0.
        assertEquals(0, kept.getLy());
        // With no days left, the adapter shows one placeholder row holding the no-data text.
        assertEquals(1, days.getAdapter().getItemCount());
        assertEquals("暂无数据", text(day(days, 0)));
    }
}
