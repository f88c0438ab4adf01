/*
 * Binds the layout_payment_extras_above layout, a LinearLayout root holding two installment radio
 * buttons inside a radio group. The inflate overloads build the view tree and hand it to bind.
 * bind finds each required child by id and fails with a NullPointerException naming the first one
 * it cannot find. The root also serves as radioInstallmentsView, so those two fields hold the same
 * view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutPaymentExtrasAboveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton installment1;

  @NonNull
  public final RadioButton installment2;

  @NonNull
  public final LinearLayout radioInstallmentsView;

  @NonNull
  public final RadioGroup radiogroupInstallment;

  public LayoutPaymentExtrasAboveBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton installment1, @NonNull RadioButton installment2,
      @NonNull LinearLayout radioInstallmentsView, @NonNull RadioGroup radiogroupInstallment) {
    this.rootView = rootView;
    this.installment1 = installment1;
    this.installment2 = installment2;
    this.radioInstallmentsView = radioInstallmentsView;
    this.radiogroupInstallment = radiogroupInstallment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentExtrasAboveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentExtrasAboveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_payment_extras_above, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentExtrasAboveBinding bind(@NonNull View rootView) {
    // Tracks the id being searched so the code after the labeled block can report it.
    int id;
    missingId: {
      id = R.id.installment1;
      RadioButton installment1 = ViewBindings.findChildViewById(rootView, id);
      if (installment1 == null) {
        break missingId;
      }

      id = R.id.installment2;
      RadioButton installment2 = ViewBindings.findChildViewById(rootView, id);
      if (installment2 == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it is never reported missing. A root that is
      // not a LinearLayout throws ClassCastException here, after both radio buttons were already
      // found.
      LinearLayout radioInstallmentsView = (LinearLayout) rootView;

      id = R.id.radiogroupInstallment;
      RadioGroup radiogroupInstallment = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupInstallment == null) {
        break missingId;
      }

      return new LayoutPaymentExtrasAboveBinding((LinearLayout) rootView, installment1, installment2,
          radioInstallmentsView, radiogroupInstallment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
