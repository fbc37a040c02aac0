package sdrw.cich.hxdwchy;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.io.File;

import org.litepal.LitePal;

import tech.oom.idealrecorder.IdealRecorder;

/**
 * The application: keeps the one instance that the screens and models reach for, opens the store
 * and readies the recorder.
 */
public class App extends Application {
    /**
     * Set in onCreate. Until then getInstance() returns null.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    /** The folder the app saves its sheets, recordings and pictures in. */
    public String getSavePath() {
        File folder = new File(getExternalFilesDir(null), "save");
        // The result is not checked, because an existing folder also makes mkdirs return false.
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    public void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public String getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // This returns an empty string, not null, when there is no clip, no item, or a first item
        // with no text.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before the libraries start, so anything run during start-up finds
        // it.
        instance = this;
        LitePal.initialize(this);
        IdealRecorder.getInstance().init(this);
    }
}
