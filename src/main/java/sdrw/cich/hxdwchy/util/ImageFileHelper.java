package sdrw.cich.hxdwchy.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import java.io.File;

/**
 * Keeps the system's media index in step with the pictures and recordings the app saves.
 */
public class ImageFileHelper {

    /**
     * The scan runs in the background and reports nothing back; null MIME types leave the type to
     * the file's extension.
     */
    public static void scanMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static void addToGallery(Context context, String path) {
        scanMedia(context, path);
    }

    /** Drops the file's entry from the media index, where there is one the app may change. */
    public static void deleteMedia(Context context, String path) {
        // Only rows whose stored DATA path equals this string exactly are removed.
        try {
            context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                    MediaStore.MediaColumns.DATA + " = ?", new String[]{path});
        } catch (IllegalArgumentException | SecurityException e) {
            e.printStackTrace();
        }
    }

    /** Deletes the picture and its entry in the media index. */
    public static boolean deleteImage(Context context, String path) {
        deleteMedia(context, path);
        // The result covers the file alone and is false when it is already gone.
        return new File(path).delete();
    }
}
