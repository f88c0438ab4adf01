/*
 * A NestedScrollView that can report when scrolling has stopped. startScrollerTask records the
 * current scroll offset in lastScrollY and then posts the shared scrollerTask to run
 * scrollCheckDelay milliseconds later. A callback registered with setOnScrollStoppedListener is
 * held in a public field.
 */
package in.redbus.android.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import app.dispatch.DispatchRunnable;

/**
 * Nested scroll view that can report when scrolling has stopped.
 */
public class ListenableNestedScrollView extends NestedScrollView {

    public OnScrollStoppedListener scrollStoppedListener;

    public static final int DEFAULT_STATE = 0;

    /**
     * Delay in milliseconds passed to postDelayed, so with 100 the task runs about a tenth of a
     * second after startScrollerTask.
     */
    public final int scrollCheckDelay = 100;

    /**
     * Offset captured by the latest startScrollerTask call, and 0 before the first call.
     */
    public int lastScrollY;

    // Task posted after a delay to check whether scrolling has stopped
    public DispatchRunnable scrollerTask = new DispatchRunnable(this, 20);


    public ListenableNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public ListenableNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenableNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollStoppedListener(OnScrollStoppedListener listener) {
        // Replaces any earlier listener, and passing null leaves none registered.
        scrollStoppedListener = listener;
    }

    public void startScrollerTask() {
        // Stored before posting, so when scrollerTask runs, lastScrollY holds the offset from when
        // the check was scheduled.
        lastScrollY = getScrollY();
        // postDelayed does not drop duplicates, so calling this again before the task runs queues
        // the same runnable twice.
        postDelayed(scrollerTask, scrollCheckDelay);
    }

    public interface OnScrollStoppedListener {
        void onScrollStopped();
    }
}
