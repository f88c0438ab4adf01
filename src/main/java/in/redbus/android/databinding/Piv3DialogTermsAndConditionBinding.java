/*
 * Binds the view tree of R.layout.piv3_dialog_terms_and_condition to seven typed child fields plus
 * the ConstraintLayout root. Both inflate overloads inflate the layout without attaching, add it
 * to parent only when requested, and pass the top view to bind. bind checks each ID in a fixed
 * order and either constructs the binding or throws, naming the first ID with no matching view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Piv3DialogTermsAndConditionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnApplyOffer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvDetails;

  @NonNull
  public final AppCompatTextView tvOfferCode;

  /**
   * Only stores the given references and performs no checks, so direct callers must pass non-null
   * views taken from the tree under rootView.
   */
  public Piv3DialogTermsAndConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnApplyOffer, @NonNull AppCompatImageView ivClose,
      @NonNull Guideline leftMarginGuideline, @NonNull Guideline rightMarginGuideline,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvDetails,
      @NonNull AppCompatTextView tvOfferCode) {
    this.rootView = rootView;
    this.btnApplyOffer = btnApplyOffer;
    this.ivClose = ivClose;
    this.leftMarginGuideline = leftMarginGuideline;
    this.rightMarginGuideline = rightMarginGuideline;
    this.tvDesc = tvDesc;
    this.tvDetails = tvDetails;
    this.tvOfferCode = tvOfferCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Piv3DialogTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the layout root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Piv3DialogTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so root stays the layout's own top view. When
    // attachToParent is true, parent must be non-null, because addView is called on it without a
    // check.
    View root = inflater.inflate(R.layout.piv3_dialog_terms_and_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Piv3DialogTermsAndConditionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id holding the failed lookup. For
    // example, if only tvOfferCode is absent, six checks pass and the message names that ID.
    missingId: {
      id = R.id.btnApplyOffer;
      AppCompatButton btnApplyOffer = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyOffer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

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

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      AppCompatTextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvOfferCode;
      AppCompatTextView tvOfferCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferCode == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout. The argument order must
      // match the constructor, because the three AppCompatTextView parameters could be swapped
      // without a compile error.
      return new Piv3DialogTermsAndConditionBinding((ConstraintLayout) rootView, btnApplyOffer,
          ivClose, leftMarginGuideline, rightMarginGuideline, tvDesc, tvDetails, tvOfferCode);
    }
    // getResourceName yields the package:type/entry form, so the NullPointerException below names
    // the missing ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
