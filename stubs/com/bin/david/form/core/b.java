// Stand-in for SmartTable (not served), under the obfuscated names the app calls: TableConfig,
// the table's settings and its one paint. Q/R = fixed X/Y sequence, Y = show the table title,
// S = cell horizontal padding, O = column title horizontal padding, Z/a0 = X/Y sequence
// background, T = left-and-top corner colour, W = sequence grid style, U = left-top draw
// format, P = content cell background format, r = getPaint, F = getZoom.
package com.bin.david.form.core;

import android.graphics.Color;
import android.graphics.Paint;

import com.bin.david.form.c.g.b.a;
import com.bin.david.form.c.g.d.e_2;

@SuppressWarnings("rawtypes")
public class b {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean fixedXSequence;
    boolean fixedYSequence;
    boolean showTableTitle = true;
    int horizontalPadding = 10;
    int verticalPadding = 10;
    int columnTitleHorizontalPadding = 10;
    int textSize;
    a xSequenceBackground = new a(Color.WHITE);
    a ySequenceBackground = new a(Color.WHITE);
    int leftAndTopBackgroundColor = Color.WHITE;
    com.bin.david.form.c.h.b sequenceGridStyle = new com.bin.david.form.c.h.b();
    com.bin.david.form.c.h.b contentGridStyle = new com.bin.david.form.c.h.b();
    e_2 leftTopDrawFormat;
    com.bin.david.form.c.g.b.c contentCellBackgroundFormat;
    float zoom = 1;

    public void Q(boolean fixed) {
        fixedXSequence = fixed;
    }

    public void R(boolean fixed) {
        fixedYSequence = fixed;
    }

    public void Y(boolean show) {
        showTableTitle = show;
    }

    public void S(int padding) {
        horizontalPadding = padding;
    }

    public void O(int padding) {
        columnTitleHorizontalPadding = padding;
    }

    public void Z(a background) {
        xSequenceBackground = background;
    }

    public void a0(a background) {
        ySequenceBackground = background;
    }

    public void T(int color) {
        leftAndTopBackgroundColor = color;
    }

    public void W(com.bin.david.form.c.h.b style) {
        sequenceGridStyle = style;
    }

    public void U(e_2 format) {
        leftTopDrawFormat = format;
    }

    public void P(com.bin.david.form.c.g.b.c<com.bin.david.form.c.c> format) {
        contentCellBackgroundFormat = format;
    }

    public com.bin.david.form.c.g.b.c getContentCellBackgroundFormat() {
        return contentCellBackgroundFormat;
    }

    /** The text size of the cells and sequences before zoom, in pixels. */
    public int getTextSize() {
        return textSize;
    }

    public Paint r() {
        return paint;
    }

    public float F() {
        return zoom;
    }
}
