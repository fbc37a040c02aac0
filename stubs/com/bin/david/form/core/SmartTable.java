// Stand-in for SmartTable (not served): a view that lays the table data out as a grid, with the
// column letters (X sequence) above and the row numbers (Y sequence) to the left; draws each cell
// through the data's draw format and the config's cell background format, and the selected cell
// through the select format; scrolls with a drag, zooms with a pinch within the set range, and
// reports a tap on a cell as (column, row) to the table data's click listener.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.table.ArrayTableData;
import com.bin.david.form.utils.DensityUtils;
import com.bin.david.form.utils.DrawUtils;

/**
 * Measures every cell in notifyDataChanged into running totals of unzoomed column widths and row
 * heights, which onDraw, cellRect and tap map through config.zoom and the MatrixHelper offset, so
 * notifyDataChanged must run again after any change to the data, padding or text size. onDraw
 * skips cells outside the area right of and below the sequences, then paints the selection, the
 * sequences, the corner and the title over them. A single-finger touch that stays within the touch
 * slop is a tap: it selects the cell and calls the table data's listener. Otherwise a one-finger
 * move scrolls and a pinch zooms.
 */
public class SmartTable<T> extends View {
    private final TableConfig config = new TableConfig();
    private final MatrixHelper matrixHelper = new MatrixHelper(config);
    private ArrayTableData<T> tableData;
    private ISelectFormat selectFormat;
    private int selectedColumn = -1;
    private int selectedRow = -1;
    // Sizes before zoom: the left edge of each column and the top of each row (one more entry
    // than there are columns or rows, the last being the total).
    private int[] columnLefts = new int[1];
    private int[] rowTops = new int[1];
    private int ySequenceWidth;
    private int xSequenceHeight;
    private int titleHeight;
    private ScaleGestureDetector scaleDetector;
    private int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean tapping;

    /** Draws the selection over the selected cell's rect; showRect is the visible cell area. */
    public interface ISelectFormat {
        void draw(Canvas canvas, Rect rect, Rect showRect, TableConfig config);
    }

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        config.textSize = DensityUtils.sp2px(context, 13);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrixHelper.zoomBy(detector.getScaleFactor());
                scroll(0, 0);
                return true;
            }
        });
    }

    public TableConfig getConfig() {
        return config;
    }

    public MatrixHelper getMatrixHelper() {
        return matrixHelper;
    }

    public void setZoom(boolean zoom, float maxZoom, float minZoom) {
        matrixHelper.canZoom = zoom;
        matrixHelper.maxZoom = maxZoom;
        matrixHelper.minZoom = minZoom;
    }

    public void setSelectFormat(ISelectFormat selectFormat) {
        this.selectFormat = selectFormat;
    }

    public void setTableData(ArrayTableData<T> tableData) {
        this.tableData = tableData;
        selectedColumn = -1;
        selectedRow = -1;
        notifyDataChanged();
    }

    /** Measures every column and row again from the data, then redraws. */
    public void notifyDataChanged() {
        if (tableData == null) {
            return;
        }
        List<Column<T>> columns = tableData.getColumns();
        int rows = columns.isEmpty() ? 0 : columns.get(0).getDatas().size();
        Paint paint = sequencePaint(1);
        int textHeight = DrawUtils.getMultiTextHeight(paint, new String[]{"1"});
        ySequenceWidth = DrawUtils.getMultiTextWidth(paint, new String[]{String.valueOf(rows)}) + 2 * config.horizontalPadding;
        xSequenceHeight = textHeight + 2 * config.verticalPadding;
        titleHeight = config.showTableTitle && !tableData.getTableName().isEmpty() ? xSequenceHeight : 0;
        int[] widths = new int[columns.size()];
        int[] heights = new int[rows];
        for (int i = 0; i < columns.size(); i++) {
            widths[i] = DrawUtils.getMultiTextWidth(sequencePaint(1), new String[]{columnName(i)})
                    + 2 * config.columnTitleHorizontalPadding;
            for (int j = 0; j < rows; j++) {
                sequencePaint(1);
                widths[i] = Math.max(widths[i], tableData.getDrawFormat().measureWidth(columns.get(i), j, config)
                        + 2 * config.horizontalPadding);
                heights[j] = Math.max(heights[j], Math.max(tableData.getMinHeight(),
                        tableData.getDrawFormat().measureHeight(columns.get(i), j, config) + 2 * config.verticalPadding));
            }
        }
        columnLefts = sums(widths);
        rowTops = sums(heights);
        invalidate();
    }

    private static int[] sums(int[] sizes) {
        int[] sums = new int[sizes.length + 1];
        for (int i = 0; i < sizes.length; i++) {
            sums[i + 1] = sums[i] + sizes[i];
        }
        return sums;
    }

    /** "A".."Z", then "AA", "AB" ... */
    private static String columnName(int index) {
        String name = "";
        for (int n = index + 1; n > 0; n = (n - 1) / 26) {
            name = (char) ('A' + (n - 1) % 26) + name;
        }
        return name;
    }

    private Paint sequencePaint(float zoom) {
        Paint paint = config.getPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setFakeBoldText(false);
        paint.setUnderlineText(false);
        paint.setStrikeThruText(false);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(config.textSize * zoom);
        return paint;
    }

    private float contentLeft() {
        return ySequenceWidth * config.zoom;
    }

    private float contentTop() {
        return titleHeight + xSequenceHeight * config.zoom;
    }

    private void scroll(float dx, float dy) {
        float zoom = config.zoom;
        matrixHelper.scrollBy(dx, dy, columnLefts[columnLefts.length - 1] * zoom - (getWidth() - contentLeft()),
                rowTops[rowTops.length - 1] * zoom - (getHeight() - contentTop()));
        invalidate();
    }

    private void cellRect(Rect rect, int column, int row) {
        float zoom = config.zoom;
        float left = contentLeft() - matrixHelper.translateX;
        float top = contentTop() - matrixHelper.translateY;
        rect.set((int) (left + columnLefts[column] * zoom), (int) (top + rowTops[row] * zoom),
                (int) (left + columnLefts[column + 1] * zoom), (int) (top + rowTops[row + 1] * zoom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tableData == null) {
            return;
        }
        float zoom = config.zoom;
        Paint paint = config.getPaint();
        Rect rect = new Rect();
        Rect showRect = new Rect((int) contentLeft(), (int) contentTop(), getWidth(), getHeight());
        List<Column<T>> columns = tableData.getColumns();
        for (int i = 0; i < columns.size(); i++) {
            for (int j = 0; j < rowTops.length - 1; j++) {
                cellRect(rect, i, j);
                if (!Rect.intersects(rect, showRect)) {
                    continue;
                }
                CellInfo<T> cell = new CellInfo<>(columns.get(i).getDatas().get(j));
                if (config.contentCellBackgroundFormat != null) {
                    config.contentCellBackgroundFormat.drawBackground(canvas, rect, cell, paint);
                }
                config.contentGridStyle.fillPaint(paint);
                canvas.drawRect(rect, paint);
                tableData.getDrawFormat().draw(canvas, rect, cell, columns.get(i).format(j), config);
            }
        }
        if (selectFormat != null && selectedColumn >= 0) {
            cellRect(rect, selectedColumn, selectedRow);
            selectFormat.draw(canvas, rect, showRect, config);
        }
        // The sequences are drawn over the cells; a fixed one stays put while the cells scroll.
        float xSequenceTop = titleHeight - (config.fixedXSequence ? 0 : matrixHelper.translateY);
        float ySequenceLeft = config.fixedYSequence ? 0 : -matrixHelper.translateX;
        for (int i = 0; i < columns.size(); i++) {
            cellRect(rect, i, 0);
            rect.top = (int) xSequenceTop;
            rect.bottom = (int) (xSequenceTop + xSequenceHeight * zoom);
            drawSequenceCell(canvas, rect, config.xSequenceBackground, columnName(i));
        }
        for (int j = 0; j < rowTops.length - 1; j++) {
            cellRect(rect, 0, j);
            rect.left = (int) ySequenceLeft;
            rect.right = (int) (ySequenceLeft + ySequenceWidth * zoom);
            drawSequenceCell(canvas, rect, config.ySequenceBackground, String.valueOf(j + 1));
        }
        rect.set((int) ySequenceLeft, (int) xSequenceTop, (int) (ySequenceLeft + contentLeft()),
                (int) (xSequenceTop + xSequenceHeight * zoom));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(config.leftAndTopBackgroundColor);
        canvas.drawRect(rect, paint);
        if (config.leftTopDrawFormat != null) {
            config.leftTopDrawFormat.draw(canvas, rect);
        }
        if (titleHeight > 0) {
            rect.set(0, 0, getWidth(), titleHeight);
            drawSequenceCell(canvas, rect, config.xSequenceBackground, tableData.getTableName());
        }
    }

    private void drawSequenceCell(Canvas canvas, Rect rect, BaseBackgroundFormat background, String text) {
        background.drawBackground(canvas, rect, config.getPaint());
        config.sequenceGridStyle.fillPaint(config.getPaint());
        canvas.drawRect(rect, config.getPaint());
        DrawUtils.drawMultiText(canvas, sequencePaint(config.zoom), rect, new String[]{text});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tapping = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                tapping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    tapping = false;
                }
                if (!tapping && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    scroll(lastX - event.getX(), lastY - event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tapping) {
                    tap(event.getX(), event.getY());
                }
                break;
            default:
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    private void tap(float x, float y) {
        float ySequenceRight = (config.fixedYSequence ? 0 : -matrixHelper.translateX) + contentLeft();
        float xSequenceBottom = (config.fixedXSequence ? 0 : -matrixHelper.translateY) + contentTop();
        if (tableData == null || x < ySequenceRight || y < xSequenceBottom) {
            return;
        }
        int column = indexAt(columnLefts, (x - contentLeft() + matrixHelper.translateX) / config.zoom);
        int row = indexAt(rowTops, (y - contentTop() + matrixHelper.translateY) / config.zoom);
        if (column < 0 || row < 0) {
            return;
        }
        selectedColumn = column;
        selectedRow = row;
        invalidate();
        ArrayTableData.OnItemClickListener<T> listener = tableData.getOnItemClickListener();
        if (listener != null) {
            Column<T> item = tableData.getColumns().get(column);
            listener.onClick(item, item.format(row), item.getDatas().get(row), column, row);
        }
    }

    private static int indexAt(int[] starts, float position) {
        for (int i = 0; i < starts.length - 1; i++) {
            if (position >= starts[i] && position < starts[i + 1]) {
                return i;
            }
        }
        return -1;
    }
}
