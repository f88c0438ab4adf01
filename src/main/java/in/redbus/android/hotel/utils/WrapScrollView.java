/*
 * Caps a ScrollView's height. When no patch is registered, onMeasure ignores the parent's height
 * spec and measures with a spec of size Utils.dp2px(350) in mode Integer.MIN_VALUE, the mode that
 * WrapContentHeightViewPager.a treats as an upper bound. A patch from EvdezoCrashReporter.getPatch
 * replaces the method when callSuper() is false.
 */
package in.redbus.android.hotel.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class WrapScrollView extends ScrollView {
    public WrapScrollView(Context context) {
        super(context);
    }

    public WrapScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Patch patch = EvdezoCrashReporter.getPatch(WrapScrollView.class, "onMeasure", Integer.TYPE, Integer.TYPE);
        if (patch == null) {
            // Only the height spec is swapped; the width spec from the parent passes through
            // unchanged.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Utils.dp2px(350), Integer.MIN_VALUE));
        } else if (!patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}).toPatchJoinPoint());
        } else {
            // On this patched path the parent's height spec is used as given, so the 350 dp limit
            // does not apply.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
