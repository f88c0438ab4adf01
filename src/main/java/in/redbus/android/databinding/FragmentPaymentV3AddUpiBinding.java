/*
 * Holds typed references to the views of the fragment_payment_v3_add_upi layout, so callers can
 * reach them without their own id lookups. Callers either go through inflate, which builds the
 * layout and hands its root to bind, or call bind on a root inflated elsewhere. bind resolves each
 * required child by id in a fixed order and wraps the included pay-now layout in its own binding.
 * It constructs the object only once every view is found, and the first missing view raises an
 * exception naming that resource.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentPaymentV3AddUpiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView: bind gets it by casting the root, not by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clUpiContainer;

  @NonNull
  public final EditText etUpiId;

  /**
   * A nested binding for the included pay-now layout rather than a View; its own fields reach that
   * layout's children.
   */
  @NonNull
  public final Paymentv3PaynowBinding includePayNow;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView tvUpiError;

  public FragmentPaymentV3AddUpiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUpiContainer, @NonNull EditText etUpiId,
      @NonNull Paymentv3PaynowBinding includePayNow, @NonNull Guideline leftMarginGuideline,
      @NonNull Guideline rightMarginGuideline, @NonNull TextView textView47,
      @NonNull TextView tvUpiError) {
    this.rootView = rootView;
    this.clUpiContainer = clUpiContainer;
    this.etUpiId = etUpiId;
    this.includePayNow = includePayNow;
    this.leftMarginGuideline = leftMarginGuideline;
    this.rightMarginGuideline = rightMarginGuideline;
    this.textView47 = textView47;
    this.tvUpiError = tvUpiError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentV3AddUpiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentV3AddUpiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply only layout parameters, and the root
    // is added below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_payment_v3_add_upi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentV3AddUpiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast is unchecked, so a root that is not a ConstraintLayout throws ClassCastException
      // before any lookup runs.
      ConstraintLayout clUpiContainer = (ConstraintLayout) rootView;

      id = R.id.et_UpiId;
      EditText etUpiId = ViewBindings.findChildViewById(rootView, id);
      if (etUpiId == null) {
        break missingId;
      }

      id = R.id.include_payNow;
      View includePayNow = ViewBindings.findChildViewById(rootView, id);
      if (includePayNow == null) {
        break missingId;
      }
      // Paymentv3PaynowBinding.bind checks the included layout's own views and can throw before
      // the lookups below run.
      Paymentv3PaynowBinding binding_includePayNow = Paymentv3PaynowBinding.bind(includePayNow);

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.tvUpiError;
      TextView tvUpiError = ViewBindings.findChildViewById(rootView, id);
      if (tvUpiError == null) {
        break missingId;
      }

      return new FragmentPaymentV3AddUpiBinding((ConstraintLayout) rootView, clUpiContainer,
          etUpiId, binding_includePayNow, leftMarginGuideline, rightMarginGuideline, textView47,
          tvUpiError);
    }
    // id still holds the id whose lookup failed, so the message names the first missing view in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
