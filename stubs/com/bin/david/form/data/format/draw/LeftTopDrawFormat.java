// Stand-in for SmartTable (not served): LeftTopDrawFormat, draws a drawable resource in the corner
// where the two sequences meet.
package com.bin.david.form.data.format.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class LeftTopDrawFormat {
    protected abstract Context getContext();

    protected abstract int getResourceID();

    public void draw(Canvas canvas, Rect rect) {
        Drawable drawable = getContext().getDrawable(getResourceID());
        if (drawable != null) {
            drawable.setBounds(rect);
            drawable.draw(canvas);
        }
    }
}
