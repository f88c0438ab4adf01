/*
 * Lays out two children and moves the second one vertically with a ViewDragHelper. onMeasure and
 * onLayout size the content to the space above the collapsed strip and place the panel at
 * panelTopFor(slideOffset), and onLayout also derives slideRange, which every conversion between
 * offset and pixels depends on. Touches are intercepted only when the gesture's down event lands
 * on the handle; they are then fed to the helper. Its callback clamps the panel, updates
 * slideOffset and the fade, and on release settles the panel at a stop. computeScroll drives each
 * settling frame, and the state and its listener callbacks change only once the helper goes idle.
 */
package in.redbus.android.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Panel that slides up over the screen from the bottom edge (the app's copy of the umano sliding
 * panel, written from its callers). The first child is the screen content and the second the
 * panel, of which panelHeight pixels show when collapsed. The panel is dragged by its drag view
 * (the whole panel when none is set) and rests collapsed, at the anchor point or expanded.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * Resting positions, reported through setSlideState only after a drag or settle has ended.
     */
    public enum SlideState {
        EXPANDED,
        COLLAPSED,
        ANCHORED
    }

    /**
     * onPanelSlide is called on every position change of the panel, and one of the other three
     * methods each time the resting state changes.
     */
    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);
    }

    /**
     * Created in the constructor with sensitivity 0.5. It tracks the drag and animates settling,
     * reporting to the inner DragHelperCallback.
     */
    private final ViewDragHelper dragHelper;
    private final Paint coveredFadePaint = new Paint();
    private PanelSlideListener panelSlideListener;
    /**
     * Starts as COLLAPSED to match slideOffset 0, so a first collapse reports nothing to the
     * listener.
     */
    private SlideState mSlideState = SlideState.COLLAPSED;
    /**
     * Pixels of the panel visible when collapsed, also taken off the content's height in
     * onMeasure.
     */
    private int panelHeight;
    /**
     * The default of 1 turns the anchored stop off; onViewReleased uses anchor targets only when
     * this is below 1.
     */
    private float anchorPoint = 1f;
    private int coveredFadeColor;
    private boolean slidingEnabled = true;
    private View dragView;
    /**
     * Set on each ACTION_DOWN. Both touch methods pass events to dragHelper only while it is true,
     * so a gesture that starts outside the handle goes to the children.
     */
    private boolean dragStartedOnDragView;
    /** 0 when collapsed, 1 when expanded. */
    private float slideOffset;
    /**
     * Pixels the panel can travel: its measured height minus panelHeight, never negative,
     * recomputed on each layout.
     */
    private int slideRange;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        dragHelper = ViewDragHelper.create(this, 0.5f, new DragHelperCallback());
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        panelSlideListener = listener;
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    /** A fraction (0..1] of the slide range; 1 means no anchored stop. */
    public void setAnchorPoint(float anchorPoint) {
        // Values outside (0, 1] are ignored and the previous anchor is kept, so 0 or 1.5 leave it
        // unchanged.
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
        }
    }

    /** Colour laid over the content as the panel opens; 0 for none. */
    public void setCoveredFadeColor(int color) {
        coveredFadeColor = color;
        invalidate();
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public void setDragView(View dragView) {
        this.dragView = dragView;
    }

    public SlideState getmSlideState() {
        return mSlideState;
    }

    public boolean isPanelExpanded() {
        return mSlideState == SlideState.EXPANDED;
    }

    public void collapsePanel() {
        View panel = getPanel();
        // Before the first layout, or with no panel, there is nothing to animate: the offset and
        // state are set directly and the next layout places the panel collapsed. Otherwise the
        // helper animates the panel toward the collapsed top, and the state becomes COLLAPSED only
        // when the helper goes idle.
        if (panel == null || !isLaidOut()) {
            slideOffset = 0;
            setSlideState(SlideState.COLLAPSED);
            requestLayout();
        } else if (dragHelper.smoothSlideViewTo(panel, panel.getLeft(), panelTopFor(0))) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void collapsePane() {
        collapsePanel();
    }

    private View getPanel() {
        // The panel is the second child. With fewer than two children this is null, and the
        // callers then behave as if there were no panel.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /**
     * Top edge of the panel for an offset. With a measured height of 1000, no bottom padding,
     * panelHeight 100 and slideRange 500, offset 0 gives 900, 1 gives 400 and 0.5 gives 650.
     */
    private int panelTopFor(float offset) {
        return getMeasuredHeight() - getPaddingBottom() - panelHeight - (int) (offset * slideRange);
    }

    private void setSlideState(SlideState state) {
        // Repeated states are dropped so the listener hears each change once; the panel handed to
        // it may be null.
        if (mSlideState == state) return;
        mSlideState = state;
        if (panelSlideListener == null) return;
        View panel = getPanel();
        if (state == SlideState.EXPANDED) {
            panelSlideListener.onPanelExpanded(panel);
        } else if (state == SlideState.ANCHORED) {
            panelSlideListener.onPanelAnchored(panel);
        } else {
            panelSlideListener.onPanelCollapsed(panel);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec's size is used in every mode, UNSPECIFIED included, rather than being derived
        // from the children.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = width - getPaddingLeft() - getPaddingRight();
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int childHeight = contentHeight;
            // The content gets the height above the collapsed strip. The panel gets the full inner
            // height unless its layout height is an exact pixel value.
            if (i == 0) {
                childHeight -= panelHeight;
            } else if (child.getLayoutParams().height >= 0) {
                childHeight = child.getLayoutParams().height;
            }
            // A wrap_content panel may come out shorter (AT_MOST); every other child, match_parent
            // included, gets exactly childHeight.
            int heightSpec = child.getLayoutParams().height == LayoutParams.WRAP_CONTENT && i > 0
                    ? MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View panel = getPanel();
        // Computed before the children are placed because panelTopFor uses it. A panel no taller
        // than panelHeight gives 0, and then the panel cannot move.
        slideRange = panel == null ? 0 : Math.max(0, panel.getMeasuredHeight() - panelHeight);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // The content sits at the top padding. The panel is placed for the current offset, so
            // a relayout keeps it where the drag left it.
            int top = i == 0 ? getPaddingTop() : panelTopFor(slideOffset);
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Cancelling clears any drag in progress when sliding is switched off in the middle of a
        // gesture.
        if (!slidingEnabled) {
            dragHelper.cancel();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View handle = dragView != null ? dragView : getPanel();
            // Hit-tested in screen coordinates, so a drag view nested deep inside the panel is
            // still found.
            dragStartedOnDragView = isUnder(handle, (int) ev.getX(), (int) ev.getY());
        }
        return dragStartedOnDragView && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slidingEnabled || !dragStartedOnDragView) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        return true;
    }

    /**
     * Converts the touch point, which is relative to this layout, to screen coordinates and tests
     * it against the view's on-screen rectangle, with the right and bottom edges exclusive. A null
     * view never matches.
     */
    private boolean isUnder(View view, int x, int y) {
        if (view == null) return false;
        int[] viewLocation = new int[2];
        int[] parentLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        getLocationOnScreen(parentLocation);
        int screenX = parentLocation[0] + x;
        int screenY = parentLocation[1] + y;
        return screenX >= viewLocation[0] && screenX < viewLocation[0] + view.getWidth()
                && screenY >= viewLocation[1] && screenY < viewLocation[1] + view.getHeight();
    }

    @Override
    public void computeScroll() {
        // Advances a settle started by smoothSlideViewTo or settleCapturedViewAt, and keeps
        // requesting frames until it finishes.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        // Only the content is tinted, right after it is drawn, so the panel is drawn above the
        // tint.
        if (child == getChildAt(0) && coveredFadeColor != 0 && slideOffset > 0) {
            // The colour's alpha is scaled by slideOffset and its RGB kept: 0x80000000 at offset
            // 0.5 gives alpha 128 × 0.5 = 64, which is 0x40000000.
            int baseAlpha = (coveredFadeColor & 0xff000000) >>> 24;
            coveredFadePaint.setColor((int) (baseAlpha * slideOffset) << 24 | (coveredFadeColor & 0xffffff));
            canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), coveredFadePaint);
        }
        return result;
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the panel can be captured, and only while sliding is enabled.
            return slidingEnabled && child == getPanel();
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Keeps the top between the expanded top, panelTopFor(1), which is the smaller value,
            // and the collapsed top.
            return Math.min(Math.max(top, panelTopFor(1)), panelTopFor(0));
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // With a range of 0 the helper does not treat movement as a vertical drag, so a panel
            // with no travel cannot be pulled.
            return slideRange;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // The inverse of panelTopFor: with a collapsed top of 900 and slideRange 500, a top of
            // 650 gives (900 − 650) / 500 = 0.5.
            slideOffset = slideRange == 0 ? 0 : (float) (panelTopFor(0) - top) / slideRange;
            if (panelSlideListener != null) {
                panelSlideListener.onPanelSlide(changedView, slideOffset);
            }
            // Redraws so that drawChild updates the fade for the new offset.
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // A negative yvel is an upward fling. Up goes to the anchor when below it, else to
            // full; down goes to the anchor when above it, else to collapsed; with no velocity the
            // nearest stop by midpoints wins. With anchor 0.6: a fling up from 0.3 stops at 0.6
            // and one from 0.8 at 1, while a release at 0.85 goes to 1 (≥ 0.8), at 0.4 to 0.6 (≥
            // 0.3) and at 0.2 to 0.
            float target;
            if (yvel < 0) {
                target = anchorPoint < 1 && slideOffset < anchorPoint ? anchorPoint : 1;
            } else if (yvel > 0) {
                target = anchorPoint < 1 && slideOffset > anchorPoint ? anchorPoint : 0;
            } else if (anchorPoint < 1) {
                target = slideOffset >= (1 + anchorPoint) / 2 ? 1 : slideOffset >= anchorPoint / 2 ? anchorPoint : 0;
            } else {
                target = slideOffset >= 0.5f ? 1 : 0;
            }
            // Settling continues through computeScroll, and this invalidate starts that loop.
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), panelTopFor(target));
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // The state is decided only once motion stops, from the final offset: at or below 0
            // collapsed, at or above 1 expanded, anything between anchored.
            if (state != ViewDragHelper.STATE_IDLE) return;
            if (slideOffset <= 0) {
                setSlideState(SlideState.COLLAPSED);
            } else if (slideOffset >= 1) {
                setSlideState(SlideState.EXPANDED);
            } else {
                setSlideState(SlideState.ANCHORED);
            }
        }
    }
}
