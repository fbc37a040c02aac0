package sdrw.cich.hxdwchy;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Test helpers: clicks, the texts and the views a tree or a dialog shows; file sharing between tests. */
final class TestViews {
    private TestViews() {
    }

    /** A click, then what it posted to the main looper. */
    static void click(View view) {
        view.performClick();
        // Idling runs whatever the click posted to the main looper, so the caller's assertions see
        // its effect and not the state before.
        ShadowLooper.idleMainLooper();
    }

    static void assertDialogShows(String text) {
        // Only the most recently shown dialog is searched. The text is also the failure message,
        // so a failure names what was missing.
        assertTrue(text, texts(ShadowDialog.getLatestDialog()).contains(text));
    }

    /**
     * Depth first, one entry per TextView (subclasses such as EditText included), in tree order. A
     * view with no text gives "".
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    static List<String> texts(Dialog dialog) {
        // Searching from the decor view takes in the title, message and buttons as well as the
        // content.
        return texts(dialog.getWindow().getDecorView());
    }

    /** The first view in the tree (depth first) that is wanted, or null. */
    static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view in the tree showing exactly this text, or null. */
    static View withText(View view, String text) {
        // Only an exact, whole match counts. The first one found in depth-first order wins.
        return find(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /**
     * FileProvider keeps the folders it shares from across tests, while Robolectric gives each
     * test new ones: forget them before a test shares a file.
     */
    static void forgetSharedFolders() throws ReflectiveOperationException {
        // This reaches a private static field by its name. If that name is absent,
        // getDeclaredField throws NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
