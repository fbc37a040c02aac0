/*
 * Static helpers on paths: reading a file's bytes, deleting, renaming, sharing text or a file
 * through the system chooser, formatting sizes and building time-based name parts. Reading,
 * deleting and renaming report failure by returning null or false.
 */
package sdrw.cich.hxdwchy.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reading, sharing, renaming and deleting files, and the names and sizes shown for them.
 */
public class FileUtils {

    /** The file's bytes; null when it cannot be read. */
    public static byte[] readBytes(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static File getFileByPath(String path) {
        return new File(path);
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Checking isFile first means a directory or a missing path returns false and nothing is
        // deleted.
        return file.isFile() && file.delete();
    }

    public static boolean renameFile(String oldPath, String newPath) {
        // renameTo reports failure by returning false rather than throwing.
        return new File(oldPath).renameTo(new File(newPath));
    }

    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    public static void shareFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        // The authority must match a FileProvider declared for this package, and the file must lie
        // under a path that provider exposes, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content URI; NEW_TASK allows starting
        // from a context that is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser intent needs its own NEW_TASK flag, since flags on the wrapped intent do not
        // apply to launching the chooser.
        context.startActivity(Intent.createChooser(intent, "分享").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Size as text, e.g. "512B", "1.5KB", "2.0MB". */
    public static String getFileSize(File file) {
        long size = file.length();
        // Worked sizes: 1536 bytes gives 1536 / 1024.0 = 1.5, "1.5KB"; 2097152 bytes gives
        // "2.0MB". Locale.US keeps the decimal point a dot.
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.1fMB", size / (1024.0 * 1024));
    }

    /** The current time for a file name, e.g. "20261212_211500". */
    public static String getTimeString() {
        // Locale.US keeps the digits ASCII whatever the device locale is.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    /** The current time in milliseconds, for unique file names. */
    public static String getTimeStamp() {
        // Two calls within the same millisecond return the same string.
        return String.valueOf(System.currentTimeMillis());
    }
}
