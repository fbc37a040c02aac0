// Stand-in for SmartTable (not served), under the obfuscated name the app calls: DensityUtils,
// a = dp to pixels, b = sp to pixels.
package com.bin.david.form.g;

import android.content.Context;

public final class a {
    private a() {
    }

    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int b(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
