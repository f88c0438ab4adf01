/*
 * Binds HotelSearchFragment's search container LinearLayout into its field and clears that field
 * on unbind, which may be called only once; unbind first checks EvdezoCrashReporter for a
 * replacing patch.
 */
package in.redbus.android.hotel.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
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
public class HotelSearchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private HotelSearchFragment target;

  @UiThread
  public HotelSearchFragment_ViewBinding(HotelSearchFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not a LinearLayout.
    target.llHotelSearchContainer = Utils.findRequiredViewAsType(source, R.id.ll_hotel_search_container, "field 'llHotelSearchContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Patch patch = EvdezoCrashReporter.getPatch(HotelSearchFragment_ViewBinding.class, "unbind", null);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
    } else {
      HotelSearchFragment target = this.target;
      if (target == null) {
        // Clearing target below marks the binding used, so a second unbind fails here.
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.target = null;

        target.llHotelSearchContainer = null;
      }
    }
  }
}
