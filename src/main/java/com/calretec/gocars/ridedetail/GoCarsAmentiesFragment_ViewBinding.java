/*
 * Attaches GoCarsAmentiesFragment's zeroView and amenitiesList to views found by id in an inflated
 * layout, and clears them on unbind. unbind nulls target first, so a second call throws
 * IllegalStateException rather than clearing twice.
 */
package com.calretec.gocars.ridedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
public class GoCarsAmentiesFragment_ViewBinding implements Unbinder {
  private GoCarsAmentiesFragment target;

  @UiThread
  public GoCarsAmentiesFragment_ViewBinding(GoCarsAmentiesFragment target, View source) {
    this.target = target;

    // zero_view must be a TextView and amenities_list a RecyclerView in the inflated layout. The
    // quoted text names the field in the error raised otherwise.
    target.zeroView = Utils.findRequiredViewAsType(source, R.id.zero_view, "field 'zeroView'", TextView.class);
    target.amenitiesList = Utils.findRequiredViewAsType(source, R.id.amenities_list, "field 'amenitiesList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    final Patch patch = EvdezoCrashReporter.getPatch(GoCarsAmentiesFragment_ViewBinding.class, "unbind", null);
    // A patch with callSuper() false replaces the clearing, leaving target and both fields set.
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
      return;
    }
    GoCarsAmentiesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, the fragment holds no references to the layout's views through
    // these two fields.
    target.zeroView = null;
    target.amenitiesList = null;
  }
}
