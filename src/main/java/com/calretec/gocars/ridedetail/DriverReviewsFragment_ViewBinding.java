/*
 * Fills DriverReviewsFragment's driverReviews and noReviews fields from an inflated view and later
 * clears them. Once unbind has nulled target, any further unbind call throws, so each binding
 * instance is cleared at most once.
 */
package com.calretec.gocars.ridedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class DriverReviewsFragment_ViewBinding implements Unbinder {
  private DriverReviewsFragment target;

  @UiThread
  public DriverReviewsFragment_ViewBinding(DriverReviewsFragment target, View source) {
    this.target = target;

    // The ids reviews_list and no_reviews_layout must exist in the inflated layout with these view
    // types. The quoted text names the field in the error raised otherwise.
    target.driverReviews = Utils.findRequiredViewAsType(source, R.id.reviews_list, "field 'driverReviews'", RecyclerView.class);
    target.noReviews = Utils.findRequiredViewAsType(source, R.id.no_reviews_layout, "field 'noReviews'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    final Patch patch = EvdezoCrashReporter.getPatch(DriverReviewsFragment_ViewBinding.class, "unbind", null);
    // A patch with callSuper() false replaces the clearing, leaving target and both fields set.
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
      return;
    }
    DriverReviewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, and the local copy keeps the fragment
    // reachable for the two assignments below.
    this.target = null;

    target.driverReviews = null;
    target.noReviews = null;
  }
}
