/*
 * Binds the Refer and Earn screen's layout to typed fields. The layout is either inflated (and
 * optionally added to a parent) or taken as an existing view. `bind` then looks up each required
 * view by id in a fixed order and stops at the first one that is absent. The included bottom-sheet
 * layout is handed to `ReferEarnBottomsheetFragmentBinding.bind`, so its own children are checked
 * by that class. A fully bound result exposes every view as a final field. Nothing is re-looked-up
 * after construction.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.R;
import in.redbus.android.R;

public final class ReferAndEarnRevampedBinding implements ViewBinding {
  /**
   * The root passed to `bind`, cast to `RelativeLayout`. `getRoot` returns this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView divider2;

  @NonNull
  public final TextView earnSubtitle;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout howDoIReferLayout;

  @NonNull
  public final TextView howToReferTv;

  @NonNull
  public final LinearLayout imageViewLayout;

  @NonNull
  public final TextView loginSubtitle;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextView rbRneDesc;

  /**
   * Holds a whole nested binding rather than a single view, so its children are reached through
   * it, for example `referEarnBottomsheetFragment.closeSheet`.
   */
  @NonNull
  public final ReferEarnBottomsheetFragmentBinding referEarnBottomsheetFragment;

  @NonNull
  public final TextView referralCodeTv;

  @NonNull
  public final TextView referralCountPendingTv;

  @NonNull
  public final TextView shareCodeSubtitle;

  @NonNull
  public final TextView socialShareTv;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView totalEarningTv;

  @NonNull
  public final TextView tvSignup;

  @NonNull
  public final TextView viewDivider1;

  /**
   * Only stores the references. It does no lookups or checks; `bind` is the path that proves each
   * view exists before calling it.
   */
  public ReferAndEarnRevampedBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView divider2, @NonNull TextView earnSubtitle,
      @NonNull ConstraintLayout headerLayout, @NonNull LinearLayout howDoIReferLayout,
      @NonNull TextView howToReferTv, @NonNull LinearLayout imageViewLayout,
      @NonNull TextView loginSubtitle, @NonNull TextView pageTitle, @NonNull TextView rbRneDesc,
      @NonNull ReferEarnBottomsheetFragmentBinding referEarnBottomsheetFragment,
      @NonNull TextView referralCodeTv, @NonNull TextView referralCountPendingTv,
      @NonNull TextView shareCodeSubtitle, @NonNull TextView socialShareTv,
      @NonNull ImageView titleImage, @NonNull Toolbar toolBar, @NonNull TextView totalEarningTv,
      @NonNull TextView tvSignup, @NonNull TextView viewDivider1) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.divider2 = divider2;
    this.earnSubtitle = earnSubtitle;
    this.headerLayout = headerLayout;
    this.howDoIReferLayout = howDoIReferLayout;
    this.howToReferTv = howToReferTv;
    this.imageViewLayout = imageViewLayout;
    this.loginSubtitle = loginSubtitle;
    this.pageTitle = pageTitle;
    this.rbRneDesc = rbRneDesc;
    this.referEarnBottomsheetFragment = referEarnBottomsheetFragment;
    this.referralCodeTv = referralCodeTv;
    this.referralCountPendingTv = referralCountPendingTv;
    this.shareCodeSubtitle = shareCodeSubtitle;
    this.socialShareTv = socialShareTv;
    this.titleImage = titleImage;
    this.toolBar = toolBar;
    this.totalEarningTv = totalEarningTv;
    this.tvSignup = tvSignup;
    this.viewDivider1 = viewDivider1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferAndEarnRevampedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferAndEarnRevampedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params for the root, but attaching is always
    // false here. The add is done separately below, and `bind` runs on the same root either way.
    View root = inflater.inflate(R.layout.refer_and_earn_revamped, parent, false);
    // With `attachToParent` true and a null parent, this reaches `parent.addView` and throws
    // `NullPointerException`, so a parent is needed whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferAndEarnRevampedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup writes `id` before searching, so when a lookup returns null and breaks out, `id`
    // still holds that view's id. Lookups run in a fixed order, so only the first absent view is
    // reported: if both `toolBar` and `tvSignup` are missing, the message names `toolBar`.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.divider2;
      TextView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.earn_subtitle;
      TextView earnSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (earnSubtitle == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.how_do_i_refer_layout;
      LinearLayout howDoIReferLayout = ViewBindings.findChildViewById(rootView, id);
      if (howDoIReferLayout == null) {
        break missingId;
      }

      id = R.id.how_to_refer_tv;
      TextView howToReferTv = ViewBindings.findChildViewById(rootView, id);
      if (howToReferTv == null) {
        break missingId;
      }

      id = R.id.imageViewLayout;
      LinearLayout imageViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLayout == null) {
        break missingId;
      }

      id = R.id.login_subtitle;
      TextView loginSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (loginSubtitle == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.rb_rne_desc;
      TextView rbRneDesc = ViewBindings.findChildViewById(rootView, id);
      if (rbRneDesc == null) {
        break missingId;
      }

      id = R.id.referEarnBottomsheetFragment;
      // Fetched as a plain `View` because this class does not check its type. The nested `bind`
      // below casts it and checks its children.
      View referEarnBottomsheetFragment = ViewBindings.findChildViewById(rootView, id);
      if (referEarnBottomsheetFragment == null) {
        break missingId;
      }
      // The nested `bind` throws its own `NullPointerException` naming a missing child of the
      // included layout. Because it runs before the `referral_code_tv` lookup, that failure is
      // reported ahead of any absent view later in this list.
      ReferEarnBottomsheetFragmentBinding binding_referEarnBottomsheetFragment = ReferEarnBottomsheetFragmentBinding.bind(referEarnBottomsheetFragment);

      id = R.id.referral_code_tv;
      TextView referralCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeTv == null) {
        break missingId;
      }

      id = R.id.referral_count_pending_tv;
      TextView referralCountPendingTv = ViewBindings.findChildViewById(rootView, id);
      if (referralCountPendingTv == null) {
        break missingId;
      }

      id = R.id.share_code_subtitle;
      TextView shareCodeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (shareCodeSubtitle == null) {
        break missingId;
      }

      id = R.id.social_share_tv;
      TextView socialShareTv = ViewBindings.findChildViewById(rootView, id);
      if (socialShareTv == null) {
        break missingId;
      }

      id = R.id.title_image;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.total_earning_tv;
      TextView totalEarningTv = ViewBindings.findChildViewById(rootView, id);
      if (totalEarningTv == null) {
        break missingId;
      }

      id = R.id.tv_signup;
      TextView tvSignup = ViewBindings.findChildViewById(rootView, id);
      if (tvSignup == null) {
        break missingId;
      }

      id = R.id.view_divider_1;
      TextView viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeded. A root that is not a `RelativeLayout`
      // fails here with `ClassCastException` rather than with a missing-id message.
      return new ReferAndEarnRevampedBinding((RelativeLayout) rootView, appBarLayout,
          constraintLayout, divider2, earnSubtitle, headerLayout, howDoIReferLayout, howToReferTv,
          imageViewLayout, loginSubtitle, pageTitle, rbRneDesc, binding_referEarnBottomsheetFragment,
          referralCodeTv, referralCountPendingTv, shareCodeSubtitle, socialShareTv, titleImage,
          toolBar, totalEarningTv, tvSignup, viewDivider1);
    }
    // `getResourceName` turns the numeric id into its `package:type/entry` name for the message.
    // Failing by exception means a caller never receives a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
