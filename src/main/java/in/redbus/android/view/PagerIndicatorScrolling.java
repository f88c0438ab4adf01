/*
 * Draws up to MAX_VISIBLE_DOTS dots for a ViewPager's pages and follows page selection as its
 * OnPageChangeListener. firstVisibleDot is the page index of the leftmost dot. scrollToCurrent
 * moves it only as far as needed to keep currentPage inside the window, and onDraw paints that
 * window centred in the view. Until setViewPager is called the page count is 0, so nothing is
 * drawn.
 */
package in.redbus.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dots under an image pager, the current page's dot filled. With more pages than fit, the row of
 * visible dots scrolls along with the pager, keeping the current dot in view.
 */
public class PagerIndicatorScrolling extends View implements ViewPager.OnPageChangeListener {

    private static final int MAX_VISIBLE_DOTS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private final float dotSpacing;
    private ViewPager viewPager;
    private int currentPage;
    private int firstVisibleDot;

    public PagerIndicatorScrolling(Context context) {
        this(context, null);
    }

    public PagerIndicatorScrolling(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotRadius = 3 * density;
        dotSpacing = 8 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        // Only one pager is followed: the old pager's listener is removed before the new one is
        // attached.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        // The window restarts at 0 and scrollToCurrent then shifts it. With current item 7 of 10
        // it becomes 3, showing pages 3 to 7.
        firstVisibleDot = 0;
        scrollToCurrent();
        // The page count decides the measured width, so a new layout pass is needed as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private int getVisibleDotCount() {
        return Math.min(getPageCount(), MAX_VISIBLE_DOTS);
    }

    private void scrollToCurrent() {
        int visible = getVisibleDotCount();
        if (currentPage < firstVisibleDot) {
            firstVisibleDot = currentPage;
        } else if (currentPage >= firstVisibleDot + visible) {
            // Moving past the right edge puts the current page in the last slot, so page 5 after
            // window 0 to 4 gives firstVisibleDot 1. Moving left of the window puts the current
            // page in the first slot.
            firstVisibleDot = currentPage - visible + 1;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int visible = getVisibleDotCount();
        // Width is the dot diameters plus the gaps between them. Five dots at density 2 give 5 *
        // 12 + 4 * 16 = 124 px before padding, and resolveSize then keeps to the parent's limits.
        int width = (int) (visible * 2 * dotRadius + Math.max(0, visible - 1) * dotSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * dotRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int visible = getVisibleDotCount();
        float rowWidth = visible * 2 * dotRadius + Math.max(0, visible - 1) * dotSpacing;
        // x starts at the first dot's centre, so the row is centred in whatever width the view was
        // given.
        float x = (getWidth() - rowWidth) / 2 + dotRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < visible; i++) {
            int page = firstVisibleDot + i;
            paint.setColor(page == currentPage ? Color.WHITE : Color.argb(0x80, 0xFF, 0xFF, 0xFF));
            // The end dots of a row that can still scroll are drawn smaller.
            boolean moreAhead = (i == 0 && firstVisibleDot > 0) || (i == visible - 1 && page < getPageCount() - 1);
            canvas.drawCircle(x, y, moreAhead ? dotRadius * 0.6f : dotRadius, paint);
            x += 2 * dotRadius + dotSpacing;
        }
    }

    /**
     * Only the selected page matters here, so scroll offsets and state changes are ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        scrollToCurrent();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
