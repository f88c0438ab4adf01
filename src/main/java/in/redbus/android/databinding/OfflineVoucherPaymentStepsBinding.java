/*
 * Holds typed references to one offline_voucher_payment_steps tree, whose LinearLayout root
 * appears in two fields. bind takes the root as given and then looks up three children:
 * payment_steps, tv_payment_step_num and tv_payment_steps_desc. It throws naming the first one it
 * cannot find. The inflate overloads differ only in whether the new tree is added to a parent
 * before bind runs.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class OfflineVoucherPaymentStepsBinding implements ViewBinding {
  /**
   * Root view; linearLayout refers to this same object.
   */
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final View paymentSteps;

  @NonNull
  public final TextView tvPaymentStepNum;

  @NonNull
  public final TextView tvPaymentStepsDesc;

  public OfflineVoucherPaymentStepsBinding(LinearLayout rootView,
      LinearLayout linearLayout, View paymentSteps,
      TextView tvPaymentStepNum, TextView tvPaymentStepsDesc) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.paymentSteps = paymentSteps;
    this.tvPaymentStepNum = tvPaymentStepNum;
    this.tvPaymentStepsDesc = tvPaymentStepsDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineVoucherPaymentStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflation without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineVoucherPaymentStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while attaching is handled separately by addView.
    View root = inflater.inflate(R.layout.offline_voucher_payment_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineVoucherPaymentStepsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup here, so no id is recorded. A root of another type throws ClassCastException
      // before any lookup runs.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // First of three lookups that can divert to the error path.
      id = R.id.payment_steps;
      View paymentSteps = ViewBindings.findChildViewById(rootView, id);
      if (paymentSteps == null) {
        break missingId;
      }

      id = R.id.tv_payment_step_num;
      TextView tvPaymentStepNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentStepNum == null) {
        break missingId;
      }

      id = R.id.tv_payment_steps_desc;
      TextView tvPaymentStepsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentStepsDesc == null) {
        break missingId;
      }

      // rootView and linearLayout receive the same root.
      return new OfflineVoucherPaymentStepsBinding((LinearLayout) rootView, linearLayout,
          paymentSteps, tvPaymentStepNum, tvPaymentStepsDesc);
    }
    // Only the three looked-up ids can reach this line; for example, a missing
    // tv_payment_steps_desc is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
