/*
 * Fills the eight view fields of a DriverReviewAdapter.DriverProfile holder from its row view and
 * clears them again in unbind. The lookup and clearing steps follow the same pattern as the
 * confirmation-screen binding. unbind can succeed only once, and EvdezoCrashReporter can replace
 * its body with a patch.
 */
package com.calretec.gocars.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class DriverReviewAdapter$DriverProfile_ViewBinding implements Unbinder {
    /**
     * Becomes null after the first successful unbind; a second call then throws instead of
     * clearing again.
     */
    private DriverReviewAdapter.DriverProfile target;

    @UiThread
    public DriverReviewAdapter$DriverProfile_ViewBinding(DriverReviewAdapter.DriverProfile target, View source) {
        this.target = target;

        // Each id must exist under source with the stated type, or construction throws with the
        // quoted field name. circleImageView needs a CircleImageView, and the rest need TextViews.
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.driver_image, "field 'circleImageView'", CircleImageView.class);
        target.driverName = Utils.findRequiredViewAsType(source, R.id.driverName, "field 'driverName'", TextView.class);
        target.driverRating = Utils.findRequiredViewAsType(source, R.id.driverRating, "field 'driverRating'", TextView.class);
        target.genderAge = Utils.findRequiredViewAsType(source, R.id.genderAge, "field 'genderAge'", TextView.class);
        target.noReviews = Utils.findRequiredViewAsType(source, R.id.Reviews, "field 'noReviews'", TextView.class);
        target.driverRides = Utils.findRequiredViewAsType(source, R.id.driverRides, "field 'driverRides'", TextView.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
        target.occupation = Utils.findRequiredViewAsType(source, R.id.occupation, "field 'occupation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null parameter-type list is what the patch lookup expects for this no-argument method.
        Patch patch = EvdezoCrashReporter.getPatch(DriverReviewAdapter$DriverProfile_ViewBinding.class, "unbind", null);
        // The holder's fields are cleared only when there is no patch or the patch defers through
        // callSuper().
        if (patch == null || patch.callSuper()) {
            DriverReviewAdapter.DriverProfile target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // Clearing the stored target first is what makes a repeated unbind call fail fast.
                this.target = null;
                target.circleImageView = null;
                target.driverName = null;
                target.driverRating = null;
                target.genderAge = null;
                target.noReviews = null;
                target.driverRides = null;
                target.phoneNumber = null;
                target.occupation = null;
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

}
