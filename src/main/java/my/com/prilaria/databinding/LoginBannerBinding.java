package my.com.prilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.auth.login.LoginPromoCard;

/**
 * Holds the verify label and the promo card of the login banner. Both are required.
 */
public final class LoginBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelVerifyDetail;

  @NonNull
  public final LoginPromoCard loginPromoCard;

  /**
   * rootView, the labelVerifyDetail TextView and the LoginPromoCard are taken in this order.
   */
  public LoginBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelVerifyDetail, @NonNull LoginPromoCard loginPromoCard) {
    this.rootView = rootView;
    this.labelVerifyDetail = labelVerifyDetail;
    this.loginPromoCard = loginPromoCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(-2096889828, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = -2096955277;
      TextView labelVerifyDetail = ViewBindings.findChildViewById(rootView, id);
      if (labelVerifyDetail == null) {
        break missingId;
      }

      id = -2096955246;
      // A view under this id that is not a LoginPromoCard throws ClassCastException here rather
      // than counting as missing.
      LoginPromoCard loginPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (loginPromoCard == null) {
        break missingId;
      }

      return new LoginBannerBinding((ConstraintLayout) rootView, labelVerifyDetail, loginPromoCard);
    }
    // The message names the first id not found; the promo card is not checked if the label is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
