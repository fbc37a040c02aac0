// Stand-in for SmartTable (not served), under the obfuscated name the app calls: LineStyle, the
// grid line colour; d = setColor.
package com.bin.david.form.c.h;

import android.graphics.Color;
import android.graphics.Paint;

public class b {
    private int color = Color.LTGRAY;

    public b d(int color) {
        this.color = color;
        return this;
    }

    public void fillPaint(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(color);
    }
}
