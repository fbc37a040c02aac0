// Stand-in for SmartTable (not served), under the obfuscated name the app calls: Column, one
// column of the table; y = getDatas, q = the text of the cell at a row.
package com.bin.david.form.c.f;

import java.util.List;

import com.bin.david.form.c.g.a;

public class b<T> {
    private final List<T> datas;
    private a<T> format;

    public b(List<T> datas) {
        this.datas = datas;
    }

    public void setFormat(a<T> format) {
        this.format = format;
    }

    public List<T> y() {
        return datas;
    }

    public String q(int position) {
        T data = datas.get(position);
        if (format != null) {
            return format.format(data);
        }
        return data == null ? "" : data.toString();
    }
}
