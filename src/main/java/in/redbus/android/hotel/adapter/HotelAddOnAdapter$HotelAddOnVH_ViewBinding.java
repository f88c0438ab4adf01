/*
 * Binds the nine view fields of a HotelAddOnVH holder to the views inside its row layout, then
 * clears them again. The constructor looks up each view by resource id and casts it to the field's
 * type. unbind drops the holder reference and nulls the same nine fields. Without a patch, unbind
 * works once per binding: a second call finds the target already null and throws.
 */
package in.redbus.android.hotel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class HotelAddOnAdapter$HotelAddOnVH_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Its null value afterwards is how a repeated unbind is detected.
   */
  private HotelAddOnAdapter.HotelAddOnVH target;

  /**
   * Fills the holder's fields at construction, so the holder can use them as soon as it is built.
   */
  @UiThread
  public HotelAddOnAdapter$HotelAddOnVH_ViewBinding(HotelAddOnAdapter.HotelAddOnVH target,
      View source) {
    this.target = target;
    // Each lookup is required. If source has no view with the id, or the view has another type,
    // construction throws, and the quoted field name appears in the message.
    target.tvAddOrRemovePlan = Utils.findRequiredViewAsType(source, R.id.tv_add_remove_plan, "field 'tvAddOrRemovePlan'", TextView.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tvPlanName'", TextView.class);
    target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tv_plan_price, "field 'tvPlanPrice'", TextView.class);
    target.tvPlanDescription = Utils.findRequiredViewAsType(source, R.id.tv_plan_description, "field 'tvPlanDescription'", TextView.class);
    target.llAddUnits = Utils.findRequiredViewAsType(source, R.id.ll_add_units, "field 'llAddUnits'", LinearLayout.class);
    target.tvMinusAddOn = Utils.findRequiredViewAsType(source, R.id.tv_minus_addon, "field 'tvMinusAddOn'", TextView.class);
    target.tvAddOnUnits = Utils.findRequiredViewAsType(source, R.id.tv_addon_units, "field 'tvAddOnUnits'", TextView.class);
    target.tvPlusAddOn = Utils.findRequiredViewAsType(source, R.id.tv_plus_addon, "field 'tvPlusAddOn'", TextView.class);
    target.layout_6am_check_in = Utils.findRequiredViewAsType(source, R.id.layout_6am_check_in, "field 'layout_6am_check_in'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Evdezo hot-patch hook: a registered patch replaces the body unless it asks for the original one
    Patch patch = EvdezoCrashReporter.getPatch(HotelAddOnAdapter$HotelAddOnVH_ViewBinding.class, "unbind", (Class[]) null);
    if (patch == null || patch.callSuper()) {
      HotelAddOnAdapter.HotelAddOnVH target = this.target;
      // The target is read and cleared before any view field is touched, so a second call throws
      // here instead of repeating the work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Nulling every bound field means the holder no longer refers to the row's views after
      // unbinding.
      target.tvAddOrRemovePlan = null;
      target.tvPlanName = null;
      target.tvPlanPrice = null;
      target.tvPlanDescription = null;
      target.llAddUnits = null;
      target.tvMinusAddOn = null;
      target.tvAddOnUnits = null;
      target.tvPlusAddOn = null;
      target.layout_6am_check_in = null;
    } else {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
    }
  }
}
