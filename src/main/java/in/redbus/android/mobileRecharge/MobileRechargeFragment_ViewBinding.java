/*
 * Connects the recharge fragment's view fields to the views of an inflated layout, and later
 * disconnects them. The constructor stores the fragment, then looks up twelve views in the source
 * view by resource id and assigns each to the matching fragment field. Each lookup is required and
 * checked against the expected class. unbind sets every bound field back to null and marks the
 * binding as cleared. Like the injector, unbind first checks the crash reporter for a patch that
 * may replace its body.
 */
package in.redbus.android.mobileRecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;
import in.redbus.android.view.MorphView;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class MobileRechargeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and null afterwards, which is how a
   * repeated unbind is detected.
   */
  private MobileRechargeFragment target;

  @UiThread
  public MobileRechargeFragment_ViewBinding(MobileRechargeFragment target, View source) {
    this.target = target;

    // The quoted text names the field and appears in the error raised when the view is missing or
    // of the wrong type.
    target.rechargesList = Utils.findRequiredViewAsType(source, R.id.recents_list, "field 'rechargesList'", RecyclerView.class);
    target.rechargeListLabel = Utils.findRequiredViewAsType(source, R.id.recharge_list_label, "field 'rechargeListLabel'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layout'", RelativeLayout.class);
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNumber'", TextInputLayout.class);
    target.contactPicker = Utils.findRequiredViewAsType(source, R.id.pick_contacts, "field 'contactPicker'", ImageView.class);
    // The amount has two bindings from separate ids: a TextInputLayout here and an EditText on the
    // next line.
    target.amount = Utils.findRequiredViewAsType(source, R.id.recharge_amount, "field 'amount'", TextInputLayout.class);
    target.amountEt = Utils.findRequiredViewAsType(source, R.id.recharge_amount_et, "field 'amountEt'", EditText.class);
    target.operatorCircleLayout = Utils.findRequiredViewAsType(source, R.id.tv_operator_circle, "field 'operatorCircleLayout'", TextInputLayout.class);
    target.operatorEditText = Utils.findRequiredViewAsType(source, R.id.et_operator, "field 'operatorEditText'", EditText.class);
    target.rechargePlans = Utils.findRequiredViewAsType(source, R.id.plans, "field 'rechargePlans'", TextView.class);
    // The recharge button is bound as the app's own MorphView type, so the view with this id must
    // be a MorphView.
    target.instantRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'instantRecharge'", MorphView.class);
    target.warningText = Utils.findRequiredViewAsType(source, R.id.warning_text, "field 'warningText'", TextView.class);
  }

  /**
   * Any subclass that overrides unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The parameter types are passed as null because unbind takes no arguments.
    Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeFragment_ViewBinding.class, "unbind", null);
    if (patch != null && !patch.callSuper()) {
       patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
      MobileRechargeFragment target = this.target;
      // A second call to unbind lands here and throws, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing the stored target before nulling the fields means the binding no longer refers to
      // the fragment once unbind finishes.
      this.target = null;

      // These are the same twelve fields that the constructor set, so the fragment keeps no
      // references to the views.
      target.rechargesList = null;
      target.rechargeListLabel = null;
      target.layout = null;
      target.mobileNumber = null;
      target.contactPicker = null;
      target.amount = null;
      target.amountEt = null;
      target.operatorCircleLayout = null;
      target.operatorEditText = null;
      target.rechargePlans = null;
      target.instantRecharge = null;
      target.warningText = null;
        }
  }
}
