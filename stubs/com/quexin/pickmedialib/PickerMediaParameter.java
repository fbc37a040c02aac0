// Stand-in for the picker library's request (not served; written from the app's callers): what
// kind of media the picker offers.
package com.quexin.pickmedialib;

public class PickerMediaParameter {
    String mimeType = "*/*";

    /** Offer pictures only. */
    public void requestImage() {
        mimeType = "image/*";
    }
}
