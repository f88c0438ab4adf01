package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.customviews.PaymentV3TextInput;

/**
 * Holds the views of piv3_additional_fields_installment. It uses the same ids as the Codensa
 * binding, without the identification spinner and title.
 */
public final class Piv3AdditionalFieldsInstallmentBinding implements ViewBinding {
  /**
   * The root view.
   */
  public final ConstraintLayout root;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final AppCompatSpinner spinnerInstallment;

  @NonNull
  public final PaymentV3TextInput textInputDNI;

  @NonNull
  public final TextView textView45;

  /**
   * Inflates a new instance of the layout without a parent.
   */
  @NonNull
  public static Piv3AdditionalFieldsInstallmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of the layout.
   *
   * @param inflater The inflater used to inflate the layout
   * @param parent The parent whose layout parameters are used when inflating the layout; the layout is added to it only if attachToParent is true.
   * @param attachToParent If true, the inflated layout will be attached to the supplied parent
   * @return a new instance of the layout
   */
  @NonNull
  public static Piv3AdditionalFieldsInstallmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent provides layout params only, and attachToParent
    // decides the addView below.
    View view = inflater.inflate(R.layout.piv3_additional_fields_installment, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public Piv3AdditionalFieldsInstallmentBinding(ConstraintLayout root,
      Guideline leftMarginGuideline, Guideline rightMarginGuideline,
      AppCompatSpinner spinnerInstallment, PaymentV3TextInput textInputDNI, TextView textView45) {
    this.root = root;
    this.leftMarginGuideline = leftMarginGuideline;
    this.rightMarginGuideline = rightMarginGuideline;
    this.spinnerInstallment = spinnerInstallment;
    this.textInputDNI = textInputDNI;
    this.textView45 = textView45;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static Piv3AdditionalFieldsInstallmentBinding bind(@NonNull View view) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still set to that view's id. Only the first missing view is
    // reported.
    missingId: {
      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(view, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(view, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.spinnerInstallment;
      AppCompatSpinner spinnerInstallment = ViewBindings.findChildViewById(view, id);
      if (spinnerInstallment == null) {
        break missingId;
      }

      id = R.id.textInputDNI;
      PaymentV3TextInput textInputDNI = ViewBindings.findChildViewById(view, id);
      if (textInputDNI == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(view, id);
      if (textView45 == null) {
        break missingId;
      }

      // Reached only when all five views exist. The root itself must be a ConstraintLayout, or the
      // cast throws.
      return new Piv3AdditionalFieldsInstallmentBinding((ConstraintLayout) view, leftMarginGuideline,
          rightMarginGuideline, spinnerInstallment, textInputDNI, textView45);
    }
    // The thrown NullPointerException carries the resource name of the missing view, not its
    // number.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
