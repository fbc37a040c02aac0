// Stand-in for the picker library's file helper (not served; written from the app's callers):
// a file's last-modified date and its size as text.
package com.quexin.pickmedialib;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FileInfoUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    private FileInfoUtils() {
    }

    /** e.g. "2024-05-01 09:30". */
    public static String getModifiedDate(String path) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(new File(path).lastModified()));
    }

    /** e.g. "512 B", "13.50 KB". */
    public static String getFormattedSize(File file) {
        double size = file.length();
        int unit = 0;
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? (long) size + " B" : String.format(Locale.US, "%.2f %s", size, UNITS[unit]);
    }
}
