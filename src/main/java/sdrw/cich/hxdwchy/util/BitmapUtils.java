package sdrw.cich.hxdwchy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.FileOutputStream;
import java.io.IOException;

import sdrw.cich.hxdwchy.App;

/**
 * Pictures from Base64 text, and saved into the app's picture folder.
 */
public class BitmapUtils {

    public static Bitmap stringToBitmap(String base64) {
        // Invalid Base64 throws IllegalArgumentException. Bytes that are not a picture make
        // decodeByteArray return null.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Saves the picture as a JPEG and adds it to the gallery; its path, or null when it cannot be written. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        String path = App.getInstance().getSavePath() + "/img_" + FileUtils.getTimeStamp() + ".jpg";
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The picture is added to the gallery only after the write succeeded.
        ImageFileHelper.addToGallery(context, path);
        return path;
    }
}
