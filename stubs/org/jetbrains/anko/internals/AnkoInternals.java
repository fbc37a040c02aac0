// Stand-in for the Anko library (not served): internalStartActivity starts an activity with an
// Intent carrying the given extras (String, Integer, Long, Boolean, Double, Float, Serializable,
// Parcelable; null values are skipped).
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import java.io.Serializable;
import kotlin.Pair;

public final class AnkoInternals {
    private AnkoInternals() {
    }

    public static void internalStartActivity(Context ctx, Class<? extends Activity> activity,
            Pair<String, ?>[] params) {
        Intent intent = new Intent(ctx, activity);
        for (Pair<String, ?> param : params) {
            String key = param.getFirst();
            Object value = param.getSecond();
            // A null value is skipped here, so the Intent gets no extra under that key; Anko
            // instead puts a null Serializable extra, so hasExtra(key) is true there and false
            // here.
            if (value == null) {
                continue;
            } else if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (int) (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (long) (Long) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (boolean) (Boolean) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (double) (Double) value);
            } else if (value instanceof Float) {
                intent.putExtra(key, (float) (Float) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) value);
            } else {
                // Anko throws its own AnkoException for a value of a type it does not handle; this
                // stub throws IllegalArgumentException.
                throw new IllegalArgumentException(
                        "extra " + key + " has unsupported type " + value.getClass().getName());
            }
        }
        ctx.startActivity(intent);
    }
}
