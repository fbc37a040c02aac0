package sdrw.cich.hxdwchy.util.translate;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import translation.GlossaryTranslator;

/**
 * Text translation: asks the translation service off the main thread; the answer comes back on the
 * fragment's activity's main thread.
 */
public class Translator {

    public static void translate(Fragment fragment, String text, String from, String to, TranslateCallback callback) {
        // This is taken on the calling thread. requireActivity() throws if the fragment is not
        // attached, and the worker keeps this activity even if the fragment detaches later.
        Activity activity = fragment.requireActivity();
        new Thread(() -> {
            try {
                String result = GlossaryTranslator.translate(text, from, to);
                activity.runOnUiThread(() -> callback.onSuccess(result));
            } catch (RuntimeException e) {
                activity.runOnUiThread(() -> callback.onError(e.getMessage()));
            }
        }).start();
    }
}
