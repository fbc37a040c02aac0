/*
 * Opens TranslateVoiceActivity under Robolectric and drives its record button with raw touch
 * events. A down shows the recording dialog, the test hands the stub TransAsrClient an utterance
 * through speak(), and an up ends recognition, whose result the tests expect as a new RecyclerView
 * row. The helpers keep that order: open before touch, speak between down and up, and the looper
 * idled after up. Permissions and the "times" counter in the "sp" preferences are set before the
 * activity is built, where a test needs them.
 */
package sdrw.cich.hxdwchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.translate.asr.TransAsrClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import sdrw.cich.hxdwchy.activity.TranslateVoiceActivity;

/** Voice translation: hold to speak Chinese or English, release, a row with the translation. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTranslationTest {
    /**
     * These are the two permissions the record button checks; granting both lets a press record at
     * once, while the missing-permission test grants them only after the request.
     */
    private static final String[] PERMISSIONS =
            {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Permissions are granted to the application before the activity is built, so it holds them
     * from the start.
     */
    private static Activity open(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        return Robolectric.buildActivity(TranslateVoiceActivity.class).setup().get();
    }

    private static void touch(Activity voice, int action) {
        // Coordinates and times are all 0; only the action matters, and the event goes straight to
        // qib_record.
        voice.findViewById(R.id.qib_record).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /** Holds the record button, says the text (null: nothing), releases; the title while held. */
    private static String say(Activity voice, String text) {
        touch(voice, MotionEvent.ACTION_DOWN);
        Dialog recording = ShadowDialog.getLatestDialog();
        assertTrue(recording.isShowing());
        if (text != null) {
            TransAsrClient.speak(text);
        }
        touch(voice, MotionEvent.ACTION_UP);
        // Idling after the release runs whatever the result handling posted, before the dialog and
        // list are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(recording.isShowing());
        // The title is read after the dialog closes, so it reports the mode the press was recorded
        // in (说中文 or 说英文).
        return ((TextView) recording.findViewById(R.id.tv_title)).getText().toString();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id))
                .getText().toString();
    }

    @Test
    public void eachUtteranceAddsARowWithItsTranslation() {
        Activity voice = open(true);
        RecyclerView list = voice.findViewById(R.id.recycler_translate_voice);
        // Chinese is the default mode; rb_translate_voice2 switches to English for the second
        // utterance.
        assertEquals("说中文", say(voice, "你好"));
        voice.findViewById(R.id.rb_translate_voice2).performClick();
        assertEquals("说英文", say(voice, "hello"));

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // Each row's view type is its layout id: Chinese speech uses item_voice_translate and
        // English speech item_voice_translate_right; in both, tv1 holds what was said and tv2 its
        // glossary translation, so 你好 and hello appear swapped between the two rows.
        assertEquals(R.layout.item_voice_translate, list.getAdapter().getItemViewType(0));
        assertEquals("你好", rowText(list, 0, R.id.tv1));
        assertEquals("hello", rowText(list, 0, R.id.tv2));
        assertEquals(R.layout.item_voice_translate_right, list.getAdapter().getItemViewType(1));
        assertEquals("hello", rowText(list, 1, R.id.tv1));
        assertEquals("你好", rowText(list, 1, R.id.tv2));

        // With no utterance the stub answers with an error result; the screen then shows the retry
        // prompt and hides the list, yet the adapter still holds both earlier rows.
        say(voice, null);
        TextView prompt = voice.findViewById(R.id.tv_show);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals("未识别到内容，请长按下方按钮", prompt.getText().toString());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutPermissionsAPressAsksAndOnlyTheNextHoldRecords() {
        Activity voice = open(false);
        touch(voice, MotionEvent.ACTION_DOWN);
        // Without permissions, the press shows a rationale AlertDialog instead of the recording
        // dialog.
        AlertDialog reason = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(voice.getString(R.string.record_storage_permission),
                shadowOf(reason).getMessage().toString());
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(voice).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // An int array of zeros reports every permission as granted, since PERMISSION_GRANTED is
        // 0; the application was granted them just before, so later checks agree.
        voice.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        ShadowLooper.idleMainLooper();
        // Granting does not start a recording by itself: the rationale is still the latest dialog,
        // and the prompt does not show the listening text.
        assertEquals("no recording dialog", reason, ShadowDialog.getLatestDialog());
        TextView prompt = voice.findViewById(R.id.tv_show);
        assertNotEquals("正在听，请说中文或英文", prompt.getText().toString());

        // Only a fresh hold records, adding the first row.
        say(voice, "你好");
        RecyclerView list = voice.findViewById(R.id.recycler_translate_voice);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void theSixthPressOnlyClearsTheCounterThenPressesRecordAgain() {
        SharedPreferences sp = RuntimeEnvironment.getApplication()
                .getSharedPreferences("sp", Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences at once, so the activity sees 5 when it is
        // created.
        sp.edit().putInt("times", 5).apply();
        Activity voice = open(true);
        RecyclerView.Adapter<?> rows =
                ((RecyclerView) voice.findViewById(R.id.recycler_translate_voice)).getAdapter();
        // Trace: the count starts at 5, the first hold records and raises it to 6; the second
        // hold, at 6, adds no row and removes "times"; the third hold, with the counter gone,
        // records again, giving 2 rows. Every press still opens and closes the recording dialog,
        // because say checks both.
        say(voice, "你好");
        assertEquals(1, rows.getItemCount());
        assertEquals(6, sp.getInt("times", 1));
        say(voice, "你好");
        assertEquals(1, rows.getItemCount());
        assertFalse(sp.contains("times"));
        say(voice, "你好");
        assertEquals(2, rows.getItemCount());
    }
}
