package com.veldefen.infiniteviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.viewpager.widget.ViewPager;

/**
 * Month pager of the OT calendar. Pages are month grids (GridView, 7 columns); it starts in the
 * middle of OTInfinitePagerAdapter's range so it can page both ways, takes the height of its
 * tallest month and can have swiping turned off.
 */
public class OTInfiniteViewPager extends ViewPager {

    public static final int OFFSET = 1000;

    // Month (1-12) the calendar shows, as its listeners report it.
    private static int month;

    private boolean swipeEnabled = true;

    public OTInfiniteViewPager(Context context) {
        super(context);
    }

    public OTInfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setMonth(int month) {
        OTInfiniteViewPager.month = month;
    }

    public static int getMonth() {
        return month;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public void setAdapter(androidx.viewpager.widget.PagerAdapter adapter) {
        super.setAdapter(adapter);
        setCurrentItem(OFFSET);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = monthsHeight(width);
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The pages are added while measuring: when they change the height, measure again, parents too
        if (monthsHeight(width) != height) post(this::requestLayout);
    }

    // Height of the tallest month grid among the pages: its first cell's height times its weeks.
    private int monthsHeight(int width) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof GridView)) continue;
            GridView grid = (GridView) child;
            ListAdapter adapter = grid.getAdapter();
            if (adapter == null || adapter.getCount() == 0) continue;
            View cell = adapter.getView(0, null, grid);
            cell.measure(MeasureSpec.makeMeasureSpec(width / 7, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int rows = (adapter.getCount() + 6) / 7;
            height = Math.max(height, cell.getMeasuredHeight() * rows
                    + grid.getPaddingTop() + grid.getPaddingBottom());
        }
        return height;
    }
}
