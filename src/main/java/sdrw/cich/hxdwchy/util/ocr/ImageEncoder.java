package sdrw.cich.hxdwchy.util.ocr;

import android.util.Base64;

/**
 * Pictures as Base64 text, the form the OCR and picture-translation services take.
 */
public class ImageEncoder {

    public static String encode(byte[] bytes) {
        // NO_WRAP keeps the output on one line, without the breaks the default inserts.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
