// Stand-in for SmartTable (not served): Column, one column of the table; format(row) is the text of
// the cell at a row.
package com.bin.david.form.data.column;

import java.util.List;

import com.bin.david.form.data.format.IFormat;

public class Column<T> {
    private final List<T> datas;
    private IFormat<T> format;

    public Column(List<T> datas) {
        this.datas = datas;
    }

    public void setFormat(IFormat<T> format) {
        this.format = format;
    }

    public List<T> getDatas() {
        return datas;
    }

    public String format(int position) {
        T data = datas.get(position);
        if (format != null) {
            return format.format(data);
        }
        return data == null ? "" : data.toString();
    }
}
