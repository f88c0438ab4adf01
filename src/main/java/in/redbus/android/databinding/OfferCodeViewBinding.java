/*
 * Binds the offer_code_view layout, whose root is the custom OfferCodeView. bind resolves the
 * text, progress bar, edit text, error text and two container children by ID in field order. It
 * stops at the first child that is absent and throws a NullPointerException naming it. The root is
 * stored twice, as rootView and as offerCodeView, which hold the same object. inflate builds the
 * tree and delegates to bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.payment.common.OfferCode.view.OfferCodeView;

public final class OfferCodeViewBinding implements ViewBinding {
  @NonNull
  public final OfferCodeView rootView;

  @NonNull
  public final TextView applyOfferCode;

  @NonNull
  public final ProgressBar applyOfferProgressBar;

  @NonNull
  public final EditText enterOfferCode;

  @NonNull
  public final TextView invalidOfferErrorText;

  @NonNull
  public final LinearLayout offerBackground;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root instead of
   * searching for a child.
   */
  @NonNull
  public final OfferCodeView offerCodeView;

  @NonNull
  public final RelativeLayout offerDetails;

  @NonNull
  public final TextView textApply;

  public OfferCodeViewBinding(@NonNull OfferCodeView rootView,
      @NonNull TextView applyOfferCode, @NonNull ProgressBar applyOfferProgressBar,
      @NonNull EditText enterOfferCode, @NonNull TextView invalidOfferErrorText,
      @NonNull LinearLayout offerBackground, @NonNull OfferCodeView offerCodeView,
      @NonNull RelativeLayout offerDetails, @NonNull TextView textApply) {
    this.rootView = rootView;
    this.applyOfferCode = applyOfferCode;
    this.applyOfferProgressBar = applyOfferProgressBar;
    this.enterOfferCode = enterOfferCode;
    this.invalidOfferErrorText = invalidOfferErrorText;
    this.offerBackground = offerBackground;
    this.offerCodeView = offerCodeView;
    this.offerDetails = offerDetails;
    this.textApply = textApply;
  }

  @Override
  @NonNull
  public OfferCodeView getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes layout params only; the optional addView afterwards requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.offer_code_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferCodeViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves it naming the missing view. With
    // apply_offer_code present and apply_offer_progress_bar absent, the error names the progress
    // bar and later IDs are skipped.
    missingId: {
      id = R.id.apply_offer_code;
      TextView applyOfferCode = ViewBindings.findChildViewById(rootView, id);
      if (applyOfferCode == null) {
        break missingId;
      }

      id = R.id.apply_offer_progress_bar;
      ProgressBar applyOfferProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (applyOfferProgressBar == null) {
        break missingId;
      }

      id = R.id.enter_offer_code;
      EditText enterOfferCode = ViewBindings.findChildViewById(rootView, id);
      if (enterOfferCode == null) {
        break missingId;
      }

      id = R.id.invalid_offer_error_text;
      TextView invalidOfferErrorText = ViewBindings.findChildViewById(rootView, id);
      if (invalidOfferErrorText == null) {
        break missingId;
      }

      id = R.id.offer_background;
      LinearLayout offerBackground = ViewBindings.findChildViewById(rootView, id);
      if (offerBackground == null) {
        break missingId;
      }

      // This step does no lookup, so it has no missing-ID case; a root that is not an
      // OfferCodeView fails here with a ClassCastException.
      OfferCodeView offerCodeView = (OfferCodeView) rootView;

      id = R.id.offer_details;
      RelativeLayout offerDetails = ViewBindings.findChildViewById(rootView, id);
      if (offerDetails == null) {
        break missingId;
      }

      id = R.id.text_apply;
      TextView textApply = ViewBindings.findChildViewById(rootView, id);
      if (textApply == null) {
        break missingId;
      }

      return new OfferCodeViewBinding((OfferCodeView) rootView, applyOfferCode,
          applyOfferProgressBar, enterOfferCode, invalidOfferErrorText, offerBackground,
          offerCodeView, offerDetails, textApply);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    // The message uses the full resource name, e.g. ending in id/text_apply when only that view is
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
