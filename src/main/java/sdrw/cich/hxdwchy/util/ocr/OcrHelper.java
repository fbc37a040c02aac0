package sdrw.cich.hxdwchy.util.ocr;

import android.app.Activity;

import ocr.OcrService;

import sdrw.cich.hxdwchy.util.translate.TranslateCallback;

/**
 * Asks the OCR service for the text of a Base64 picture; the answer comes back on the activity's
 * main thread.
 */
public class OcrHelper {

    public static void recognize(Activity activity, String imageBase64, TranslateCallback callback) {
        // Success and failure both pass through runOnUiThread, so the callbacks may touch the
        // activity's views.
        OcrService.recognize(imageBase64, activity::runOnUiThread, callback::onSuccess, callback::onError);
    }
}
