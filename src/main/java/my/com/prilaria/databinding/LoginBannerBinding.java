/*
 * Binds the login banner layout: inflate loads it and passes the root to bind, which looks up five
 * required children by id and stores them with the root. The layout and the first two ids are read
 * from the in.redbus.android R class, and the last three from this package's R class. Each view is
 * found only if its id in the inflated layout matches the constant used here. bind returns a full
 * binding or throws naming the first child it cannot find.
 */
package my.com.prilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.auth.login.LoginPromoCard;
import my.com.prilaria.R;

/**
 * Holds the verify label, the promo card, the offer texts and the red deal line of the login banner.
 * All are required.
 */
public final class LoginBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelVerifyDetail;

  @NonNull
  public final LoginPromoCard loginPromoCard;

  // The promo offer texts and the red deal line (ContextualSignUpLoginFragment).
  @NonNull
  public final ComposeView offerTextComposeView;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final TextView reddealText;

  /**
   * rootView, the labelVerifyDetail TextView, the LoginPromoCard and the three offer views are taken
   * in this order.
   */
  public LoginBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelVerifyDetail, @NonNull LoginPromoCard loginPromoCard,
      @NonNull ComposeView offerTextComposeView, @NonNull TextView subHeader,
      @NonNull TextView reddealText) {
    this.rootView = rootView;
    this.labelVerifyDetail = labelVerifyDetail;
    this.loginPromoCard = loginPromoCard;
    this.offerTextComposeView = offerTextComposeView;
    this.subHeader = subHeader;
    this.reddealText = reddealText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root unattached and without parent layout params.
   */
  @NonNull
  public static LoginBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is taken from the other package's R class, so the layout file and the bind
    // lookups must agree on ids across both R classes. The inflater never attaches the root.
    View root = inflater.inflate(in.redbus.android.R.layout.login_banner, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind stops at the first missing child in lookup order. For example, if loginPromoCard and
   * reddealText are both absent, id holds loginPromoCard's id at the break, so only loginPromoCard
   * appears in the message.
   */
  @NonNull
  public static LoginBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = in.redbus.android.R.id.label_verify_detail;
      TextView labelVerifyDetail = ViewBindings.findChildViewById(rootView, id);
      if (labelVerifyDetail == null) {
        break missingId;
      }

      id = in.redbus.android.R.id.login_promo_card;
      // The found view is assigned to a LoginPromoCard local, so a view of another class under
      // this id throws ClassCastException rather than being reported as missing.
      LoginPromoCard loginPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (loginPromoCard == null) {
        break missingId;
      }

      // From this lookup on, ids come from this package's R class instead of the one used for the
      // first two.
      id = R.id.offer_text_compose_view;
      ComposeView offerTextComposeView = ViewBindings.findChildViewById(rootView, id);
      if (offerTextComposeView == null) {
        break missingId;
      }

      id = R.id.sub_header;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.reddeal_text;
      TextView reddealText = ViewBindings.findChildViewById(rootView, id);
      if (reddealText == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new LoginBannerBinding((ConstraintLayout) rootView, labelVerifyDetail, loginPromoCard,
          offerTextComposeView, subHeader, reddealText);
    }
    // id still holds the value of the lookup that failed, and getResourceName turns it into the
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
