/*
 * Holds typed references to the views a caller needs from the piv3_dialog_bin_offer_error layout,
 * so dialog code can reach them without repeated lookups. Callers either inflate the layout
 * through one of the two inflate methods, which end in bind, or pass an already inflated root to
 * bind directly. bind looks up each child by ID in a fixed order and builds the binding only once
 * all ten are found; otherwise it throws a NullPointerException naming the first ID it could not
 * find. The fields are final, so a binding keeps pointing at the view tree it was built from.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Piv3DialogBinOfferErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPayNow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final AppCompatRadioButton radio1;

  @NonNull
  public final AppCompatRadioButton radio2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView tvErrorMsg;

  /**
   * Stores the references as given without checking them; bind is the path that ensures none is
   * null.
   */
  public Piv3DialogBinOfferErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnPayNow, @NonNull ImageView ivClose,
      @NonNull Guideline leftMarginGuideline, @NonNull AppCompatRadioButton radio1,
      @NonNull AppCompatRadioButton radio2, @NonNull RadioGroup radioGroup,
      @NonNull Guideline rightMarginGuideline, @NonNull TextView textView30,
      @NonNull TextView textView49, @NonNull TextView tvErrorMsg) {
    this.rootView = rootView;
    this.btnPayNow = btnPayNow;
    this.ivClose = ivClose;
    this.leftMarginGuideline = leftMarginGuideline;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radioGroup = radioGroup;
    this.rightMarginGuideline = rightMarginGuideline;
    this.textView30 = textView30;
    this.textView49 = textView49;
    this.tvErrorMsg = tvErrorMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Piv3DialogBinOfferErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Piv3DialogBinOfferErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params for the root; it never attaches,
    // because attaching is handled separately just below.
    View root = inflater.inflate(R.layout.piv3_dialog_bin_offer_error, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Piv3DialogBinOfferErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.btnPayNow;
      AppCompatButton btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.radio1;
      AppCompatRadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      AppCompatRadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; binding any other root
      // fails here with a ClassCastException.
      return new Piv3DialogBinOfferErrorBinding((ConstraintLayout) rootView, btnPayNow, ivClose,
          leftMarginGuideline, radio1, radio2, radioGroup, rightMarginGuideline, textView30,
          textView49, tvErrorMsg);
    }
    // This line runs only after a break, and id still holds the lookup that failed. For example,
    // if radio1 and textView49 were both missing, the message names radio1, because radio1 is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
