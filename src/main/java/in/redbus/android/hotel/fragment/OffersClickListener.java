/*
 * Click handler for an offer view. It hands offerCode to RBAnalyticsEventDispatcher, then has the
 * fragment open the offers slider for that code through HotelsHomeFragment.b(String).
 */
package in.redbus.android.hotel.fragment;

import android.view.View;

import in.redbus.android.analytics.RBAnalyticsEventDispatcher;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
class OffersClickListener implements View.OnClickListener {
    /**
     * Both fields must be set before the view is clicked. fragment is used without a null check,
     * and offerCode is passed on as is.
     */
    HotelsHomeFragment fragment;
    String offerCode;

    @Override
    public void onClick(View view) {
        Patch patch = EvdezoCrashReporter.getPatch(OffersClickListener.class, "onClick", View.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view}).toPatchJoinPoint());
        } else {
            RBAnalyticsEventDispatcher.a().o().a(offerCode);
            fragment.b(offerCode);
        }
    }
}
