// Stand-in for SmartTable (not served), under the obfuscated name the app calls: ArrayTableData,
// a table from a two-dimensional array, one inner array per column. x = create, A = setFormat,
// B = setMinHeight, t = setOnItemClickListener.
package com.bin.david.form.c.i;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.bin.david.form.c.f.b;
import com.bin.david.form.c.g.d.g_2;
import com.bin.david.form.core.SmartTable;

public class a<T> {
    private final String tableName;
    private final List<b<T>> columns = new ArrayList<>();
    private final g_2<T> drawFormat;
    private int minHeight;
    private OnItemClickListener<T> onItemClickListener;

    /** A tap on a cell: its column, text and data, and where it is. */
    public interface OnItemClickListener<T> {
        void onClick(b<T> column, String value, T t, int col, int row);
    }

    private a(String tableName, T[][] data, g_2<T> drawFormat) {
        this.tableName = tableName;
        this.drawFormat = drawFormat;
        for (T[] column : data) {
            columns.add(new b<>(Arrays.asList(column)));
        }
    }

    public static <T> a<T> x(SmartTable<T> table, String tableName, T[][] data, g_2<T> drawFormat) {
        return new a<>(tableName, data, drawFormat);
    }

    public void A(com.bin.david.form.c.g.a<T> format) {
        for (b<T> column : columns) {
            column.setFormat(format);
        }
    }

    public void B(int minHeight) {
        this.minHeight = minHeight;
    }

    public void t(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public String getTableName() {
        return tableName;
    }

    public List<b<T>> getColumns() {
        return columns;
    }

    public g_2<T> getDrawFormat() {
        return drawFormat;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }
}
