package sdrw.cich.hxdwchy.util.translate;

import android.widget.Toast;

import sdrw.cich.hxdwchy.App;

/**
 * The answer of a translation or text-recognition request.
 */
public interface TranslateCallback {

    void onSuccess(String result);

    /** The default failure handling: a toast with the message. */
    default void onError(String msg) {
        // It uses the application context from App rather than an activity, and must run on the
        // main thread.
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
