package sdrw.cich.hxdwchy.util.translate;

import android.app.Activity;

import ocr.PictureTranslateService;

import sdrw.cich.hxdwchy.util.FileUtils;
import sdrw.cich.hxdwchy.util.ocr.ImageEncoder;

/**
 * Picture translation: sends the picture to the service, which answers JSON in
 * PictureTranslateModel's shape on the activity's main thread.
 */
public class TranslateUtils {

    public static void translatePicture(Activity activity, String picturePath, String from, String to,
                                        TranslateCallback callback) {
        // The file is read on the calling thread, before any request is made.
        byte[] bytes = FileUtils.readBytes(picturePath);
        // A null read fails at once, on the calling thread rather than through runOnUiThread, and
        // the service is not asked.
        if (bytes == null) {
            callback.onError("文件错误");
            return;
        }
        PictureTranslateService.translate(ImageEncoder.encode(bytes), from, to, activity::runOnUiThread,
                callback::onSuccess, callback::onError);
    }
}
