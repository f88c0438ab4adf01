/*
 * Binds the single amenity TextView of GocarsAmenitiesAdapter.AmentiesHolder to the view with id
 * amenity_canc_name, and clears it again in unbind. The holder's constructor reaches this class
 * through ButterKnife.bind. unbind throws if called twice, and it defers to a patch from
 * EvdezoCrashReporter when that patch's callSuper() is false.
 */
package com.calretec.gocars.ridedetail;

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
public class GocarsAmenitiesAdapter$AmentiesHolder_ViewBinding implements Unbinder {
  private GocarsAmenitiesAdapter.AmentiesHolder holder;

  @UiThread
  public GocarsAmenitiesAdapter$AmentiesHolder_ViewBinding(GocarsAmenitiesAdapter.AmentiesHolder holder, View source) {
    this.holder = holder;

    // Fails if the row view passed as source lacks amenity_canc_name, or if that view is not a
    // TextView.
    holder.amenity = Utils.findRequiredViewAsType(source, R.id.amenity_canc_name, "field 'amenity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
      Patch patch = EvdezoCrashReporter.getPatch(GocarsAmenitiesAdapter$AmentiesHolder_ViewBinding.class, "unbind", null);
      if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
          return;
      }
    GocarsAmenitiesAdapter.AmentiesHolder holder = this.holder;
    // holder is nulled only after this check, so a repeated unbind reaches the throw instead of
    // clearing twice.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.amenity = null;
  }
}
