// Stand-in for SmartTable (not served): IFormat, the text a cell's data shows.
package com.bin.david.form.data.format;

public interface IFormat<T> {
    String format(T t);
}
