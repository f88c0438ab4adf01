/*
 * Connects a LocationHolder's fields to the child views of an inflated row, and sends clicks on
 * the row's parent view to the holder's onLocationSelected. The constructor looks up each required
 * view by id and assigns it to the holder. It keeps the clickable view so that unbind can detach
 * its listener. unbind clears every bound field and the listener, and it works once per binding.
 * Both the click handler and unbind first ask the crash reporter for a patch, and if one is
 * returned whose callSuper is false, they run it instead of their own body.
 */
package com.calretec.gocars.ridedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class LocationAdapter$LocationHolder_ViewBinding implements Unbinder {
  private LocationAdapter.LocationHolder holder;

  private View clickableParentView;

  @UiThread
  public LocationAdapter$LocationHolder_ViewBinding(final LocationAdapter.LocationHolder holder, View source) {
    this.holder = holder;

    holder.locationName = Utils.findRequiredViewAsType(source, R.id.boardingLocation, "field 'locationName'", TextView.class);
    holder.locationTime = Utils.findRequiredViewAsType(source, R.id.boardingTime, "field 'locationTime'", TextView.class);
    // The view is looked up once, then cast for the holder field and kept untyped for the
    // listener; the description names both uses so that a missing id reports both.
    View view = Utils.findRequiredView(source, R.id.parentView, "field 'parentView' and method 'onLocationSelected'");
    holder.parentView = Utils.castView(view, R.id.parentView, "field 'parentView'", RelativeLayout.class);
    // Kept so unbind can remove the listener after the holder's fields have been cleared.
    clickableParentView = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        // Evdezo hot-patch hook: when an active patch exists it replaces the method body
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        // A patch whose callSuper is true falls through, so the normal selection still happens.
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clickedView})
              .toPatchJoinPoint());
          return;
        }
        holder.onLocationSelected();
      }
    });
    holder.bottomDottedLine = Utils.findRequiredView(source, R.id.bottom_dotted_line, "field 'bottomDottedLine'");
    holder.topDottedLine = Utils.findRequiredView(source, R.id.top_dotted_line, "field 'topDottedLine'");
  }

  @CallSuper
  @Override
  public void unbind() {
    Patch patch = EvdezoCrashReporter.getPatch(LocationAdapter$LocationHolder_ViewBinding.class, "unbind", null);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
      return;
    }
    // The local copy lets this.holder be nulled before the fields are cleared; a second unbind
    // finds it null and throws.
    LocationAdapter.LocationHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.holder = null;

    holder.locationName = null;
    holder.locationTime = null;
    holder.parentView = null;
    holder.bottomDottedLine = null;
    holder.topDottedLine = null;

    // Removing the listener drops the anonymous listener, which still captures the holder passed
    // to the constructor.
    clickableParentView.setOnClickListener(null);
    clickableParentView = null;
  }
}
