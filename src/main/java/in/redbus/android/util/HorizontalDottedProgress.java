/*
 * A Runnable reposts itself every 300 ms while the view is attached; each run advances which dot
 * is enlarged and redraws.
 */
package in.redbus.android.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An indeterminate progress shown as a row of dots: one dot at a time is drawn larger, moving
 * along the row while the view is on screen.
 */
public class HorizontalDottedProgress extends View {

    private static final int DOT_COUNT = 3;
    private static final long STEP_MILLIS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int activeDot;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Cycles 0, 1, 2, 0 across the three dots.
            activeDot = (activeDot + 1) % DOT_COUNT;
            invalidate();
            postDelayed(this, STEP_MILLIS);
        }
    };

    public HorizontalDottedProgress(Context context) {
        this(context, null);
    }

    public HorizontalDottedProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFD84E55);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getWidth() / (float) DOT_COUNT;
        // For example, at 90 by 20: slot 30, radius 5 (7.5 for the active dot), centres at 15, 45
        // and 75.
        float radius = Math.min(slot, getHeight()) / 4f;
        for (int i = 0; i < DOT_COUNT; i++) {
            canvas.drawCircle(slot * i + slot / 2f, getHeight() / 2f, i == activeDot ? radius * 1.5f : radius, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Started on attach and removed on detach; without the removal the runnable would keep
        // reposting after the view leaves the window.
        postDelayed(step, STEP_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
