/*
 * Attaches the six views of a DriverReviewAdapter.ReviewHolder row to its fields and clears them
 * in unbind. Four lookups are typed as TextView, and the two separators stay plain Views. As in
 * the other bindings, unbind works only once per binding and defers to an EvdezoCrashReporter
 * patch when one is returned and does not call through.
 */
package com.calretec.gocars.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class DriverReviewAdapter$ReviewHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder being bound; nulling it in unbind marks the binding as spent.
     */
    private DriverReviewAdapter.ReviewHolder target;

    @UiThread
    public DriverReviewAdapter$ReviewHolder_ViewBinding(DriverReviewAdapter.ReviewHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.reviewer_name, "field 'name'", TextView.class);
        target.reviewDate = Utils.findRequiredViewAsType(source, R.id.review_date, "field 'reviewDate'", TextView.class);
        target.reviewContent = Utils.findRequiredViewAsType(source, R.id.review_content, "field 'reviewContent'", TextView.class);
        target.rating = Utils.findRequiredViewAsType(source, R.id.review_rating, "field 'rating'", TextView.class);
        // findRequiredView does no cast, because both separator fields are plain Views whose
        // visibility alone is changed by the adapter. It still throws if the id is missing.
        target.driverProfileSeparator = Utils.findRequiredView(source, R.id.separator, "field 'driverProfileSeparator'");
        target.reviewSeparator = Utils.findRequiredView(source, R.id.reviewseparator, "field 'reviewSeparator'");
    }

    @Override
    @CallSuper
    public void unbind() {
        Patch patch = EvdezoCrashReporter.getPatch(DriverReviewAdapter$ReviewHolder_ViewBinding.class, "unbind", null);
        // With no patch, or one that defers via callSuper(), the six fields are cleared below;
        // otherwise only the patch runs.
        if (patch == null || patch.callSuper()) {
            DriverReviewAdapter.ReviewHolder target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.target = null;
                target.name = null;
                target.reviewDate = null;
                target.reviewContent = null;
                target.rating = null;
                target.driverProfileSeparator = null;
                target.reviewSeparator = null;
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

}
