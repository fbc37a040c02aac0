/*
 * Exercises handwritten notes stored with LitePal. NoteWriteActivity lists days as DateModel rows,
 * each with a grid of SxbjModel pictures. PaintActivity saves a drawing, and ImageDetailsActivity
 * pages through a day's pictures and deletes them. Helpers store pictures with real files, read
 * RecyclerView rows and confirm deletion. The tests check a day's sx flag: it is 1 after a save
 * and 0 once the last picture is gone.
 */
package sdrw.cich.hxdwchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sdrw.cich.hxdwchy.TestViews.click;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import sdrw.cich.hxdwchy.activity.ImageDetailsActivity;
import sdrw.cich.hxdwchy.activity.NoteWriteActivity;
import sdrw.cich.hxdwchy.activity.PaintActivity;
import sdrw.cich.hxdwchy.entity.DateModel;
import sdrw.cich.hxdwchy.entity.SxbjModel;
import sdrw.cich.hxdwchy.util.AppUtils;

/** Handwriting notes: draw and save, view and page, delete; the day's mark they keep. */
@RunWith(RobolectricTestRunner.class)
public class HandwritingTest {

    @Before
    public void storage() {
        // Pictures are saved as files, so the storage permission is granted before each test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A stored picture of the day, with its file in the save folder. */
    private static SxbjModel picture(String date, String title) throws IOException {
        // The file is empty but exists in the save folder, so the delete tests can check that it
        // is removed.
        File file = File.createTempFile("sxbj_" + title, ".png", new File(App.getInstance().getSavePath()));
        SxbjModel picture = new SxbjModel();
        picture.setTitle(title);
        picture.setPath(file.getPath());
        picture.setDate(date);
        picture.setDateX("10:00 " + title);
        picture.save();
        return picture;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // run the main looper before asking.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void touch(View view, int action, float x, float y) {
        // Builds a single-pointer event at view coordinates and dispatches it, so the view's own
        // touch handling runs.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Passes the picture list and the start index as the extras data and position, then runs
     * queued layout.
     */
    private static ImageDetailsActivity details(int position, ArrayList<SxbjModel> pictures) {
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), ImageDetailsActivity.class)
                .putParcelableArrayListExtra("data", pictures).putExtra("position", position);
        ImageDetailsActivity details = Robolectric.buildActivity(ImageDetailsActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        return details;
    }

    /** Delete, then "是否确定删除？" answered yes. */
    private static void delete(ImageDetailsActivity details) {
        click(details.findViewById(R.id.tvDelete));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确定删除？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The message check makes sure the positive button confirms the delete dialog and no other
        // one.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aDrawingSavedFromTheAddButtonShowsUnderTodayInTheGrid() {
        NoteWriteActivity notes = Robolectric.buildActivity(NoteWriteActivity.class).setup().get();
        // The notes screen's top-bar button must open PaintActivity.
        click(notes.findViewById(R.id.topBarButton));
        Intent opened = shadowOf(notes).getNextStartedActivity();
        assertEquals(PaintActivity.class.getName(), opened.getComponent().getClassName());

        PaintActivity paint = Robolectric.buildActivity(PaintActivity.class, opened).setup().get();
        View sheet = paint.findViewById(R.id.paint_view);
        // Down, move and up draw one stroke on the sheet.
        touch(sheet, MotionEvent.ACTION_DOWN, 10, 10);
        touch(sheet, MotionEvent.ACTION_MOVE, 60, 40);
        touch(sheet, MotionEvent.ACTION_UP, 90, 80);
        ((EditText) paint.findViewById(R.id.et_title)).setText("草稿");
        // The paint screen's top-bar button saves the drawing and closes the screen.
        click(paint.findViewById(R.id.topBarButton));

        assertTrue(paint.isFinishing());
        // Dates are stored as yyyy/MM/dd text, the same form the DateModel query uses.
        String today = AppUtils.getCurrentTime("yyyy/MM/dd");
        SxbjModel saved = LitePal.findAll(SxbjModel.class).get(0);
        assertEquals(today, saved.getDate());
        assertTrue(saved.getPath().startsWith(App.getInstance().getSavePath()));
        assertTrue(new File(saved.getPath()).length() > 0);
        // Saving marks today's DateModel with sx 1.
        assertEquals(1, LitePal.where("date = ?", today).findFirst(DateModel.class).getSx());
        // Lets the notes screen refresh, so its first day row shows today and the new title.
        ShadowLooper.idleMainLooper();
        View day = row(notes.findViewById(R.id.list), 0);
        assertEquals(today, text(day, R.id.date));
        assertEquals("草稿", text(row(day.findViewById(R.id.recycler), 0), R.id.title));
    }

    @Test
    public void aTappedPictureOpensAtItselfAndPagingMovesThroughTheDay() throws IOException {
        // One day holding three pictures, saved in the order a, b, c.
        new DateModel("2024/05/01", 0, 0, 1).save();
        for (String title : new String[]{"a", "b", "c"}) {
            picture("2024/05/01", title);
        }
        NoteWriteActivity notes = Robolectric.buildActivity(NoteWriteActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View day = row(notes.findViewById(R.id.list), 0);
        RecyclerView grid = day.findViewById(R.id.recycler);
        // The grid starts with the last saved picture, and iv_order flips it to a, b, c.
        assertEquals("c", text(row(grid, 0), R.id.title));
        click(day.findViewById(R.id.iv_order));
        assertEquals("a", text(row(grid, 0), R.id.title));
        // Tapping b at position 1 must pass position 1 to the detail page.
        click(row(grid, 1));
        Intent opened = shadowOf(notes).getNextStartedActivity();
        assertEquals(1, opened.getIntExtra("position", -1));

        ImageDetailsActivity details = Robolectric.buildActivity(ImageDetailsActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("b", details.getDataList().get(details.getCurrentPosition()).getTitle());
        ((RecyclerView) details.findViewById(R.id.recyclerView)).smoothScrollToPosition(2);
        shadowOf(details.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("c", details.getDataList().get(details.getCurrentPosition()).getTitle());
    }

    @Test
    public void deleteRemovesTheViewedPictureThenTheDayWithTheLastAndCloses() throws IOException {
        new DateModel("2024/05/01", 0, 0, 1).save();
        SxbjModel a = picture("2024/05/01", "a");
        SxbjModel b = picture("2024/05/01", "b");
        ArrayList<SxbjModel> pictures = new ArrayList<>(List.of(a, b));
        // Opens the page on the second picture, b.
        ImageDetailsActivity details = details(1, pictures);

        // Deleting b removes its file and its record but keeps the day and the page, since a
        // remains.
        delete(details);
        assertFalse(new File(b.getPath()).exists());
        assertTrue(new File(a.getPath()).exists());
        List<SxbjModel> left = LitePal.findAll(SxbjModel.class);
        assertEquals(1, left.size());
        assertEquals("a", left.get(0).getTitle());
        assertEquals(1, LitePal.findAll(DateModel.class).size());
        assertFalse(details.isFinishing());

        // Deleting the last picture also removes the DateModel row and finishes the page.
        delete(details);
        assertFalse(new File(a.getPath()).exists());
        assertTrue(LitePal.findAll(SxbjModel.class).isEmpty());
        assertTrue(LitePal.findAll(DateModel.class).isEmpty());
        assertTrue(details.isFinishing());
    }

    @Test
    public void aDayWithARecordingKeepsItsRowWithoutTheHandwritingMark() throws IOException {
        // The day has both a recording and handwriting. Removing its only picture clears sx but
        // keeps the row, because ly is still 1.
        new DateModel("2024/05/01", 0, 1, 1).save();
        ArrayList<SxbjModel> pictures = new ArrayList<>(List.of(picture("2024/05/01", "a")));
        delete(details(0, pictures));
        DateModel day = LitePal.findAll(DateModel.class).get(0);
        assertEquals(0, day.getSx());
        assertEquals(1, day.getLy());
        // No day is left marked with sx 1.
        assertNull(LitePal.where("sx = ?", "1").findFirst(DateModel.class));
    }
}
