// Stand-in for SmartTable (not served): ICellBackgroundFormat, draws a content cell's background
// and gives its text colour.
package com.bin.david.form.data.format.bg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface ICellBackgroundFormat<T> {
    void drawBackground(Canvas canvas, Rect rect, T cellInfo, Paint paint);

    int getTextColor(T cellInfo);
}
