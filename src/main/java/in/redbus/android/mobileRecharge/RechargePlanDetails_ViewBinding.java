/*
 * Binds and releases the three @BindView views of RechargePlanDetails. The constructor finds each
 * view by id in the inflated layout and writes it into the fragment's field. unbind clears those
 * fields and the stored target.
 */
package in.redbus.android.mobileRecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class RechargePlanDetails_ViewBinding implements Unbinder {
  private RechargePlanDetails target;

  @UiThread
  public RechargePlanDetails_ViewBinding(RechargePlanDetails target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message. The constructor does no patch lookup.
    target.plansList = Utils.findRequiredViewAsType(source, R.id.plan_details_list, "field 'plansList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, 2131886440, "field 'progressBar'", ProgressBar.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Patch patch = EvdezoCrashReporter.getPatch(RechargePlanDetails_ViewBinding.class, "unbind", null);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
    } else {
      RechargePlanDetails target = this.target;
      // Clearing this.target before the fields means a second unbind throws instead of running
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // After this, the fragment's views have to be bound again before showProgressBar,
      // hideProgressBar or a(List) can run.
      target.plansList = null;
      target.progressBar = null;
      target.errorMessage = null;
    }
  }
}
