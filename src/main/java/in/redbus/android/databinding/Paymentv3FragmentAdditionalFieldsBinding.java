/*
 * Binds the paymentv3_fragment_additional_fields layout, which needs only an additional-field view
 * and the included pay-now block under a ConstraintLayout root. inflate creates the tree and
 * passes its root to bind. bind checks the two ids in order, wraps the include in
 * Paymentv3PaynowBinding, and throws a NullPointerException naming the first id it cannot find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.payment.paymentv3.ui.PaymentAdditionalFieldView;

public final class Paymentv3FragmentAdditionalFieldsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PaymentAdditionalFieldView additionalField;

  @NonNull
  public final Paymentv3PaynowBinding layoutPayNow;

  public Paymentv3FragmentAdditionalFieldsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaymentAdditionalFieldView additionalField,
      @NonNull Paymentv3PaynowBinding layoutPayNow) {
    this.rootView = rootView;
    this.additionalField = additionalField;
    this.layoutPayNow = layoutPayNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Paymentv3FragmentAdditionalFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Paymentv3FragmentAdditionalFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated root and not the parent. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.paymentv3_fragment_additional_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Paymentv3FragmentAdditionalFieldsBinding bind(@NonNull View rootView) {
    int id;
    // If additionalField is absent, layoutPayNow is never looked up, and the message names
    // additionalField.
    missingId: {
      id = R.id.additionalField;
      PaymentAdditionalFieldView additionalField = ViewBindings.findChildViewById(rootView, id);
      if (additionalField == null) {
        break missingId;
      }

      id = R.id.layoutPayNow;
      View layoutPayNow = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayNow == null) {
        break missingId;
      }
      Paymentv3PaynowBinding binding_layoutPayNow = Paymentv3PaynowBinding.bind(layoutPayNow);

      // The root is cast only after both children were found, so a root of the wrong type surfaces
      // as ClassCastException at this point.
      return new Paymentv3FragmentAdditionalFieldsBinding((ConstraintLayout) rootView,
          additionalField, binding_layoutPayNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
