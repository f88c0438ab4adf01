/*
 * Measures each visible child against the content width, starts a new row when the child's right
 * edge would pass the content edge, and saves one row height that onLayout reuses to place the
 * same rows. GONE children take no space. Every row has the height of the tallest child plus its
 * vertical spacing, and each child sits at the top of its row.
 */
package in.redbus.android.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new row when a child does not fit. Each
 * child's LayoutParams give the horizontal space after it and the vertical space below its row.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Written by each onMeasure and read by onLayout, so layout relies on a measure pass having
     * run first.
     */
    private int lineHeight;

    public static class LayoutParams extends ViewGroup.LayoutParams {

        public final int horizontalSpacing;

        public final int verticalSpacing;

        public LayoutParams(int horizontalSpacing, int verticalSpacing) {
            // The base width and height stay 0; onMeasure ignores them and offers each child at
            // most the content width.
            super(0, 0);
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }
    }

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int count = getChildCount();
        int lineHeight = 0;
        int xPos = getPaddingLeft();
        int yPos = getPaddingTop();

        // Children are limited to the parent's height only when it is AT_MOST; under EXACTLY or
        // UNSPECIFIED they measure with no height limit.
        int childHeightMeasureSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), childHeightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // The maximum is taken over all children, not per row, so each row steps down by the
            // same amount.
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.verticalSpacing);
            // For example, with content width 300, no padding, and children 120 wide with spacing
            // 10: x goes 0, then 130, then 260+120=380 > 300, so the third child wraps.
            if (xPos + childWidth > width + getPaddingLeft()) {
                xPos = getPaddingLeft();
                yPos += lineHeight;
            }
            xPos += childWidth + lp.horizontalSpacing;
        }
        this.lineHeight = lineHeight;

        // UNSPECIFIED, or AT_MOST with room to spare, shrinks to the rows (yPos already holds the
        // top padding). EXACTLY, or an AT_MOST that overflows, takes the full given size.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = yPos + lineHeight;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST && yPos + lineHeight < height + getPaddingTop()) {
            height = yPos + lineHeight;
        } else {
            height += getPaddingTop();
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingBottom());
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(1, 1);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // XML attributes are not read; inflated children get 1 pixel of spacing in each direction.
        return new LayoutParams(1, 1);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams ? p : new LayoutParams(1, 1);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other params makes addView convert them through generateLayoutParams, so the
        // casts in onMeasure and onLayout hold.
        return p instanceof LayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int width = r - l;
        int xPos = getPaddingLeft();
        int yPos = getPaddingTop();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // This is the same boundary as onMeasure, because the measured width is the full spec
            // width, so rows break at the same children.
            if (xPos + childWidth > width - getPaddingRight()) {
                xPos = getPaddingLeft();
                yPos += lineHeight;
            }
            child.layout(xPos, yPos, xPos + childWidth, yPos + childHeight);
            xPos += childWidth + lp.horizontalSpacing;
        }
    }
}
