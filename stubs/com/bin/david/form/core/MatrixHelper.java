// Stand-in for SmartTable (not served): the table's zoom and scroll offset.
package com.bin.david.form.core;

public class MatrixHelper {
    private final TableConfig config;
    boolean canZoom;
    float maxZoom = 1;
    float minZoom = 1;
    float translateX;
    float translateY;

    MatrixHelper(TableConfig config) {
        this.config = config;
    }

    public void reset() {
        config.zoom = 1;
        translateX = 0;
        translateY = 0;
    }

    void zoomBy(float factor) {
        if (canZoom) {
            config.zoom = Math.max(minZoom, Math.min(maxZoom, config.zoom * factor));
        }
    }

    /** Moves by the given pixels, kept within 0 and the given largest offsets. */
    void scrollBy(float dx, float dy, float maxX, float maxY) {
        translateX = Math.max(0, Math.min(Math.max(0, maxX), translateX + dx));
        translateY = Math.max(0, Math.min(Math.max(0, maxY), translateY + dy));
    }
}
