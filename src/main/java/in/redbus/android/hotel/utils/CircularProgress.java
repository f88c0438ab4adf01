/*
 * Custom View that draws a square ring. onMeasure picks the smaller side and insets the drawing
 * rectangle by half the thicker stroke, and onDraw paints a full oval and then a clockwise arc
 * from the top covering progress/100 of a turn. setProgress clamps to 0..100 and redraws, and the
 * animated setter feeds every frame through it. The colour and width setters change the two Paint
 * objects, and the width setters also relayout because the inset depends on them.
 */
package in.redbus.android.hotel.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Circular rating indicator: a full background ring with an arc over it for the progress
 * (0 to 100, callers pass the rating times 20).
 */
public class CircularProgress extends View {

    private static final float MAX_PROGRESS = 100f;
    private static final long ANIMATION_DURATION = 1500L;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private float progress;

    public CircularProgress(Context context) {
        this(context, null);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default widths are 1 dp and 4 dp converted to pixels; at density 3 that is 3 px and 12
        // px.
        float density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(density);
        backgroundPaint.setColor(Color.LTGRAY);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(4 * density);
        foregroundPaint.setColor(Color.GRAY);
    }

    public void setProgress(float progress) {
        // Clamps the value, so 120 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0f, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgressWithAnimation(float progress) {
        // Starts from the current value, not 0, so a second call continues from wherever the ring
        // is.
        ValueAnimator animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        // Each frame goes through setProgress, so clamping and invalidate apply on every frame.
        animator.addUpdateListener(animation -> setProgress((Float) animation.getAnimatedValue()));
        animator.start();
    }

    public void setColor(int color) {
        foregroundPaint.setColor(color);
        // The background takes the same hue at alpha 60 of 255, roughly 24% opaque.
        backgroundPaint.setColor(Color.argb(60, Color.red(color), Color.green(color), Color.blue(color)));
        invalidate();
    }

    public void setProgressBarWidth(float width) {
        foregroundPaint.setStrokeWidth(width);
        // requestLayout is needed because onMeasure recomputes rectF's inset from the stroke
        // widths.
        requestLayout();
        invalidate();
    }

    public void setBackgroundProgressBarWidth(float width) {
        backgroundPaint.setStrokeWidth(width);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Forces a square view: a 200x120 space gives 120x120.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
        // Half the thicker stroke keeps both rings inside the bounds; a 12 px stroke gives a 6 px
        // inset.
        float inset = Math.max(backgroundPaint.getStrokeWidth(), foregroundPaint.getStrokeWidth()) / 2;
        rectF.set(inset, inset, size - inset, size - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(rectF, backgroundPaint);
        // -90 degrees is the top, and a progress of 75 sweeps 270 degrees clockwise.
        canvas.drawArc(rectF, -90, 360 * progress / MAX_PROGRESS, false, foregroundPaint);
    }
}
