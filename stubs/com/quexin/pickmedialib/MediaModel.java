// Stand-in for the picker library's picked item (not served; written from the app's callers): the
// path of a picked file.
package com.quexin.pickmedialib;

public class MediaModel {
    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
