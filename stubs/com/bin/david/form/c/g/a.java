// Stand-in for SmartTable (not served), under the obfuscated name the app calls: IFormat, the
// text a cell's data shows.
package com.bin.david.form.c.g;

public interface a<T> {
    String format(T t);
}
