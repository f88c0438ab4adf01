/*
 * Maps the views of the piv3_additional_fields_pse layout to typed final fields, so callers can
 * use them without doing their own id lookups. An instance is built along one path: inflate
 * creates the layout detached, adds it to a parent if asked, and hands the root to bind. bind
 * looks up every required child in a fixed order and passes them to the constructor. The fields
 * are set once and never reassigned, and the binding holds no other state. If any child is
 * missing, bind throws instead of returning a partial binding.
 */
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

public final class Piv3AdditionalFieldsPseBinding implements ViewBinding {
  /**
   * The root view.
   */
  public final ConstraintLayout root;

  /**
   * Like every NonNull field below, this is non-null for instances created by bind, because bind
   * refuses to construct a binding when the lookup fails.
   */
  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final AppCompatSpinner spinnerCitizenship;

  @NonNull
  public final AppCompatSpinner spinnerClientType;

  @NonNull
  public final PaymentV3TextInput textInputAccountOwnerName;

  @NonNull
  public final PaymentV3TextInput textInputIdentification;

  @NonNull
  public final PaymentV3TextInput textInputMobileNumber;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView46;

  /**
   * Inflates a new instance of the layout without a parent.
   */
  @NonNull
  public static Piv3AdditionalFieldsPseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to make layout params from, so the root's
    // layout_ attributes are not applied.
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
  public static Piv3AdditionalFieldsPseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached so that the call returns the layout root itself and
    // not the parent, which bind needs because it casts that root.
    View view = inflater.inflate(R.layout.piv3_additional_fields_pse, parent, false);
    if (attachToParent) {
      // Passing true for attachToParent requires a non-null parent; a null parent here fails on
      // the dereference.
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Stores the references without checking them, so a direct caller must supply non-null views to
   * keep the NonNull fields honest.
   */
  public Piv3AdditionalFieldsPseBinding(ConstraintLayout root, Guideline leftMarginGuideline,
      Guideline rightMarginGuideline, AppCompatSpinner spinnerCitizenship,
      AppCompatSpinner spinnerClientType, PaymentV3TextInput textInputAccountOwnerName,
      PaymentV3TextInput textInputIdentification, PaymentV3TextInput textInputMobileNumber,
      TextView textView45, TextView textView46) {
    this.root = root;
    this.leftMarginGuideline = leftMarginGuideline;
    this.rightMarginGuideline = rightMarginGuideline;
    this.spinnerCitizenship = spinnerCitizenship;
    this.spinnerClientType = spinnerClientType;
    this.textInputAccountOwnerName = textInputAccountOwnerName;
    this.textInputIdentification = textInputIdentification;
    this.textInputMobileNumber = textInputMobileNumber;
    this.textView45 = textView45;
    this.textView46 = textView46;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same view that was passed to bind, cast to ConstraintLayout.
    return root;
  }

  @NonNull
  public static Piv3AdditionalFieldsPseBinding bind(@NonNull View view) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves the block with id still holding the lookup that failed; success only ever
    // leaves through the return.
    missingId: {
      id = R.id.leftMarginGuideline;
      // The search runs over the views beneath the root and returns null when no view has this id.
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(view, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(view, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      // Lookups go in a fixed order and stop at the first miss. For example, if both
      // spinnerCitizenship and textView46 are absent, only spinnerCitizenship is reported.
      id = R.id.spinnerCitizenship;
      AppCompatSpinner spinnerCitizenship = ViewBindings.findChildViewById(view, id);
      if (spinnerCitizenship == null) {
        break missingId;
      }

      id = R.id.spinnerClientType;
      AppCompatSpinner spinnerClientType = ViewBindings.findChildViewById(view, id);
      if (spinnerClientType == null) {
        break missingId;
      }

      id = R.id.textInputAccountOwnerName;
      PaymentV3TextInput textInputAccountOwnerName = ViewBindings.findChildViewById(view, id);
      if (textInputAccountOwnerName == null) {
        break missingId;
      }

      id = R.id.textInputIdentification;
      PaymentV3TextInput textInputIdentification = ViewBindings.findChildViewById(view, id);
      if (textInputIdentification == null) {
        break missingId;
      }

      id = R.id.textInputMobileNumber;
      PaymentV3TextInput textInputMobileNumber = ViewBindings.findChildViewById(view, id);
      if (textInputMobileNumber == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(view, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(view, id);
      if (textView46 == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException rather than the
      // NullPointerException below.
      return new Piv3AdditionalFieldsPseBinding((ConstraintLayout) view, leftMarginGuideline,
          rightMarginGuideline, spinnerCitizenship, spinnerClientType, textInputAccountOwnerName,
          textInputIdentification, textInputMobileNumber, textView45, textView46);
    }
    // getResourceName returns the package:type/entry form, so a missing textView46 gives a message
    // ending in ":id/textView46".
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
