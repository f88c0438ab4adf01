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
 * Holds the views of piv3_additional_fields_codensa. Every field except root is assigned once here
 * and never changed.
 */
public final class Piv3AdditionalFieldsCodensaBinding implements ViewBinding {
  /**
   * The root view.
   */
  public final ConstraintLayout root;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final AppCompatSpinner spinnerIdentificationType;

  @NonNull
  public final AppCompatSpinner spinnerInstallment;

  @NonNull
  public final PaymentV3TextInput textInputDNI;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView tvIdentificationTitle;

  /**
   * Inflates a new instance of the layout without a parent.
   */
  @NonNull
  public static Piv3AdditionalFieldsCodensaBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static Piv3AdditionalFieldsCodensaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view. The parent only supplies layout
    // params, and attaching is decided below.
    View view = inflater.inflate(R.layout.piv3_additional_fields_codensa, parent, false);
    // parent must not be null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Stores the views as given, with no checks. Only bind guarantees that each one was found.
   */
  public Piv3AdditionalFieldsCodensaBinding(ConstraintLayout root, Guideline leftMarginGuideline,
      Guideline rightMarginGuideline, AppCompatSpinner spinnerIdentificationType,
      AppCompatSpinner spinnerInstallment, PaymentV3TextInput textInputDNI, TextView textView45,
      TextView tvIdentificationTitle) {
    this.root = root;
    this.leftMarginGuideline = leftMarginGuideline;
    this.rightMarginGuideline = rightMarginGuideline;
    this.spinnerIdentificationType = spinnerIdentificationType;
    this.spinnerInstallment = spinnerInstallment;
    this.textInputDNI = textInputDNI;
    this.textView45 = textView45;
    this.tvIdentificationTitle = tvIdentificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static Piv3AdditionalFieldsCodensaBinding bind(@NonNull View view) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order, and the first id not found ends the block. Any later
    // missing views go unreported.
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

      id = R.id.spinnerIdentificationType;
      AppCompatSpinner spinnerIdentificationType = ViewBindings.findChildViewById(view, id);
      if (spinnerIdentificationType == null) {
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

      // The layout id is tv_identification_title while the field is tvIdentificationTitle, so
      // renaming one leaves the other unchanged.
      id = R.id.tv_identification_title;
      TextView tvIdentificationTitle = ViewBindings.findChildViewById(view, id);
      if (tvIdentificationTitle == null) {
        break missingId;
      }

      // This cast runs only after every lookup succeeds. A root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new Piv3AdditionalFieldsCodensaBinding((ConstraintLayout) view, leftMarginGuideline,
          rightMarginGuideline, spinnerIdentificationType, spinnerInstallment, textInputDNI,
          textView45, tvIdentificationTitle);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
