/*
 * Keeps the last 200 samples in a ring buffer and draws each one as a vertical line centred on the
 * middle, with a length that scales with the sample's absolute value.
 */
package sdrw.cich.hxdwchy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The recent sound levels as bars across the view, the newest at the right; each added sample
 * moves the wave one bar to the left.
 */
public class WaveView extends View {
    private static final int MAX_BARS = 200;
    private final short[] levels = new short[MAX_BARS];
    private int count;
    /**
     * The slot the next sample overwrites, which is also the oldest sample once count reaches
     * MAX_BARS.
     */
    private int next;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFF3F7FE8);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void addData(short level) {
        levels[next] = level;
        next = (next + 1) % MAX_BARS;
        count = Math.min(count + 1, MAX_BARS);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = getWidth() / (float) MAX_BARS;
        float middle = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // Walks from oldest to newest. With count 3 and next 5, the indexes are 2, 3 and 4.
            // Adding MAX_BARS keeps the sum non-negative before the modulo.
            short level = levels[(next - count + i + MAX_BARS) % MAX_BARS];
            float half = Math.max(1, Math.abs(level) / 32768f * middle);
            // Bars fill from the right. With count 3 they sit at the centres of columns 197, 198
            // and 199.
            float x = (MAX_BARS - count + i + 0.5f) * step;
            canvas.drawLine(x, middle - half, x, middle + half, paint);
        }
    }
}
