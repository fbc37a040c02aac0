/*
 * Drives the meeting-note screens through Robolectric against LitePal storage. Each test seeds
 * rows with note, builds a real activity, clicks through TestViews and checks the dialogs, toasts,
 * list rows and stored LogModel rows that result. Rows are read by adapter position, so a test may
 * only read positions the RecyclerView has laid out. The last test works on the day models
 * directly, with no screen.
 */
package sdrw.cich.hxdwchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sdrw.cich.hxdwchy.TestViews.click;
import static sdrw.cich.hxdwchy.TestViews.assertDialogShows;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import sdrw.cich.hxdwchy.activity.LogActivity;
import sdrw.cich.hxdwchy.activity.ShowMeetActivity;
import sdrw.cich.hxdwchy.entity.DateModel;
import sdrw.cich.hxdwchy.entity.LogModel;
import sdrw.cich.hxdwchy.entity.LybjModel;
import sdrw.cich.hxdwchy.entity.SxbjModel;

/** Meeting notes: save in the tab, open and edit a note, delete it; the day lists they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MeetingNotesTest {

    /**
     * Every seeded note shares this time and content; the edit test later checks that the
     * untouched note still reads "周会 议程".
     */
    private static LogModel note(String title) {
        LogModel note = new LogModel();
        note.setTitle(title);
        note.setTime("周一 9:00");
        note.setContent("议程");
        note.save();
        return note;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so
     * reading such a row fails with a NullPointerException instead of returning null.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The seeded note makes the store hold two rows after the save, and puts the new note ahead of
     * an older one in the list.
     */
    @Test
    public void tabSavesANoteWithTitleAndTimeAndListsItFirst() {
        note("周会");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted to the main looper during setup, so the list has loaded before its
        // rows are read.
        ShadowLooper.idleMainLooper();
        EditText title = main.findViewById(R.id.fk);
        EditText time = main.findViewById(R.id.fj);
        EditText content = main.findViewById(R.id.f7);
        View save = main.findViewById(R.id.l9);

        // The first save has every field empty and the second has only a title, so the topic is
        // checked before the time.
        click(save);
        assertDialogShows("请输入会议主题");
        title.setText("项目评审");
        click(save);
        assertDialogShows("请输入会议进行时间");

        time.setText("周二 14:00");
        content.setText("进度");
        // The counter tracks the content's length: "进度" is two characters, so it reads 2/1000.
        assertEquals("2/1000", ((TextView) main.findViewById(R.id.hu)).getText().toString());
        click(save);
        assertDialogShows("已保存记录");
        // Concatenating all three fields checks in one assertion that each was cleared after the
        // save.
        assertEquals("", title.getText().toString() + time.getText() + content.getText());
        // Ordering by id descending puts the note saved by the tab at index 0, ahead of the seeded
        // one.
        List<LogModel> notes = LitePal.order("id desc").find(LogModel.class);
        assertEquals(2, notes.size());
        assertEquals("进度", notes.get(0).getContent());
        RecyclerView list = main.findViewById(R.id.jd);
        assertEquals("项目评审", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
        assertEquals("周二 14:00", ((TextView) row(list, 0).findViewById(R.id.time)).getText().toString());
    }

    /**
     * The failed save with an empty form must not block opening a note; row 0 is "评审", the
     * later-saved note, as the title check shows.
     */
    @Test
    public void aTappedNoteOpensAfterAFailedSaveAndItsEditUpdatesOnlyThatNote() throws Exception {
        note("周会");
        note("评审");
        ShowMeetActivity meet = Robolectric.buildActivity(ShowMeetActivity.class).setup().get();
        click(meet.findViewById(R.id.qib_save));
        assertDialogShows("请输入会议主题");
        click(row(meet.findViewById(R.id.rv), 0));
        Intent opened = shadowOf(meet).getNextStartedActivity();
        assertEquals(LogActivity.class.getName(), opened.getComponent().getClassName());

        LogActivity log = Robolectric.buildActivity(LogActivity.class, opened).setup().get();
        EditText title = log.findViewById(R.id.title);
        EditText content = log.findViewById(R.id.content);
        assertEquals("评审", title.getText().toString());
        View save = log.findViewById(R.id.topBarButton);
        // A title of one space counts as no title and gives a toast, not a dialog.
        title.setText(" ");
        click(save);
        assertEquals("未输入主题", ShadowToast.getTextOfLatestToast());
        title.setText("评审会");
        // Content holding a flagged word is refused with a dialog, and the screen stays open.
        content.setText("禁止赌博");
        click(save);
        assertDialogShows("输入有误,敏感词汇");
        assertFalse(log.isFinishing());

        // The add button starts an image picker for a result; feeding back a file URI attaches
        // that file, and its path is stored as the note's image.
        click(log.findViewById(R.id.add));
        ShadowActivity.IntentForResult pick = shadowOf(log).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        File picture = File.createTempFile("picked", ".png");
        shadowOf(log).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        content.setText("通过");
        click(save);
        assertTrue(log.isFinishing());
        List<LogModel> notes = LitePal.order("id desc").find(LogModel.class);
        // Only the newest row changes: its title, content and image path come from this edit,
        // while the older note keeps its seeded values.
        assertEquals("评审会 通过 " + picture.getPath(),
                notes.get(0).getTitle() + " " + notes.get(0).getContent() + " " + notes.get(0).getImg());
        assertEquals("周会 议程", notes.get(1).getTitle() + " " + notes.get(1).getContent());
    }

    /**
     * The list shows the newest note first, so position 1 holds the older "周会"; after the delete
     * only "评审" remains in both the store and the adapter.
     */
    @Test
    public void longPressThenDeleteRemovesThatNoteFromStoreAndList() {
        note("周会");
        note("评审");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.jd);
        row(list, 1).performLongClick();
        assertDialogShows("确定要删除吗？");
        // The delete button is found by its text inside the confirmation dialog's window.
        click(TestViews.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        List<LogModel> notes = LitePal.findAll(LogModel.class);
        assertEquals(1, notes.size());
        assertEquals("评审", notes.get(0).getTitle());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("评审", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
    }

    /**
     * Three entries are saved, two dated 2024/05/01 ("a" and "c") and one dated 2024/05/02 ("b"),
     * each as a recording and as a page.
     */
    @Test
    public void aDayListsOnlyItsOwnRecordingsAndPagesOldestFirst() {
        new DateModel("2024/05/01", 0, 1, 1).save();
        for (String[] entry : new String[][]{{"2024/05/01", "a"}, {"2024/05/02", "b"}, {"2024/05/01", "c"}}) {
            LybjModel recording = new LybjModel();
            recording.setDate(entry[0]);
            recording.setName(entry[1] + ".wav");
            recording.save();
            SxbjModel page = new SxbjModel();
            page.setDate(entry[0]);
            page.setTitle(entry[1]);
            page.save();
        }
        DateModel day = LitePal.where("date = ?", "2024/05/01").findFirst(DateModel.class);
        // The day gets only its own two recordings, not the one from 05/02.
        assertEquals(2, day.getLybjModelList().size());
        List<SxbjModel> pages = day.getSxbjModelList();
        // Pages come back in save order: "a" before "c".
        assertEquals("a c", pages.get(0).getTitle() + " " + pages.get(1).getTitle());
    }
}
