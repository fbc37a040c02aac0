// Stand-in for SmartTable (not served), under the obfuscated name the app calls: TextDrawFormat,
// measures a cell's text and draws it centred, with the paint set by setTextPaint.
package com.bin.david.form.c.g.d;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.bin.david.form.c.c;
import com.bin.david.form.c.f.b;
import com.bin.david.form.g.a;

public class g_2<T> {

    public int measureWidth(b<T> column, int position, com.bin.david.form.core.b config) {
        return com.bin.david.form.g.b.d(config.r(), getSplitString(column.q(position)));
    }

    public int measureHeight(b<T> column, int position, com.bin.david.form.core.b config) {
        return com.bin.david.form.g.b.c(config.r(), getSplitString(column.q(position)));
    }

    public void draw(Canvas canvas, Rect rect, c<T> cell, String value, com.bin.david.form.core.b config) {
        Paint paint = config.r();
        setTextPaint(config, cell, paint);
        drawText(canvas, value, rect, paint);
    }

    /** Plain text in the cell background format's text colour, at the zoomed default size. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setTextPaint(com.bin.david.form.core.b config, c<T> cell, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setFakeBoldText(false);
        paint.setUnderlineText(false);
        paint.setStrikeThruText(false);
        paint.setTextSize(config.getTextSize() * config.F());
        com.bin.david.form.c.g.b.c background = config.getContentCellBackgroundFormat();
        paint.setColor(background == null ? Color.BLACK : background.getTextColor(cell));
    }

    protected void drawText(Canvas canvas, String content, Rect rect, Paint paint) {
        com.bin.david.form.g.b.a(canvas, paint, rect, getSplitString(content));
    }

    protected String[] getSplitString(String content) {
        return content == null ? new String[]{""} : content.split("\n");
    }
}
