package sdrw.cich.hxdwchy.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import sdrw.cich.hxdwchy.R;

/**
 * The consent dialog of the first start. Once the user has agreed, it is not shown again.
 */
public class PrivacyDialog {
    private static final String PREFS = "privacy";
    private static final String KEY_AGREED = "agreed";

    public interface OnClickBottomListener {
        void onYesClick();

        void onNoClick();
    }

    /**
     * Shows the dialog and returns true until the user has agreed once; then returns false.
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        final SharedPreferences preferences = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (preferences.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_privacy);
        // Back and outside taps cannot close it; only the two buttons can.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btn_agree).setOnClickListener(v -> {
            // The flag is stored before the listener runs, and apply() makes it readable at once.
            preferences.edit().putBoolean(KEY_AGREED, true).apply();
            dialog.dismiss();
            listener.onYesClick();
        });
        dialog.findViewById(R.id.btn_disagree).setOnClickListener(v -> {
            // Nothing is stored here, so the dialog shows again at the next start.
            dialog.dismiss();
            listener.onNoClick();
        });
        dialog.show();
        // true means the caller waits for the listener; false means no dialog and no listener
        // call.
        return true;
    }
}
