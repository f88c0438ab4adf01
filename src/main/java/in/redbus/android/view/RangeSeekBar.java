/*
 * Keeps each thumb as a fraction from 0 to 1 of the range and converts it to the bound's number
 * type only when a value is read. On ACTION_DOWN a touch picks the nearer thumb, each move then
 * drags it, and release reports the result. While dragging, normalizedMin never passes
 * normalizedMax, and the setters clamp the same way. Drawing maps the fractions to x positions
 * inset by the thumb radius, so the thumbs never overhang the edges.
 */
package in.redbus.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar with two thumbs picking a range between an absolute minimum and maximum (the hotel
 * price filters). Values keep the number type of the bounds; the listener hears each change, while
 * dragging too when notifyWhileDragging is set, else when the thumb is let go.
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    private static final int NO_THUMB = 0, MIN_THUMB = 1, MAX_THUMB = 2;

    /**
     * Only the minimum bound's object is kept; its class decides the type that toValue returns.
     */
    private final T absoluteMinValue;
    private final double absoluteMin;
    private final double absoluteMax;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float lineHeight;
    private double normalizedMin = 0d;
    /**
     * The selection starts as the whole range.
     */
    private double normalizedMax = 1d;
    private int pressedThumb = NO_THUMB;
    private boolean notifyWhileDragging;
    private double step;
    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        absoluteMin = absoluteMinValue.doubleValue();
        absoluteMax = absoluteMaxValue.doubleValue();
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        lineHeight = 3 * density;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public boolean isNotifyWhileDragging() {
        return notifyWhileDragging;
    }

    /** Selected values snap to the minimum plus whole steps (0: no snapping). */
    public void setStep(double step) {
        this.step = step;
    }

    public double getStep() {
        return step;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    public T getSelectedMinValue() {
        return toValue(normalizedMin);
    }

    public T getSelectedMaxValue() {
        return toValue(normalizedMax);
    }

    public void setSelectedMinValue(T value) {
        // The new minimum is clamped into the range and capped at the current maximum. A minimum
        // above the maximum therefore leaves both thumbs together at the maximum, so when moving
        // the range upwards, set the maximum first.
        normalizedMin = Math.min(toNormalized(value.doubleValue()), normalizedMax);
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        normalizedMax = Math.max(toNormalized(value.doubleValue()), normalizedMin);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit from the parent the bar falls back to 200 px. The height fits one
        // thumb plus the vertical padding.
        int width = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED ? MeasureSpec.getSize(widthMeasureSpec) : 200;
        setMeasuredDimension(width, (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.LTGRAY);
        // The grey track runs between the two extreme thumb centres, and the coloured segment
        // covers the selected span.
        canvas.drawRect(thumbRadius, centerY - lineHeight / 2, getWidth() - thumbRadius, centerY + lineHeight / 2, paint);
        float minX = toScreen(normalizedMin);
        float maxX = toScreen(normalizedMax);
        paint.setColor(Color.rgb(0xD8, 0x4E, 0x55));
        canvas.drawRect(minX, centerY - lineHeight / 2, maxX, centerY + lineHeight / 2, paint);
        canvas.drawCircle(minX, centerY, thumbRadius, paint);
        canvas.drawCircle(maxX, centerY, thumbRadius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(minX, centerY, thumbRadius / 2, paint);
        canvas.drawCircle(maxX, centerY, thumbRadius / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = nearestThumb(x);
                if (pressedThumb == NO_THUMB) {
                    // A press more than two thumb radii from both thumbs is not claimed by the bar
                    // and goes to View's own touch handling.
                    return super.onTouchEvent(event);
                }
                setPressed(true);
                if (getParent() != null) {
                    // This stops a scrolling parent from taking over the drag as its own scroll.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveThumb(x);
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != NO_THUMB) {
                    moveThumb(x);
                    if (notifyWhileDragging) {
                        notifyListener();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != NO_THUMB) {
                    // Release and cancel both apply the last position and notify once, so a
                    // listener that is not notified while dragging still hears the final values.
                    moveThumb(x);
                    pressedThumb = NO_THUMB;
                    setPressed(false);
                    notifyListener();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private int nearestThumb(float x) {
        float minDistance = Math.abs(x - toScreen(normalizedMin));
        float maxDistance = Math.abs(x - toScreen(normalizedMax));
        // At density 2 the thumb radius is 24 px, so a touch must land within 48 px of a thumb
        // centre.
        if (Math.min(minDistance, maxDistance) > thumbRadius * 2) {
            return NO_THUMB;
        }
        // Thumbs on top of each other: the one that can still move towards the touch is taken.
        if (minDistance == maxDistance) {
            return x < toScreen(normalizedMin) ? MIN_THUMB : MAX_THUMB;
        }
        return minDistance < maxDistance ? MIN_THUMB : MAX_THUMB;
    }

    private void moveThumb(float x) {
        double value = toNormalizedFromScreen(x);
        if (pressedThumb == MIN_THUMB) {
            normalizedMin = Math.min(value, normalizedMax);
        } else if (pressedThumb == MAX_THUMB) {
            normalizedMax = Math.max(value, normalizedMin);
        }
        invalidate();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    private float toScreen(double normalized) {
        // With width 400 and radius 24, the fraction 0.5 maps to 24 + 0.5 * 352 = 200.
        return (float) (thumbRadius + normalized * (getWidth() - 2 * thumbRadius));
    }

    private double toNormalizedFromScreen(float x) {
        float width = getWidth() - 2 * thumbRadius;
        // Before layout, or when the view is narrower than one thumb, every touch reads as 0.
        if (width <= 0) {
            return 0d;
        }
        // Touches past either end clamp to 0 or 1, so a thumb stops at the ends of the track.
        return Math.max(0d, Math.min(1d, (x - thumbRadius) / width));
    }

    private double toNormalized(double value) {
        // Equal bounds would divide by zero, so every value maps to 0.
        if (absoluteMax == absoluteMin) {
            return 0d;
        }
        return Math.max(0d, Math.min(1d, (value - absoluteMin) / (absoluteMax - absoluteMin)));
    }

    @SuppressWarnings("unchecked")
    private T toValue(double normalized) {
        double value = absoluteMin + normalized * (absoluteMax - absoluteMin);
        if (step > 0) {
            // Snapping counts whole steps from the minimum and is capped at the maximum. With
            // bounds 100 to 1000 and step 250, 480 becomes 100 + round(1.52) * 250 = 600, and 980
            // becomes 1100, capped to 1000.
            value = Math.min(absoluteMax, absoluteMin + Math.round((value - absoluteMin) / step) * step);
        }
        // Integer, Long, Short and Byte values are rounded, not truncated, and Float is narrowed.
        // Any other type of bound gets a Double.
        if (absoluteMinValue instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(value));
        } else if (absoluteMinValue instanceof Long) {
            return (T) Long.valueOf(Math.round(value));
        } else if (absoluteMinValue instanceof Float) {
            return (T) Float.valueOf((float) value);
        } else if (absoluteMinValue instanceof Short) {
            return (T) Short.valueOf((short) Math.round(value));
        } else if (absoluteMinValue instanceof Byte) {
            return (T) Byte.valueOf((byte) Math.round(value));
        }
        return (T) Double.valueOf(value);
    }
}
