/*
 * Reports soft keyboard opening and closing to one registered listener by comparing each incoming
 * height spec with the height from the previous measure pass; with no listener it measures as a
 * plain RelativeLayout.
 */
package in.redbus.busHire.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ViewGroupWithKeyboardEventCallBack extends RelativeLayout {
    public ViewGroupWithKeyboardEventCallBack(Context context) {
        super(context);
    }

    public ViewGroupWithKeyboardEventCallBack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnSoftKeyboardListener onSoftKeyboardListener;

    // A shrinking proposed height means the soft keyboard opened; a growing one means it closed.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(onSoftKeyboardListener != null) {
            int proposedHeight = MeasureSpec.getSize(heightMeasureSpec);
            // Still the previous pass's height, e.g. 1800 measured then 1000 proposed fires
            // onShown; equal heights fire nothing, and the first pass (height 0) fires onHidden.
            final int actualHeight = this.getMeasuredHeight();
            if (actualHeight > proposedHeight) {
                onSoftKeyboardListener.onShown();
            } else if(actualHeight < proposedHeight) {
                onSoftKeyboardListener.onHidden();
            }
        }
        // Runs after the comparison so getMeasuredHeight above still holds the old value.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Replaces any earlier listener; passing null stops callbacks.
     */
    public final void setOnSoftKeyboardListener(final OnSoftKeyboardListener onSoftKeyboardListener) {
        this.onSoftKeyboardListener = onSoftKeyboardListener;
    }

    public interface OnSoftKeyboardListener {
        void onShown();

        void onHidden();
    }
}
