// Stand-in for SmartTable (not served), under the obfuscated name the app calls: CellInfo, the
// cell being drawn; field a = its data.
package com.bin.david.form.c;

public class c<T> {
    public T a;

    public c(T data) {
        a = data;
    }
}
