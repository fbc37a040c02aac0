/*
 * Drives MainActivity under Robolectric by clicking its views and picking entries in its list
 * dialogs, then reads back the language labels, output text, clipboard, toasts, dialogs and
 * started intents. Translations and word look-ups arrive asynchronously, so the tests poll with
 * LocalApi.idleUntil instead of idling the looper once. The use counter lives under "times" in the
 * "sp" preferences and is seeded before the activity is built.
 */
package sdrw.cich.hxdwchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import sdrw.cich.hxdwchy.activity.DistinguishActivity;
import sdrw.cich.hxdwchy.activity.PhotographActivity;
import sdrw.cich.hxdwchy.activity.TranslateVoiceActivity;
import sdrw.cich.hxdwchy.activity.WordQueryActivity;

/** The text translation tab, the translation and tool tabs, and the word look-up. */
@RunWith(RobolectricTestRunner.class)
public class TextTranslationTest {

    /**
     * Idling the main looper after the click runs whatever the click posted, so the assertions
     * that follow see its effect.
     */
    private static void click(Activity main, int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the item with that title in the open list dialog. */
    private static void pick(String title) {
        View item = TestViews.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title);
        // The matched label sits inside the menu item, and the click has to reach the enclosing
        // QMUIDialogMenuItemView, so the loop climbs parents until it finds one; a title that is
        // not shown leaves item null and the loop throws, failing the test rather than clicking
        // nothing.
        while (!(item instanceof QMUIDialogMenuItemView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void textIsTranslatedSwappedClearedCopiedAndShared() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText input = main.findViewById(R.id.o);
        TextView output = main.findViewById(R.id.u0);
        TextView from = main.findViewById(R.id.o0);
        TextView to = main.findViewById(R.id.p0);
        // R.id.p0 is the target-language label; choosing 中文 there changes only the target, and the
        // source stays on automatic detection.
        click(main, R.id.p0);
        pick("中文");
        assertEquals("中文", to.getText().toString());
        input.setText("hello world");
        click(main, R.id.R);
        // The translation arrives asynchronously; idleUntil keeps running the looper until the
        // output reads 你好世界, and assertTrue needs it to report success.
        assertTrue(LocalApi.idleUntil(() -> "你好世界".contentEquals(output.getText())));

        click(main, R.id.o0);
        pick("英语");
        input.setText("你好世界");
        // With source 英语 and target 中文, the swap exchanges them to 中文 → 英语, and the output then
        // reaches "hello world" without another press of R.
        click(main, R.id.h);
        assertEquals("中文", from.getText().toString());
        assertEquals("英语", to.getText().toString());
        assertTrue(LocalApi.idleUntil(() -> "hello world".contentEquals(output.getText())));

        // Clearing empties only the input: the copy still finds "hello world" in the output, which
        // is what reaches the clipboard.
        click(main, R.id.E);
        assertEquals(0, input.length());
        click(main, R.id.F);
        assertEquals("hello world", App.getInstance().getClipboardText());
        click(main, R.id.Q);
        // The started intent wraps the send intent under EXTRA_INTENT, as a chooser does, so the
        // shared text is read from the inner intent.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hello world", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sameLanguagesASwapFromAutoAndAnEmptyResultAreRefused() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.o0);
        pick("英语");
        // On a fresh screen, choosing 英语 as the source is refused as matching the target: a toast
        // is shown, the picker stays open and the source label keeps 自动检测.
        assertEquals("请选择不同语言进行翻译！", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("自动检测", ((TextView) main.findViewById(R.id.o0)).getText().toString());

        // The swap is refused while the source is on automatic detection, and copy and share with
        // an empty output each show their own message dialog instead of acting.
        click(main, R.id.h);
        TestViews.assertDialogShows("自动模式下不能进行转换");
        click(main, R.id.F);
        TestViews.assertDialogShows("没有可以复制的内容");
        click(main, R.id.Q);
        TestViews.assertDialogShows("没有可以分享的内容");
        assertEquals("", App.getInstance().getClipboardText());
    }

    @Test
    public void atTheUseLimitAPressOnlyStartsTheCountAgain() throws Exception {
        SharedPreferences sp = App.getInstance().getSharedPreferences("sp", Context.MODE_PRIVATE);
        // commit() returns only after the write, so the count of 20 is in place before the
        // activity is built.
        sp.edit().putInt("times", 20).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView output = main.findViewById(R.id.u0);
        ((EditText) main.findViewById(R.id.o)).setText("你好");
        // At a stored count of 20 the press does not translate: after 300 ms for any background
        // work and a looper run, the output is still empty and the "times" key has been removed.
        click(main, R.id.R);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(0, output.length());
        assertFalse(sp.contains("times"));
        // With the counter cleared, the same press now translates 你好 into hello.
        click(main, R.id.R);
        assertTrue(LocalApi.idleUntil(() -> "hello".contentEquals(output.getText())));
    }

    @Test
    public void theCameraVoiceAndAlbumButtonsOpenTheirScreens() throws Exception {
        // Permissions are granted before the activity is built, so every click below runs with
        // them already held.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        // Buttons C and qib0 both open the camera screen with TYPE 1; getIntExtra falls back to 0
        // here, so an intent lacking TYPE would fail the check.
        for (int id : new int[]{R.id.C, R.id.qib0}) {
            click(main, id);
            Intent camera = shadow.getNextStartedActivity();
            assertEquals(PhotographActivity.class.getName(), camera.getComponent().getClassName());
            assertEquals(1, camera.getIntExtra("TYPE", 0));
        }
        for (int id : new int[]{R.id.P, R.id.qib1, R.id.qib_1}) {
            click(main, id);
            assertEquals(TranslateVoiceActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
        // The tools-tab button qib_0 opens the same camera screen, but without any TYPE extra.
        click(main, R.id.qib_0);
        Intent tools = shadow.getNextStartedActivity();
        assertEquals(PhotographActivity.class.getName(), tools.getComponent().getClassName());
        assertFalse(tools.hasExtra("TYPE"));

        click(main, R.id.qib2);
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        assertEquals("image/*", album.intent.getType());
        File picture = File.createTempFile("picked", ".png");
        shadow.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(DistinguishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(picture.getPath(), next.getStringExtra("PicturePath"));
    }

    /** Opens the look-up for the word and waits until it shows the word, or a failure toast. */
    private static WordQueryActivity lookUp(Intent query) throws InterruptedException {
        WordQueryActivity page = Robolectric.buildActivity(WordQueryActivity.class, query).setup().get();
        TextView word = page.findViewById(R.id.tv_word_query);
        // The result of idleUntil is ignored here: if neither the word nor a toast ever appears,
        // the caller's own assertions fail instead.
        LocalApi.idleUntil(() -> word.getText().length() > 0 || ShadowToast.getLatestToast() != null);
        return page;
    }

    @Test
    public void aWordIsLookedUpAndAFailedFetchIsTold() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.qib_search);
        // An empty search field only raises a toast; ShadowToast.reset then clears it, so the
        // later assertNull checks only toasts raised by the look-ups.
        assertEquals("未输入关键词", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ((EditText) main.findViewById(R.id.et_search)).setText("hello");
        click(main, R.id.qib_search);
        Intent query = shadowOf(main).getNextStartedActivity();
        assertEquals(WordQueryActivity.class.getName(), query.getComponent().getClassName());
        assertEquals("hello", query.getStringExtra("Text"));

        // While LocalApi answers with "{}" both look-ups succeed: a known word shows its
        // translation, and an unknown one (xyzzy) shows the word with an empty translation;
        // neither raises a toast.
        try (LocalApi api = LocalApi.answering("{}")) {
            WordQueryActivity page = lookUp(query);
            assertEquals("hello", ((TextView) page.findViewById(R.id.tv_word_query)).getText().toString());
            // trim() tolerates whitespace around the shown translation.
            assertEquals("你好", ((TextView) page.findViewById(R.id.tv_word_query1)).getText().toString().trim());
            // Copying the intent leaves the original query, with Text hello, intact for the
            // failing look-up after the block.
            page = lookUp(new Intent(query).putExtra("Text", "xyzzy"));
            assertEquals("xyzzy", ((TextView) page.findViewById(R.id.tv_word_query)).getText().toString());
            assertEquals("", ((TextView) page.findViewById(R.id.tv_word_query1)).getText().toString());
        }
        assertNull(ShadowToast.getLatestToast());

        // With no dictionary setting the site is reached through the tests' proxy (pom), a port
        // on this machine where nothing listens: the fetch fails.
        lookUp(query);
        assertEquals("查询失败，请重试！", ShadowToast.getTextOfLatestToast());
    }
}
