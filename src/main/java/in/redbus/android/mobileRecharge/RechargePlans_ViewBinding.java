/*
 * Fills the two view fields of RechargePlans from an inflated view and clears them on unbind. The
 * constructor looks up each view by id and expected type. unbind drops the target reference and
 * nulls both fields, so it can succeed only once per binding.
 */
package in.redbus.android.mobileRecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class RechargePlans_ViewBinding implements Unbinder {
  private RechargePlans target;

  @UiThread
  public RechargePlans_ViewBinding(RechargePlans target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type, and
    // the quoted field description goes into that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.title_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Patch patch = EvdezoCrashReporter.getPatch(RechargePlans_ViewBinding.class, "unbind", null);

    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
              .setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch())
              .setTarget(this)
              .setArguments(new Object[0])
              .toPatchJoinPoint());
    }
    else {

      RechargePlans target = this.target;
      // The first unbind nulls target, so any second call ends at this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tabLayout = null;
      target.viewPager = null;
    }
  }
}
