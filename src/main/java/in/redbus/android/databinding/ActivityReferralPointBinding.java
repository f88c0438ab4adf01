/*
 * Binds the referral points screen. bind checks ten required children under a ConstraintLayout
 * root, including two RecyclerViews, two ProgressBars, an empty-result container and several
 * reward text views. It packs them with the root into one holder of final fields. inflate creates
 * the tree from the layout resource and passes it to bind, and an existing tree can be bound
 * directly. If any child is missing, no binding is returned, and a NullPointerException names the
 * first absent id in lookup order.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityReferralPointBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar btnLoader;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout noResult;

  @NonNull
  public final RecyclerView referralList;

  @NonNull
  public final RecyclerView rvBottomFilter;

  @NonNull
  public final AppCompatTextView tvReferLongMsg;

  @NonNull
  public final AppCompatTextView tvReferShortMsg;

  /**
   * tvRewardValue is typed as a plain TextView while the neighbouring texts are AppCompatTextView,
   * so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView tvRewardValue;

  @NonNull
  public final AppCompatTextView tvTotalReward;

  @NonNull
  public final ProgressBar viewLoader;

  /**
   * Arguments are stored in the same order that bind finds them; calling this directly skips every
   * presence check.
   */
  public ActivityReferralPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar btnLoader, @NonNull LinearLayout container,
      @NonNull LinearLayout noResult, @NonNull RecyclerView referralList,
      @NonNull RecyclerView rvBottomFilter, @NonNull AppCompatTextView tvReferLongMsg,
      @NonNull AppCompatTextView tvReferShortMsg, @NonNull TextView tvRewardValue,
      @NonNull AppCompatTextView tvTotalReward, @NonNull ProgressBar viewLoader) {
    this.rootView = rootView;
    this.btnLoader = btnLoader;
    this.container = container;
    this.noResult = noResult;
    this.referralList = referralList;
    this.rvBottomFilter = rvBottomFilter;
    this.tvReferLongMsg = tvReferLongMsg;
    this.tvReferShortMsg = tvReferShortMsg;
    this.tvRewardValue = tvRewardValue;
    this.tvTotalReward = tvTotalReward;
    this.viewLoader = viewLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so no layout params are taken from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, addView below does it, so the parent
    // must not be null in that case.
    View root = inflater.inflate(R.layout.activity_referral_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralPointBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this labeled block leaves id
    // pointing at the view that was not found.
    missingId: {
      id = R.id.btn_loader;
      ProgressBar btnLoader = ViewBindings.findChildViewById(rootView, id);
      if (btnLoader == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.no_result;
      LinearLayout noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.referral_list;
      RecyclerView referralList = ViewBindings.findChildViewById(rootView, id);
      if (referralList == null) {
        break missingId;
      }

      id = R.id.rv_bottom_filter;
      RecyclerView rvBottomFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomFilter == null) {
        break missingId;
      }

      id = R.id.tv_refer_long_msg;
      AppCompatTextView tvReferLongMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvReferLongMsg == null) {
        break missingId;
      }

      id = R.id.tv_refer_short_msg;
      AppCompatTextView tvReferShortMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvReferShortMsg == null) {
        break missingId;
      }

      id = R.id.tv_reward_value;
      TextView tvRewardValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardValue == null) {
        break missingId;
      }

      id = R.id.tv_total_reward;
      AppCompatTextView tvTotalReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReward == null) {
        break missingId;
      }

      id = R.id.view_loader;
      ProgressBar viewLoader = ViewBindings.findChildViewById(rootView, id);
      if (viewLoader == null) {
        break missingId;
      }

      // All ten lookups succeeded by this point; the root cast still fails if the layout's top
      // element is not a ConstraintLayout.
      return new ActivityReferralPointBinding((ConstraintLayout) rootView, btnLoader, container,
          noResult, referralList, rvBottomFilter, tvReferLongMsg, tvReferShortMsg, tvRewardValue,
          tvTotalReward, viewLoader);
    }
    // Example: if btn_loader through referral_list are present and rv_bottom_filter is missing, id
    // holds R.id.rv_bottom_filter, and only that name is reported even if later views are missing
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
