// Stand-in for SmartTable (not served), under the obfuscated name the app calls: DrawUtils for
// text of several lines, a = draw centred in a rect, c = height, d = width of the widest line.
package com.bin.david.form.g;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class b {
    private b() {
    }

    private static int lineHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) Math.ceil(metrics.descent - metrics.ascent);
    }

    public static void a(Canvas canvas, Paint paint, Rect rect, String[] lines) {
        int lineHeight = lineHeight(paint);
        float top = rect.centerY() - lineHeight * lines.length / 2f - paint.getFontMetrics().ascent;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], rect.centerX(), top + i * lineHeight, paint);
        }
    }

    public static int c(Paint paint, String[] lines) {
        return lineHeight(paint) * lines.length;
    }

    public static int d(Paint paint, String[] lines) {
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        return (int) Math.ceil(width);
    }
}
