/*
 * Connects the activity's five text views and its two click targets to the activity's fields and
 * handler methods, and undoes that in unbind. The constructor writes straight into the activity's
 * package-visible fields, so source must already hold the activity's layout. It keeps the two
 * clicked views so that unbind can detach their listeners. After unbind, the activity's fields are
 * null and a second call throws.
 */
package in.redbus.android.hotel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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
public class HotelCancellBookingActivity_ViewBinding implements Unbinder {
  /**
   * This field is non-null from construction until unbind, which uses null to detect a repeated
   * call.
   */
  private HotelCancellBookingActivity target;

  private View cancellationPolicyView;

  private View cancelBookingView;

  @UiThread
  public HotelCancellBookingActivity_ViewBinding(HotelCancellBookingActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent from source or the view is not a TextView, and the
    // quoted field name goes into the failure message.
    target.totalRefundAmount = Utils.findRequiredViewAsType(source, R.id.total_refund_amount, "field 'totalRefundAmount'", TextView.class);
    target.paidAmount = Utils.findRequiredViewAsType(source, R.id.paid_amount, "field 'paidAmount'", TextView.class);
    target.cancellationCharge = Utils.findRequiredViewAsType(source, R.id.cancellation_charge, "field 'cancellationCharge'", TextView.class);
    target.refundableAmount = Utils.findRequiredViewAsType(source, R.id.refundable_amount, "field 'refundableAmount'", TextView.class);
    View view;
    // One view serves both as the cancellatoinPolicy field and as a click target, so it is found
    // once and then cast separately.
    view = Utils.findRequiredView(source, R.id.cancellation_policy, "field 'cancellatoinPolicy' and method 'onCancellationPolicyClick'");
    target.cancellatoinPolicy = Utils.castView(view, R.id.cancellation_policy, "field 'cancellatoinPolicy'", TextView.class);
    cancellationPolicyView = view;
    // The debouncing listener drops clicks that come in quick succession, so the dialog is not
    // opened twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          // Patches are keyed on this anonymous listener class.
          Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
// A patch that asks for super falls through to the activity's handler, exactly as when there is no
// patch.
if (patch != null && !patch.callSuper()) {
    Object[] arguments = new Object[]{p0};
    // Here the patch target is the listener itself, not the activity.
    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arguments).toPatchJoinPoint());
    return;
}target.onCancellationPolicyClick();
      }
    });
    // This view is only a click target, and no activity field receives it.
    view = Utils.findRequiredView(source, R.id.cancel_booking, "method 'onCancelBookingButtonClick'");
    cancelBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          // Patches are keyed on this anonymous listener class.
          Patch patch = EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
if (patch != null && !patch.callSuper()) {
    Object[] arguments = new Object[]{p0};
    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arguments).toPatchJoinPoint());
    return;
}target.onCancelBookingButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
      // This lookup uses the binding's class literal, while the listeners key on their own
      // anonymous classes.
      Patch patch = EvdezoCrashReporter.getPatch(HotelCancellBookingActivity_ViewBinding.class, "unbind", null);
if (patch != null && !patch.callSuper()) {
    Object[] arguments = new Object[]{};
    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(arguments).toPatchJoinPoint());
    return;
}HotelCancellBookingActivity target = this.target;
    // A second unbind, or one after a patched unbind, lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalRefundAmount = null;
    target.paidAmount = null;
    target.cancellationCharge = null;
    target.refundableAmount = null;
    target.cancellatoinPolicy = null;

    // Detaching the listeners stops the views from holding listeners that still reference the
    // activity.
    cancellationPolicyView.setOnClickListener(null);
    cancellationPolicyView = null;
    cancelBookingView.setOnClickListener(null);
    cancelBookingView = null;
  }
}
