/*
 * Lets an outside listener claim touch events before the FrameLayout's own handling. Each hook
 * asks the listener first and returns true when the listener takes the event. Otherwise, or when
 * no listener is set, the default FrameLayout behaviour applies.
 */
package in.redbus.android.view.customscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Container of a collapsible header over a pager: its touch events go first to the listener
 * (ViewPagerHeaderHelper in the trips screen), which takes the drags that move the header.
 */
public class ScrollableHeaderLayout extends FrameLayout {

    public interface TouchEventListener {
        boolean onLayoutInterceptTouchEvent(MotionEvent event);

        boolean onLayoutTouchEvent(MotionEvent event);
    }

    private TouchEventListener touchEventListener;

    public ScrollableHeaderLayout(Context context) {
        super(context);
    }

    public ScrollableHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollableHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouchEventListener(TouchEventListener touchEventListener) {
        this.touchEventListener = touchEventListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true here takes the gesture away from the child views, so the events that
        // follow go to onTouchEvent below.
        if (touchEventListener != null && touchEventListener.onLayoutInterceptTouchEvent(event)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A consumed event skips FrameLayout's own handling entirely.
        if (touchEventListener != null && touchEventListener.onLayoutTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
