// Stand-in for SmartTable (not served), under the obfuscated name the app calls:
// BaseBackgroundFormat, a background filled with one colour.
package com.bin.david.form.c.g.b;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class a {
    private final int color;

    public a(int color) {
        this.color = color;
    }

    public void drawBackground(Canvas canvas, Rect rect, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(rect, paint);
    }
}
