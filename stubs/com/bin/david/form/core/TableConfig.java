// Stand-in for SmartTable (not served): TableConfig, the table's settings and its one paint.
package com.bin.david.form.core;

import android.graphics.Color;
import android.graphics.Paint;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.ICellBackgroundFormat;
import com.bin.david.form.data.format.draw.LeftTopDrawFormat;
import com.bin.david.form.data.style.LineStyle;

/**
 * Holds the settings in package fields that SmartTable and MatrixHelper read and write directly,
 * and the setters only store values. textSize stays 0 until the SmartTable constructor sets it.
 * Every measure and draw step shares the one paint, so each step must set its own style, colour
 * and size first.
 */
@SuppressWarnings("rawtypes")
public class TableConfig {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean fixedXSequence;
    boolean fixedYSequence;
    boolean showTableTitle = true;
    int horizontalPadding = 10;
    int verticalPadding = 10;
    int columnTitleHorizontalPadding = 10;
    int textSize;
    BaseBackgroundFormat xSequenceBackground = new BaseBackgroundFormat(Color.WHITE);
    BaseBackgroundFormat ySequenceBackground = new BaseBackgroundFormat(Color.WHITE);
    int leftAndTopBackgroundColor = Color.WHITE;
    LineStyle sequenceGridStyle = new LineStyle();
    LineStyle contentGridStyle = new LineStyle();
    LeftTopDrawFormat leftTopDrawFormat;
    ICellBackgroundFormat contentCellBackgroundFormat;
    float zoom = 1;

    public void setFixedXSequence(boolean fixed) {
        fixedXSequence = fixed;
    }

    public void setFixedYSequence(boolean fixed) {
        fixedYSequence = fixed;
    }

    public void setShowTableTitle(boolean show) {
        showTableTitle = show;
    }

    public void setHorizontalPadding(int padding) {
        horizontalPadding = padding;
    }

    public void setColumnTitleHorizontalPadding(int padding) {
        columnTitleHorizontalPadding = padding;
    }

    public void setXSequenceBackground(BaseBackgroundFormat background) {
        xSequenceBackground = background;
    }

    public void setYSequenceBackground(BaseBackgroundFormat background) {
        ySequenceBackground = background;
    }

    public void setLeftAndTopBackgroundColor(int color) {
        leftAndTopBackgroundColor = color;
    }

    public void setSequenceGridStyle(LineStyle style) {
        sequenceGridStyle = style;
    }

    public void setLeftTopDrawFormat(LeftTopDrawFormat format) {
        leftTopDrawFormat = format;
    }

    public void setContentCellBackgroundFormat(ICellBackgroundFormat<CellInfo> format) {
        contentCellBackgroundFormat = format;
    }

    public ICellBackgroundFormat getContentCellBackgroundFormat() {
        return contentCellBackgroundFormat;
    }

    /** The text size of the cells and sequences before zoom, in pixels. */
    public int getTextSize() {
        return textSize;
    }

    public Paint getPaint() {
        return paint;
    }

    public float getZoom() {
        return zoom;
    }
}
