/*
 * Finds the confirmation screen's views in a source View and stores them in fields of the
 * activity, then clears those fields on unbind. The constructor does every lookup at once and
 * throws if a required id is missing or has the wrong type. unbind may succeed only once;
 * afterwards the binding holds no target. Only unbind checks EvdezoCrashReporter for a Patch; the
 * constructor always runs its own body.
 */
package in.redbus.android.mobileRecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class RechargeConfirmationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; null marks the bindings as cleared.
     */
    private RechargeConfirmationActivity target;

    @UiThread
    public RechargeConfirmationActivity_ViewBinding(RechargeConfirmationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not the given class,
        // and names the field in the message. The activity is therefore never left with a missing
        // view from this constructor.
        target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
        target.orderDate = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'orderDate'", TextView.class);
        target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNumber'", TextView.class);
        target.rechargeAmount = Utils.findRequiredViewAsType(source, R.id.recharge_amount, "field 'rechargeAmount'", TextView.class);
        target.operatorCircle = Utils.findRequiredViewAsType(source, R.id.operator_circle, "field 'operatorCircle'", TextView.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
        target.rechargeAgain = Utils.findRequiredViewAsType(source, R.id.recharge_again, "field 'rechargeAgain'", Button.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_data, "field 'progressBar'", ProgressBar.class);
        target.rechargeStatusIcon = Utils.findRequiredViewAsType(source, R.id.recharge_status_icon, "field 'rechargeStatusIcon'", ImageView.class);
        target.orderContainer = Utils.findRequiredViewAsType(source, R.id.order_container, "field 'orderContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Patch patch = EvdezoCrashReporter.getPatch(RechargeConfirmationActivity_ViewBinding.class, "unbind", null);
        if (patch != null && !patch.callSuper()) {

            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }

        // Copies the target to a local so the field can be cleared first while the activity's view
        // fields stay reachable for nulling.
        RechargeConfirmationActivity target = this.target;
        if (target == null) {
            // A second call to unbind ends here because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every bound field means the activity no longer refers to these views after
        // unbind.
        target.orderNumber = null;
        target.orderDate = null;
        target.mobileNumber = null;
        target.rechargeAmount = null;
        target.operatorCircle = null;
        target.orderStatus = null;
        target.rechargeAgain = null;
        target.container = null;
        target.progressBar = null;
        target.rechargeStatusIcon = null;
        target.orderContainer = null;
    }
}
