// Stand-in for SmartTable (not served), under the obfuscated name the app calls:
// ICellBackgroundFormat, draws a content cell's background and gives its text colour.
package com.bin.david.form.c.g.b;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface c<T> {
    void drawBackground(Canvas canvas, Rect rect, T cellInfo, Paint paint);

    int getTextColor(T cellInfo);
}
