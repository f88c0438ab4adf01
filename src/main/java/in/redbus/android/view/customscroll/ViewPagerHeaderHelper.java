/*
 * Detects vertical drags on a header layout and turns them into move-start, move, and move-end
 * callbacks, with fling detection on release. The host routes onInterceptTouchEvent into
 * onLayoutInterceptTouchEvent, which records the down point and decides when a drag begins. It
 * routes onTouchEvent into onLayoutTouchEvent, which keeps reporting movement and velocity once a
 * drag is under way. Both methods share the drag flags, the motion coordinates and the lazily
 * created VelocityTracker, and both reset them on up or cancel. headerExpand selects the direction
 * of drag that is accepted.
 */
package in.redbus.android.view.customscroll;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class ViewPagerHeaderHelper {
    public boolean isBeingDragged;
    public boolean touchActive;
    public int activePointerId;
    public float initialMotionX;
    public float initialMotionY;
    /**
     * A value of -1 means no previous Y is known yet, and the first onMove after a reset then
     * reports a delta of 0.
     */
    public float lastMotionY = -1f;
    /**
     * While true, the header is expanded and only upward drags start a move; while false, only
     * downward drags beyond the touch slop start one.
     */
    public boolean headerExpand=true;

    public int touchSlop;
    public int minimumFlingVelocity;
    public int maximumFlingVelocity;
    public VelocityTracker velocityTracker;

    public OnViewPagerTouchListener listener;

    private ViewPagerHeaderHelper(){

    }

    public ViewPagerHeaderHelper(Context context, OnViewPagerTouchListener listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // The slop and the fling limits come from ViewConfiguration and are already scaled for
        // screen density.
        touchSlop = configuration.getScaledTouchSlop();
        minimumFlingVelocity=configuration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity=configuration.getScaledMaximumFlingVelocity();
        this.listener=listener;
    }

    public float getInitialMotionY() {
        return initialMotionY;
    }

    public float getLastMotionY() {
        return lastMotionY;
    }

    public boolean onLayoutInterceptTouchEvent(MotionEvent ev, final int childCount) {

        // The second argument is stored here, and onLayoutTouchEvent passes it back when it reruns
        // this logic.
        activePointerId=childCount;

        final float x = ev.getX();
        final float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // A drag can start only after a down has recorded initialMotionY, which is 0 at
                // first and -1 after each reset.
                if (initialMotionY > 0 && !isBeingDragged) {

                    final float yDiff = y - initialMotionY;
                    float xDiff = x - initialMotionX;

                    // For example, with the header expanded, a down at y=300 followed by a move to
                    // y=290 with x changed by 3 gives yDiff=-10; that exceeds the horizontal
                    // change, so the drag starts.
                    final boolean yMoved = (!headerExpand && yDiff > touchSlop) || (headerExpand && yDiff < 0);

                    if (yMoved && Math.abs(yDiff) > Math.abs(xDiff)) {
                        isBeingDragged = true;
                           listener.onMoveStarted(y);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (isBeingDragged) {
                    listener.onMoveEnded(false, 0f);
                }
                isBeingDragged = false;
                touchActive = false;
                lastMotionY = -1f;
                initialMotionY = -1f;

                if(velocityTracker!=null){
                    velocityTracker.recycle();
                    velocityTracker=null;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // Remember where the motion event started
                if ((listener.isViewBeingDragged(ev) && !headerExpand) || headerExpand) {
                    if (!headerExpand || y >= childCount) {
                        initialMotionX = x;
                        initialMotionY = y;
                    }
                }
                break;
            }
        }
        // Returning true makes the parent intercept the gesture from its children.
        return isBeingDragged;
    }

    public boolean onLayoutTouchEvent(MotionEvent ev) {
        // If we got the touch action down we should mark the touchActive so we don't steal touch
        // events that in fact belong to us
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchActive = true;
        }

        // Until a drag begins, events run through the intercept logic and are consumed here
        // without velocity tracking, so a drag can still start from onTouchEvent.
        if (touchActive) {
            if (!isBeingDragged) {
                onLayoutInterceptTouchEvent(ev, activePointerId);
                return true;
            }
            // Remember the last Y
            if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
                lastMotionY = ev.getY();
            }
        }


        // Velocity tracking, used for fling detection
        if (velocityTracker == null) {
            // The tracker is obtained on first use and recycled on up or cancel, so it exists only
            // during an active gesture.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        final int action = ev.getActionMasked();
        final int count = ev.getPointerCount();

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                if (isBeingDragged && y != lastMotionY) {
                    // Example: lastMotionY 200 and y 185 give onMove(185, -15).
                    float dy = lastMotionY != -1f ? y - lastMotionY : 0;
                    listener.onMove(y,dy);
                    lastMotionY = y;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                boolean wasFling = false;
                float velocity=0f;
                if (isBeingDragged) {
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    // A cancel always ends as a non-fling with velocity 0.
                    if (action == MotionEvent.ACTION_UP) {
                        final int pointerId = ev.getPointerId(0);
                        // Units of 1000 give the velocity in pixels per second, capped at
                        // maximumFlingVelocity; the move counts as a fling when its absolute value
                        // exceeds minimumFlingVelocity.
                        velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                        velocity = velocityTracker.getYVelocity(pointerId);
                        if (Math.abs(velocity) > minimumFlingVelocity) {
                            wasFling = true;
                        }
                    }
                    listener.onMoveEnded(wasFling, velocity);
                }
                isBeingDragged = false;
                touchActive = false;
                lastMotionY = -1f;
                initialMotionY = -1f;

                if(velocityTracker!=null){
                    velocityTracker.recycle();
                    velocityTracker=null;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // If a remaining pointer moves against the lifted one, discard the tracked velocity
                velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                final int upIndex = ev.getActionIndex();
                final int upPointerId = ev.getPointerId(upIndex);
                final float upVelocityX = velocityTracker.getXVelocity(upPointerId);
                final float upVelocityY = velocityTracker.getYVelocity(upPointerId);
                for (int i = 0; i < count; i++) {
                    if (i == upIndex) continue;
                    final int otherPointerId = ev.getPointerId(i);
                    final float dot = velocityTracker.getXVelocity(otherPointerId) * upVelocityX
                            + velocityTracker.getYVelocity(otherPointerId) * upVelocityY;
                    // For example, a lifted pointer moving at (0, 500) and a remaining pointer at
                    // (0, -200) give a dot product of -100000, so the tracked velocity is cleared.
                    if (dot < 0) {
                        velocityTracker.clear();
                        break;
                    }
                }
                break;
            }
        }

        // Every event reaching this method is reported as consumed.
        return true;
    }

    public void setHeaderExpand(boolean headerExpand) {
        this.headerExpand = headerExpand;
    }

    /**
     * onMoveStarted is called once when a drag is detected. onMove is called with the new Y and
     * its change, and onMoveEnded is called with the fling flag and velocity on up, or with false
     * and 0 on cancel.
     */
    public interface OnViewPagerTouchListener {

        boolean isViewBeingDragged(MotionEvent ev);

        void onMoveStarted(float y);

        void onMoveEnded(boolean wasFling, float velocity);

        void onMove(float y,float dy);
    }
}
