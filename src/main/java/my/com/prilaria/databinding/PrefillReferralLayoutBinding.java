/*
 * Ties the prefilled referral layout to typed fields. inflate creates the view tree and hands its
 * root to bind, which builds the binding only when the accept ImageView and both TextViews are
 * found. Any missing child ends in a NullPointerException naming its resource, and a root that is
 * not a ConstraintLayout fails the cast.
 */
package my.com.prilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.prilaria.R;

public final class PrefillReferralLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView acceptReferralCode;

  @NonNull
  public final TextView referralCodeText;

  @NonNull
  public final TextView referralCodeTextGeneri;

  /**
   * The parameter order differs from the field order, with referralCodeText before
   * acceptReferralCode. The two TextView parameters share a type, so swapping referralCodeText and
   * referralCodeTextGeneri would still compile but bind the wrong views.
   */
  public PrefillReferralLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView referralCodeText, @NonNull ImageView acceptReferralCode,
      @NonNull TextView referralCodeTextGeneri) {
    this.rootView = rootView;
    this.acceptReferralCode = acceptReferralCode;
    this.referralCodeText = referralCodeText;
    this.referralCodeTextGeneri = referralCodeTextGeneri;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefillReferralLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefillReferralLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the view is added below. attachToParent true
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.prefill_referral_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrefillReferralLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order acceptReferralCode, referralCodeText, referralCode_text_generi,
    // and id keeps the last one tried. If two views are missing, only the first in this order is
    // named.
    missingId: {
      id = R.id.acceptReferralCode;
      ImageView acceptReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (acceptReferralCode == null) {
        break missingId;
      }

      id = R.id.referralCodeText;
      TextView referralCodeText = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeText == null) {
        break missingId;
      }

      id = R.id.referralCode_text_generi;
      TextView referralCodeTextGeneri = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeTextGeneri == null) {
        break missingId;
      }

      return new PrefillReferralLayoutBinding((ConstraintLayout) rootView, referralCodeText,
          acceptReferralCode, referralCodeTextGeneri);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
