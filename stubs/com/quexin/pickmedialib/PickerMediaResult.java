// Stand-in for the picker library's result (not served; written from the app's callers): the
// picked files, none when the pick was cancelled, and the request's code.
package com.quexin.pickmedialib;

import java.util.List;

public class PickerMediaResult {
    private final List<MediaModel> resultData;
    private final int requestCode;

    public PickerMediaResult(List<MediaModel> resultData, int requestCode) {
        this.resultData = resultData;
        this.requestCode = requestCode;
    }

    public boolean isPicked() {
        return !resultData.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<MediaModel> getResultData() {
        return resultData;
    }
}
