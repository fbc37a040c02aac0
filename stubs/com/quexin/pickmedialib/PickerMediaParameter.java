// Stand-in for the picker library's request (not served; written from the app's callers): what
// kind of media the picker offers, and the code the result carries back.
package com.quexin.pickmedialib;

public class PickerMediaParameter {
    String mimeType = "*/*";
    int requestCode;

    /** Offer pictures only. */
    public void requestImage() {
        mimeType = "image/*";
    }

    public void requestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
