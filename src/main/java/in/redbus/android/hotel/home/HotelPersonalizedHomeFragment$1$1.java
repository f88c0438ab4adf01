/*
 * Runnable queued by the app bar offset listener to apply one scroll offset later on the view's
 * thread. The listener and the offset are captured at construction. When run, it asks
 * EvdezoCrashReporter for a patch registered for "run". If there is none, or the patch defers with
 * callSuper, it forwards the stored layout and offset through the listener's static accessor.
 * Otherwise the patch receives this runnable with an empty argument array.
 */
package in.redbus.android.hotel.home;

import android.support.design.widget.AppBarLayout;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
class HotelPersonalizedHomeFragment$1$1 implements Runnable {
    final /* synthetic */ HotelPersonalizedHomeFragment$1 this$1;
    final /* synthetic */ int val$i;
    final /* synthetic */ AppBarLayout val$layout;

    HotelPersonalizedHomeFragment$1$1(HotelPersonalizedHomeFragment$1 hotelPersonalizedHomeFragment_1, AppBarLayout appBarLayout, int i) {
        this.this$1 = hotelPersonalizedHomeFragment_1;
        this.val$layout = appBarLayout;
        this.val$i = i;
    }

    @Override
    public void run() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPersonalizedHomeFragment$1$1.class, "run", (Class[]) null);
        if (patch == null || patch.callSuper()) {
            HotelPersonalizedHomeFragment$1.access$4700(this.this$1, this.val$layout, this.val$i);
            return;
        }
        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
    }
}
