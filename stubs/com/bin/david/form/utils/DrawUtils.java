// Stand-in for SmartTable (not served): DrawUtils for text of several lines, drawn centred in a
// rect, its height and the width of its widest line.
package com.bin.david.form.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class DrawUtils {
    private DrawUtils() {
    }

    private static int lineHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) Math.ceil(metrics.descent - metrics.ascent);
    }

    public static void drawMultiText(Canvas canvas, Paint paint, Rect rect, String[] lines) {
        int lineHeight = lineHeight(paint);
        float top = rect.centerY() - lineHeight * lines.length / 2f - paint.getFontMetrics().ascent;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], rect.centerX(), top + i * lineHeight, paint);
        }
    }

    public static int getMultiTextHeight(Paint paint, String[] lines) {
        return lineHeight(paint) * lines.length;
    }

    public static int getMultiTextWidth(Paint paint, String[] lines) {
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        return (int) Math.ceil(width);
    }
}
