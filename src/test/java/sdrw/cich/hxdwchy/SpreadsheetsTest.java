/*
 * Drives the spreadsheet editor, its save flow and the saved-sheets list. Taps go to the table
 * view as down-up touch pairs, cell menus are answered through the latest alert dialog, and saved
 * .xls files are written and read with JXL in the app's save folder. newSheetWithText opens a
 * blank sheet with its text tools, fills the cell at CELL_1 and confirms, and most tests build on
 * it. Loading and saving run behind a loading dialog, which waitForLoading polls until it closes.
 */
package sdrw.cich.hxdwchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import jxl.Cell;
import jxl.Workbook;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import sdrw.cich.hxdwchy.activity.ModifyExcelActivity;
import sdrw.cich.hxdwchy.activity.WdbgActivity;
import sdrw.cich.hxdwchy.entity.Main1Model;

/** Spreadsheets: editing a sheet's cells, saving it as .xls, and the list of saved sheets. */
@RunWith(RobolectricTestRunner.class)
public class SpreadsheetsTest {

    /** Two points on different cells of the table, which starts under the top bar. */
    private static final float[] CELL_1 = {100, 100};
    /**
     * Same x as CELL_1 but 150 px lower, landing on a different cell.
     */
    private static final float[] CELL_2 = {100, 250};

    /**
     * A down then an up at the same point 50 ms apart reads as a tap, not a drag; idling runs
     * whatever the tap posts.
     */
    private static void tap(Activity activity, float[] at) {
        View table = activity.findViewById(R.id.excel_table);
        table.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        table.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        ShadowLooper.idleMainLooper();
    }

    /** Taps the selected cell again and picks copy (0), cut, paste or delete (3). */
    private static void cellMenu(Activity activity, float[] at, int choice) {
        // The tap on the already selected cell is what opens the menu, so callers select the cell
        // first.
        tap(activity, at);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View row(Activity activity, int recyclerId, int position) {
        return ((RecyclerView) activity.findViewById(recyclerId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean swatchSelected(Activity activity, int recyclerId, int position) {
        return row(activity, recyclerId, position).findViewById(R.id.iv_selected).getVisibility() == View.VISIBLE;
    }

    private static Dialog latestDialogShowing(String text) {
        // Asserts a dialog with this text is showing, then returns the newest dialog so its views
        // can be used.
        TestViews.assertDialogShows(text);
        return ShadowDialog.getLatestDialog();
    }

    private static File saved(String name) {
        // Saved sheets are name.xls files in the app's save path.
        return new File(App.getInstance().getSavePath(), name + ".xls");
    }

    /** A sheet as the app saves it: every cell of the 26x100 grid, "x" but for one. */
    private static void writeSheet(String name, int column, int row, String text) throws Exception {
        // Filling every other cell with x means findCell on the chosen text matches exactly one
        // cell.
        WritableWorkbook workbook = Workbook.createWorkbook(saved(name));
        WritableSheet sheet = workbook.createSheet("Sheet1", 0);
        for (int i = 0; i < 26; i++) {
            for (int j = 0; j < 100; j++) {
                sheet.addCell(new Label(i, j, i == column && j == row ? text : "x"));
            }
        }
        workbook.write();
        workbook.close();
    }

    private static Cell savedCellWith(String name, String text) throws Exception {
        // Reads the first sheet and finds the first cell whose contents equal text; the workbook
        // is closed before asserting, and a failure names the missing text.
        Workbook workbook = Workbook.getWorkbook(saved(name));
        Cell cell = workbook.getSheet(0).findCell(text);
        workbook.close();
        assertNotNull(text, cell);
        return cell;
    }

    private static void pressSaveAndWait(Activity sheet) throws InterruptedException {
        // The top-bar back button saves the sheet, hence the loading wait.
        sheet.findViewById(R.id.topBarBack).performClick();
        ShadowLooper.idleMainLooper();
        waitForLoading();
    }

    private static void waitForLoading() throws InterruptedException {
        // The loading dialog must be captured right after the action, before another dialog
        // becomes the latest, and is then polled until it hides.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(LocalApi.idleUntil(() -> !loading.isShowing()));
    }

    /** A new sheet with its tools open and the text typed into the cell at CELL_1. */
    private static ModifyExcelActivity newSheetWithText(String text) {
        ModifyExcelActivity sheet = Robolectric.buildActivity(ModifyExcelActivity.class).setup().get();
        // The text tools must be open before a cell's content can be typed and confirmed.
        sheet.findViewById(R.id.qtv_text_tools).performClick();
        tap(sheet, CELL_1);
        ((EditText) sheet.findViewById(R.id.et_content)).setText(text);
        sheet.findViewById(R.id.qib_input_confirm).performClick();
        return sheet;
    }

    @Test
    public void editingACellWritesTextAndStylesAndOffersCopyCutPasteDelete() {
        ModifyExcelActivity sheet = newSheetWithText("你好");
        sheet.findViewById(R.id.qtv_text_size).performClick();
        AlertDialog sizePicker = (AlertDialog) latestDialogShowing("字号");
        ((NumberPicker) TestViews.find(sizePicker.getWindow().getDecorView(), v -> v instanceof NumberPicker)).setValue(20 - 6);
        sizePicker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Turns on bold, italic and underline for the selected cell.
        for (int id : new int[]{R.id.cb_text_b, R.id.cb_text_i, R.id.cb_text_u}) {
            sheet.findViewById(id).performClick();
        }
        // The second text-colour swatch and the third background swatch.
        row(sheet, R.id.recycler_text_color, 1).performClick();
        row(sheet, R.id.recycler_bg_color, 2).performClick();

        // Another cell shows the default style; going back shows the first cell's.
        tap(sheet, CELL_2);
        // A fresh cell shows empty text, no bold and the first colour swatch.
        assertEquals("", text(sheet, R.id.et_content));
        assertFalse(((CheckBox) sheet.findViewById(R.id.cb_text_b)).isChecked());
        assertTrue(swatchSelected(sheet, R.id.recycler_text_color, 0));
        tap(sheet, CELL_1);
        assertEquals("你好", text(sheet, R.id.et_content));
        // Styles are stored per cell and come back on reselecting it.
        assertEquals("20", text(sheet, R.id.qtv_text_size));
        for (int id : new int[]{R.id.cb_text_b, R.id.cb_text_i, R.id.cb_text_u}) {
            assertTrue(((CheckBox) sheet.findViewById(id)).isChecked());
        }
        assertTrue(swatchSelected(sheet, R.id.recycler_text_color, 1));
        assertTrue(swatchSelected(sheet, R.id.recycler_bg_color, 2));

        // Copies CELL_1, then selects and pastes into CELL_2; leaving and coming back shows the
        // pasted text and its bold style.
        cellMenu(sheet, CELL_1, 0);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        tap(sheet, CELL_2);
        cellMenu(sheet, CELL_2, 2);
        tap(sheet, CELL_1);
        tap(sheet, CELL_2);
        assertEquals("你好", text(sheet, R.id.et_content));
        assertTrue(((CheckBox) sheet.findViewById(R.id.cb_text_b)).isChecked());

        // Deletes CELL_2's content, so the copy that follows is refused.
        cellMenu(sheet, CELL_2, 3);
        cellMenu(sheet, CELL_2, 0);
        assertEquals("不能复制空白内容", ShadowToast.getTextOfLatestToast());
        tap(sheet, CELL_1);
        // Cutting CELL_1 puts its text on the app clipboard.
        cellMenu(sheet, CELL_1, 1);
        assertEquals("剪切成功", ShadowToast.getTextOfLatestToast());
        assertEquals("你好", App.getInstance().getClipboardText());

        // A paste before any copy or cut gives the clipboard's text.
        ModifyExcelActivity other = newSheetWithText("");
        // Paste on the new sheet, whose cell holds empty text.
        cellMenu(other, CELL_1, 2);
        tap(other, CELL_2);
        tap(other, CELL_1);
        assertEquals("你好", text(other, R.id.et_content));
    }

    @Test
    public void saveAsksForAFreeNameAndWritesTheCellsTextAndStyles() throws Exception {
        // Saving needs storage access.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // An empty file reserves this name for the duplicate-name check.
        assertTrue(saved("已有").createNewFile());
        ModifyExcelActivity sheet = newSheetWithText("季度");
        sheet.findViewById(R.id.cb_text_b).performClick();
        row(sheet, R.id.recycler_text_color, 1).performClick();
        row(sheet, R.id.recycler_bg_color, 2).performClick();
        // The fourth typeface, which the saved font name reflects.
        row(sheet, R.id.recycler_typeface, 3).performClick();

        sheet.findViewById(R.id.topBarBack).performClick();
        ShadowLooper.idleMainLooper();
        Dialog name = latestDialogShowing("保存");
        EditText field = name.findViewById(R.id.et_dialog_content);
        // An empty name is refused, then a taken name, then a free name closes the dialog and
        // starts the save.
        name.findViewById(R.id.qtv_sure).performClick();
        assertEquals("请输入表格名！", ShadowToast.getTextOfLatestToast());
        field.setText("已有");
        name.findViewById(R.id.qtv_sure).performClick();
        assertEquals("表格已存在！", ShadowToast.getTextOfLatestToast());
        field.setText("一季度");
        name.findViewById(R.id.qtv_sure).performClick();
        assertFalse(name.isShowing());
        waitForLoading();

        jxl.format.CellFormat format = savedCellWith("一季度", "季度").getCellFormat();
        assertEquals("楷体", format.getFont().getName());
        // JXL gives a bold font weight 700; the chosen swatches come out as a red font and a red
        // background.
        assertEquals(700, format.getFont().getBoldWeight());
        assertEquals(Colour.RED, format.getFont().getColour());
        assertEquals(Colour.RED, format.getBackgroundColour());
    }

    @Test
    public void mySheetsAsksForStorageThenListsOpensRenamesSharesAndDeletes() throws Exception {
        // Forgets granted folders, so the list opens without storage access and shows the
        // permission prompt.
        TestViews.forgetSharedFolders();
        writeSheet("二季度", 3, 4, "收入");
        WdbgActivity list = Robolectric.buildActivity(WdbgActivity.class).setup().get();
        View emptyView = list.findViewById(R.id.emptyView);
        assertNotNull(TestViews.withText(emptyView, "该功能需要存储权限来读取手机文件"));
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant comes first, so the prompt's button finds access and reloads the list with the
        // written sheet.
        TestViews.withText(emptyView, "点击申请权限").performClick();
        ShadowLooper.idleMainLooper();
        View row = row(list, R.id.rv, 0);
        assertEquals("二季度", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertFalse(((TextView) row.findViewById(R.id.tv_time)).getText().toString().isEmpty());
        // The row shows a non-empty time and a size in KB.
        assertTrue(((TextView) row.findViewById(R.id.tv_size)).getText().toString().endsWith("KB"));

        // Opening a row starts the editor with that file, which loads behind a loading dialog.
        row.performClick();
        ModifyExcelActivity sheet = Robolectric.buildActivity(ModifyExcelActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitForLoading();
        tap(sheet, CELL_1);
        // CELL_1 lands on a cell filled with x, not the chosen one.
        assertEquals("x", text(sheet, R.id.et_content));

        // The more menu offers rename (0), delete (1) and share (2).
        row.findViewById(R.id.iv_more).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Dialog rename = latestDialogShowing("重命名");
        ((EditText) rename.findViewById(R.id.et_dialog_content)).setText("二季度终");
        rename.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        latestDialogShowing("修改成功");
        // Renaming moves the file and updates the row's text.
        assertTrue(saved("二季度终").exists());
        assertFalse(saved("二季度").exists());
        assertNotNull(TestViews.withText(list.findViewById(R.id.rv), "二季度终"));

        // Another sheet's name, or one the disk refuses, leaves both sheets as they were.
        assertTrue(saved("三季度").createNewFile());
        // The taken name is refused with a toast; the name with a slash fails on disk and shows
        // the failure dialog.
        for (String name : new String[]{"三季度", "缺/表"}) {
            row(list, R.id.rv, 0).findViewById(R.id.iv_more).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            rename = latestDialogShowing("重命名");
            ((EditText) rename.findViewById(R.id.et_dialog_content)).setText(name);
            rename.findViewById(R.id.btn_confirm).performClick();
            ShadowLooper.idleMainLooper();
            if (name.equals("三季度")) {
                assertEquals("表格已存在！", ShadowToast.getTextOfLatestToast());
            }
        }
        latestDialogShowing("修改失败");
        assertTrue(saved("二季度终").exists());
        // The other sheet's file is still empty, so it was not overwritten.
        assertEquals(0, saved("三季度").length());
        assertNotNull(TestViews.withText(list.findViewById(R.id.rv), "二季度终"));

        row = row(list, R.id.rv, 0);
        row.findViewById(R.id.iv_more).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // Sharing starts a chooser wrapping a send intent whose stream names the renamed file.
        Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("二季度终.xls", share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getLastPathSegment());

        row.findViewById(R.id.iv_more).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Delete asks for confirmation naming the sheet, and the confirm button removes it.
        TestViews.withText(latestDialogShowing("确定删除二季度终?").getWindow().getDecorView(), "确定").performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(saved("二季度终").exists());
        // With no sheets left, the list shows its empty text.
        assertNotNull(TestViews.withText(list.findViewById(R.id.rv), "暂无表格"));
    }

    @Test
    public void aReopenedSheetKeepsItsRowsPastTheTwentySixthWhenSavedAgain() throws Exception {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Row index 60, the sixty-first row, well past the twenty-sixth.
        writeSheet("长表", 2, 60, "第六十一行");
        // The data extra opens an existing file by path and name.
        Intent open = new Intent().putExtra("data", new Main1Model(saved("长表").getPath(), "长表"));
        ModifyExcelActivity sheet = Robolectric.buildActivity(ModifyExcelActivity.class, open).setup().get();
        waitForLoading();
        // Deleting the file before saving makes sure the file read below is the one written by
        // this save.
        assertTrue(saved("长表").delete());
        // The opened sheet saves under its own name; the wait goes straight to the loading dialog
        // with no name step.
        pressSaveAndWait(sheet);
        Cell cell = savedCellWith("长表", "第六十一行");
        // The far row keeps its column and row through the load and save.
        assertEquals(2, cell.getColumn());
        assertEquals(60, cell.getRow());
    }
}
