/*
 * Binds the referral conversion screen: inflate builds the view tree from its layout resource, and
 * bind resolves thirteen named children by id, in a fixed order, into final typed fields. The root
 * must be a ScrollView and is used twice, as rootView and as parentScrollView, so both fields
 * point at the same view. Lookups stop at the first absent child, and bind then throws a
 * NullPointerException naming that id rather than building the binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.R;

public final class ReferralConversionActivityBinding implements ViewBinding {
  public final ScrollView rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView currency;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView earnWithReferral;

  @NonNull
  public final ScrollView parentScrollView;

  @NonNull
  public final TextView referMore;

  @NonNull
  public final TextView referralAmountTv;

  @NonNull
  public final TextView referralMessage;

  @NonNull
  public final TextView referralPending;

  @NonNull
  public final TextView shareWithFriends;

  @NonNull
  public final TextView title;

  /**
   * An animation view from the Lottie library, resolved by id like the text views.
   */
  @NonNull
  public final LottieAnimationView titleImage;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView walletMessage;

  public ReferralConversionActivityBinding(ScrollView rootView,
      AppBarLayout appBarLayout, TextView currency, View divider,
      TextView earnWithReferral, ScrollView parentScrollView,
      TextView referMore, TextView referralAmountTv,
      TextView referralMessage, TextView referralPending,
      TextView shareWithFriends, TextView title,
      LottieAnimationView titleImage, Toolbar toolBar,
      TextView walletMessage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.currency = currency;
    this.divider = divider;
    this.earnWithReferral = earnWithReferral;
    this.parentScrollView = parentScrollView;
    this.referMore = referMore;
    this.referralAmountTv = referralAmountTv;
    this.referralMessage = referralMessage;
    this.referralPending = referralPending;
    this.shareWithFriends = shareWithFriends;
    this.title = title;
    this.titleImage = titleImage;
    this.toolBar = toolBar;
    this.walletMessage = walletMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralConversionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralConversionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false here, because the inflater would otherwise return the parent;
    // addView below does the attaching, so bind still receives the layout root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.referral_conversion_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralConversionActivityBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path after the labeled block knows which id was
    // not found.
    int id;
    // Each break skips the constructor call and lands on the error path that follows this block.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.earn_with_referral;
      TextView earnWithReferral = ViewBindings.findChildViewById(rootView, id);
      if (earnWithReferral == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up; a root of another type throws
      // ClassCastException before the remaining lookups run.
      ScrollView parentScrollView = (ScrollView) rootView;

      id = R.id.refer_more;
      TextView referMore = ViewBindings.findChildViewById(rootView, id);
      if (referMore == null) {
        break missingId;
      }

      id = R.id.referral_amount_tv;
      TextView referralAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (referralAmountTv == null) {
        break missingId;
      }

      id = R.id.referral_message;
      TextView referralMessage = ViewBindings.findChildViewById(rootView, id);
      if (referralMessage == null) {
        break missingId;
      }

      id = R.id.referral_pending;
      TextView referralPending = ViewBindings.findChildViewById(rootView, id);
      if (referralPending == null) {
        break missingId;
      }

      id = R.id.share_with_friends;
      TextView shareWithFriends = ViewBindings.findChildViewById(rootView, id);
      if (shareWithFriends == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_image;
      LottieAnimationView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.wallet_message;
      TextView walletMessage = ViewBindings.findChildViewById(rootView, id);
      if (walletMessage == null) {
        break missingId;
      }

      // parentScrollView fills both the rootView and the parentScrollView parameters, so getRoot()
      // and the parentScrollView field return one object.
      return new ReferralConversionActivityBinding(parentScrollView, appBarLayout, currency,
          divider, earnWithReferral, parentScrollView, referMore, referralAmountTv,
          referralMessage, referralPending, shareWithFriends, title, titleImage, toolBar,
          walletMessage);
    }
    // Example: if appBarLayout through title_image are present but toolBar is not, id equals
    // R.id.toolBar and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
