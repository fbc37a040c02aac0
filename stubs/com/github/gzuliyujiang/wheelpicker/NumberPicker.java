// Stand-in for AndroidPicker's WheelPicker (not served): NumberPicker, a dialog that offers the
// numbers of a range under a title and hands the picked one to the listener.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Built on a plain AlertDialog holding the platform NumberPicker, where the library shows its own
 * wheel in a dialog at the bottom of the screen.
 */
public class NumberPicker {
    private final Activity activity;
    private final TextView titleView;
    private final android.widget.NumberPicker wheel;
    private OnNumberPickedListener onNumberPickedListener;
    private int min;
    private int step = 1;

    public interface OnNumberPickedListener {
        void onNumberPicked(int position, Number item);
    }

    public NumberPicker(Activity activity) {
        this.activity = activity;
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 32, 0, 16);
        wheel = new android.widget.NumberPicker(activity);
    }

    public void setOnNumberPickedListener(OnNumberPickedListener listener) {
        onNumberPickedListener = listener;
    }

    public void setRange(int min, int max, int step) {
        this.min = min;
        this.step = step;
        String[] labels = new String[(max - min) / step + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(min + i * step);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
    }

    /** The number shown first; one outside the range leaves the wheel where it is. */
    public void setDefaultValue(Object value) {
        if (value instanceof Number) {
            int position = (((Number) value).intValue() - min) / step;
            if (position >= wheel.getMinValue() && position <= wheel.getMaxValue()) {
                wheel.setValue(position);
            }
        }
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setCustomTitle(titleView)
                .setView(wheel)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (onNumberPickedListener != null) {
                        int position = wheel.getValue();
                        onNumberPickedListener.onNumberPicked(position, min + position * step);
                    }
                })
                .show();
    }
}
