/*
 * Makes a ViewPager take its height from its first page instead of filling the parent. onMeasure
 * lets ViewPager measure itself, measures child 0 with the same specs, then passes the height spec
 * and that child to a, which picks the final height. Both methods first ask
 * EvdezoCrashReporter.getPatch for a replacement and pass the boxed arguments to it when one is
 * returned and callSuper() is false.
 */
package in.redbus.android.hotel.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class WrapContentHeightViewPager extends ViewPager {
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Patch patch = EvdezoCrashReporter.getPatch(WrapContentHeightViewPager.class, "onMeasure", Integer.TYPE, Integer.TYPE);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}).toPatchJoinPoint());
            } else {
                // A patch that defers to the superclass skips the first-child sizing below, so the
                // pager keeps ViewPager's own measured height.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
            return;
        }
        // Running the superclass measure first gives getMeasuredWidth() a value to keep; the width
        // is never changed here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View child = getChildAt(0);
        // With no pages, child is null and a returns 0 unless the height spec's mode is
        // 1073741824.
        if (child != null) {
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(getMeasuredWidth(), a(heightMeasureSpec, child));
    }

    // Height follows the first child's measured height unless the spec is exact.
    private int a(int spec, View child) {
        int result = 0;
        Patch patch = EvdezoCrashReporter.getPatch(WrapContentHeightViewPager.class, "a", Integer.TYPE, View.class);
        // Unlike onMeasure, a patch whose callSuper() is true falls through to the normal
        // calculation here.
        if (!(patch == null || patch.callSuper())) {
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(spec), child}).toPatchJoinPoint()));
        }
        // Example: mode Integer.MIN_VALUE with size 800 and a child measured at 500 gives 500,
        // while a 900 child is cut to 800; any other mode except 1073741824 returns the child
        // height uncapped.
        int mode = MeasureSpec.getMode(spec);
        int newSpec = MeasureSpec.getSize(spec);
        if (mode == 1073741824) {
            return newSpec;
        }
        if (child != null) {
            result = child.getMeasuredHeight();
        }
        if (mode == Integer.MIN_VALUE) {
            return Math.min(result, newSpec);
        }
        return result;
    }

    protected WrapContentHeightViewPager() {
        super(null);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
