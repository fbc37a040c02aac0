// Stand-in for SmartTable (not served): ArrayTableData, a table from a two-dimensional array, one
// inner array per column.
package com.bin.david.form.data.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.IFormat;
import com.bin.david.form.data.format.draw.TextDrawFormat;

/**
 * Wraps each inner array as one Column, so data[i][j] is row j of column i. create ignores its
 * table argument, and setFormat gives every column the same format.
 */
public class ArrayTableData<T> {
    private final String tableName;
    private final List<Column<T>> columns = new ArrayList<>();
    private final TextDrawFormat<T> drawFormat;
    private int minHeight;
    private OnItemClickListener<T> onItemClickListener;

    /** A tap on a cell: its column, text and data, and where it is. */
    public interface OnItemClickListener<T> {
        void onClick(Column<T> column, String value, T t, int col, int row);
    }

    private ArrayTableData(String tableName, T[][] data, TextDrawFormat<T> drawFormat) {
        this.tableName = tableName;
        this.drawFormat = drawFormat;
        for (T[] column : data) {
            columns.add(new Column<>(Arrays.asList(column)));
        }
    }

    public static <T> ArrayTableData<T> create(SmartTable<T> table, String tableName, T[][] data,
                                               TextDrawFormat<T> drawFormat) {
        return new ArrayTableData<>(tableName, data, drawFormat);
    }

    public void setFormat(IFormat<T> format) {
        for (Column<T> column : columns) {
            column.setFormat(format);
        }
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public String getTableName() {
        return tableName;
    }

    public List<Column<T>> getColumns() {
        return columns;
    }

    public TextDrawFormat<T> getDrawFormat() {
        return drawFormat;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }
}
