/*
 * Runs once after the banner's next layout pass. It hides the banner, gives the fragment's content
 * view the stored layout params, and animates the banner open to the height it was just measured
 * at. Both fields must be set before the listener is registered, because fragment is read without
 * a null check.
 */
package in.redbus.android.hotel.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import in.redbus.android.util.animations.ExpandCollapseAnimation;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    HotelsHomeFragment fragment;
    RelativeLayout.LayoutParams contentLayoutParams;

    @Override
    public void onGlobalLayout() {
        Patch patch = EvdezoCrashReporter.getPatch(BannerLayoutListener.class, "onGlobalLayout", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            if (fragment.bannerLayout != null) {
                // Removing itself first makes this a one-shot listener, so later layout passes do
                // not run it again.
                fragment.bannerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The height is read before the view is set to GONE, so the animation target is
                // the banner's full laid-out height.
                int targetHeight = fragment.bannerLayout.getMeasuredHeight();
                fragment.bannerLayout.measure(View.MeasureSpec.makeMeasureSpec(fragment.bannerLayout.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(targetHeight, View.MeasureSpec.EXACTLY));
                fragment.bannerLayout.setVisibility(View.GONE);
                fragment.contentLayout.setLayoutParams(contentLayoutParams);
                ExpandCollapseAnimation animation = new ExpandCollapseAnimation(fragment.bannerLayout, fragment.getContext());
                animation.expandView(targetHeight, null);
            }
        }

    }
}
