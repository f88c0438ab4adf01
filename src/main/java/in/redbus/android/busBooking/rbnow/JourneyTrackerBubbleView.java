/*
 * Draws one journey tracker marker chosen by the type field: a filled circle for 0 or 1, each with
 * its own colour, a 2dp ring for 2, a 2dp vertical centre line for 3, and nothing for any other
 * value. The type comes from the styled attribute at index 3 (default 0) or from setType, which
 * invalidates so onDraw runs again. onMeasure caches the size that onDraw uses for centre and
 * radius, so correct drawing needs a measure pass first.
 */
package in.redbus.android.busBooking.rbnow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import in.redbus.android.R;
import in.redbus.android.util.Utils;

public class JourneyTrackerBubbleView extends View {
    /**
     * Both stay 0 until the first onMeasure, and until then shapes collapse to the origin with
     * zero radius.
     */
    public int measuredHeight;
    public int measuredWidth;
    /**
     * One Paint is reused across draws, and each branch sets only the properties it needs before
     * drawing.
     */
    public final Paint paint;
    public int type;

    public JourneyTrackerBubbleView(Context context) {
        this(context, null, 0);
    }

    public JourneyTrackerBubbleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public JourneyTrackerBubbleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, in.redbus.android.R.styleable.JourneyTrackerBubbleView, 0, 0);
            this.type = obtainStyledAttributes.getInt(3, 0);
            // Recycling returns the TypedArray to the system pool once the single value is read.
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int currentType = this.type;
        if (currentType != 0) {
            if (currentType != 1) {
                if (currentType != 2) {
                    if (currentType == 3) {
                        this.paint.setColor(-3355444);
                        this.paint.setStyle(Paint.Style.STROKE);
                        this.paint.setStrokeWidth((float) Utils.dpToPx(2, getContext()));
                        int width = this.measuredWidth;
                        // For a width of 40 px the line runs at x = 20 from top to bottom. Integer
                        // division drops the half pixel for odd widths.
                        canvas.drawLine((float) (width / 2), 0.0f, (float) (width / 2), (float) this.measuredHeight, this.paint);
                        return;
                    }
                    return;
                }
                this.paint.setColor(-7829368);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth((float) Utils.dpToPx(2, getContext()));
                int width = this.measuredWidth;
                // The stroke straddles the outline, so the radius is pulled in by 2dp to keep the
                // ring inside the view. At 2 px per dp and width 40 px, the centre x is 20 and the
                // radius is 20 - 4 = 16.
                canvas.drawCircle((float) (width / 2), (float) (this.measuredHeight / 2), (float) ((width / 2) - Utils.dpToPx(2, getContext())), this.paint);
                return;
            }
            this.paint.setColor(-12303292);
            int width = this.measuredWidth;
            // The radius is half the width, so in a view taller than wide the circle touches the
            // sides and leaves space above and below.
            canvas.drawCircle((float) (width / 2), (float) (this.measuredHeight / 2), (float) (width / 2), this.paint);
            return;
        }
        this.paint.setColor(-3355444);
        int width = this.measuredWidth;
        canvas.drawCircle((float) (width / 2), (float) (this.measuredHeight / 2), (float) (width / 2), this.paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.measuredWidth = getMeasuredWidth();
        this.measuredHeight = getMeasuredHeight();
    }

    /**
     * invalidate redraws with the new type without asking for a new measure.
     */
    public void setType(int type) {
        this.type = type;
        invalidate();
    }
}
