// Stand-in for SmartTable (not served): TextDrawFormat, measures a cell's text and draws it centred,
// with the paint set by setTextPaint.
package com.bin.david.form.data.format.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.ICellBackgroundFormat;
import com.bin.david.form.utils.DrawUtils;

/**
 * Splits a cell's text at line breaks to measure and draw it with the config's shared paint.
 * measureWidth and measureHeight use whatever size the paint last had, while draw sets the paint
 * first.
 */
public class TextDrawFormat<T> {

    public int measureWidth(Column<T> column, int position, TableConfig config) {
        return DrawUtils.getMultiTextWidth(config.getPaint(), getSplitString(column.format(position)));
    }

    public int measureHeight(Column<T> column, int position, TableConfig config) {
        return DrawUtils.getMultiTextHeight(config.getPaint(), getSplitString(column.format(position)));
    }

    public void draw(Canvas canvas, Rect rect, CellInfo<T> cell, String value, TableConfig config) {
        Paint paint = config.getPaint();
        setTextPaint(config, cell, paint);
        drawText(canvas, value, rect, paint);
    }

    /** Plain text in the cell background format's text colour, at the zoomed default size. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setTextPaint(TableConfig config, CellInfo<T> cell, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setFakeBoldText(false);
        paint.setUnderlineText(false);
        paint.setStrikeThruText(false);
        paint.setTextSize(config.getTextSize() * config.getZoom());
        ICellBackgroundFormat background = config.getContentCellBackgroundFormat();
        paint.setColor(background == null ? Color.BLACK : background.getTextColor(cell));
    }

    protected void drawText(Canvas canvas, String content, Rect rect, Paint paint) {
        DrawUtils.drawMultiText(canvas, paint, rect, getSplitString(content));
    }

    protected String[] getSplitString(String content) {
        return content == null ? new String[]{""} : content.split("\n");
    }
}
