/*
 * Binds the layout_referral_reward_view layout, whose root is a CardView, to typed fields for an
 * icon, a reward amount text and an inner ConstraintLayout. inflate inflates the layout and passes
 * the root to bind, which resolves three children by id and throws naming the first absent one.
 * The root is exposed twice, as rootView and as cardViewReferral, and both refer to the same
 * object.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutReferralRewardViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardViewReferral;

  @NonNull
  public final AppCompatImageView ivReferralIcon;

  @NonNull
  public final ConstraintLayout referralRewardLayout;

  @NonNull
  public final AppCompatTextView tvReferralRewardAmount;

  /**
   * cardViewReferral and rootView are separate parameters, though bind passes the same view for
   * both.
   */
  public LayoutReferralRewardViewBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewReferral, @NonNull AppCompatImageView ivReferralIcon,
      @NonNull ConstraintLayout referralRewardLayout,
      @NonNull AppCompatTextView tvReferralRewardAmount) {
    this.rootView = rootView;
    this.cardViewReferral = cardViewReferral;
    this.ivReferralIcon = ivReferralIcon;
    this.referralRewardLayout = referralRewardLayout;
    this.tvReferralRewardAmount = tvReferralRewardAmount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReferralRewardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReferralRewardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching, when asked, happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_referral_reward_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReferralRewardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This field is filled from the root by a cast, not by findChildViewById, which searches
      // only beneath the root; a root that is not a CardView throws a ClassCastException before
      // any lookup runs.
      CardView cardViewReferral = (CardView) rootView;

      id = R.id.ivReferralIcon;
      AppCompatImageView ivReferralIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReferralIcon == null) {
        break missingId;
      }

      id = R.id.referralRewardLayout;
      ConstraintLayout referralRewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (referralRewardLayout == null) {
        break missingId;
      }

      id = R.id.tvReferralRewardAmount;
      AppCompatTextView tvReferralRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralRewardAmount == null) {
        break missingId;
      }

      return new LayoutReferralRewardViewBinding((CardView) rootView, cardViewReferral,
          ivReferralIcon, referralRewardLayout, tvReferralRewardAmount);
    }
    // id still holds the last id tried, which is the one that was missing; for example, with only
    // tvReferralRewardAmount absent, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
