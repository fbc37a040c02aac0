// Stand-in for SmartTable (not served): CellInfo, the cell being drawn, with its data.
package com.bin.david.form.data;

public class CellInfo<T> {
    public T data;

    public CellInfo(T data) {
        this.data = data;
    }
}
