/*
 * Wraps one private SharedPreferences file for int values. Writes use apply(), so they show in
 * reads at once and reach disk in the background.
 */
package sdrw.cich.hxdwchy.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Numbers kept in a named SharedPreferences file.
 */
public class SpHelper {
    private final SharedPreferences preferences;

    public SpHelper(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Removes every key in the file, not just the ints written here.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
