/*
 * Connects CircleSelectionFragment's circleListView to the RecyclerView in an inflated view, and
 * clears that link on unbind. The constructor looks the view up by id and type, and unbind nulls
 * both the stored target and its field; only unbind checks for an EvdezoCrashReporter patch.
 */
package in.redbus.android.mobileRecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class CircleSelectionFragment_ViewBinding implements Unbinder {
  private CircleSelectionFragment target;

  @UiThread
  public CircleSelectionFragment_ViewBinding(CircleSelectionFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView, and names the field in the
    // message.
    target.circleListView = Utils.findRequiredViewAsType(source, R.id.operators_circle_list, "field 'circleListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Patch patch = EvdezoCrashReporter.getPatch(CircleSelectionFragment_ViewBinding.class, "unbind", null);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
    } else {
      CircleSelectionFragment target = this.target;
      // A second unbind finds target null and throws, because the first call cleared it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.circleListView = null;
    }
  }
}
