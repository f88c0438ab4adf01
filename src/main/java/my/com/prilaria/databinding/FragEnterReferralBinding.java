/*
 * Gives typed access to the views of the frag_enter_referral layout, including the shared login
 * banner, which is held as its own LoginBannerBinding. Instances come from inflate, which inflates
 * that layout and passes it to bind, or from bind on an existing tree. bind checks nine required
 * ids in a fixed order and throws, naming the first one it cannot find. A binding is returned only
 * when all nine were found.
 */
package my.com.prilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.prilaria.R;

public final class FragEnterReferralBinding implements ViewBinding {
  /**
   * bind casts the given root to ScrollView, so the layout's root element must be one.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatEditText editReferral;

  @NonNull
  public final RelativeLayout layoutSkip;

  @NonNull
  public final RelativeLayout layoutSubmit;

  @NonNull
  public final Guideline leftMarginGuideline;

  /**
   * Built by LoginBannerBinding.bind from the view with id login_banner. It is a binding, not the
   * view itself.
   */
  @NonNull
  public final LoginBannerBinding loginBanner;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final TextView textSkip;

  @NonNull
  public final TextView textSubmit;

  public FragEnterReferralBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatEditText editReferral, @NonNull RelativeLayout layoutSkip,
      @NonNull RelativeLayout layoutSubmit, @NonNull Guideline leftMarginGuideline,
      @NonNull LoginBannerBinding loginBanner, @NonNull ConstraintLayout parentLayout,
      @NonNull Guideline rightMarginGuideline, @NonNull TextView textSkip,
      @NonNull TextView textSubmit) {
    this.rootView = rootView;
    this.editReferral = editReferral;
    this.layoutSkip = layoutSkip;
    this.layoutSubmit = layoutSubmit;
    this.leftMarginGuideline = leftMarginGuideline;
    this.loginBanner = loginBanner;
    this.parentLayout = parentLayout;
    this.rightMarginGuideline = rightMarginGuideline;
    this.textSkip = textSkip;
    this.textSubmit = textSubmit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragEnterReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEnterReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater. When attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.frag_enter_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a missing id throws with the view already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragEnterReferralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // Example: if edit_referral and layout_skip are found but layout_submit is not, id is
    // R.id.layout_submit when the block is left, and that name ends up in the message.
    missingId: {
      id = R.id.edit_referral;
      // The lookup's result is cast to the local's type, so a view with this id but another class
      // throws ClassCastException instead of reporting a missing view.
      AppCompatEditText editReferral = ViewBindings.findChildViewById(rootView, id);
      if (editReferral == null) {
        break missingId;
      }

      id = R.id.layout_skip;
      RelativeLayout layoutSkip = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkip == null) {
        break missingId;
      }

      id = R.id.layout_submit;
      RelativeLayout layoutSubmit = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubmit == null) {
        break missingId;
      }

      id = R.id.left_margin_guideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.login_banner;
      View loginBanner = ViewBindings.findChildViewById(rootView, id);
      if (loginBanner == null) {
        break missingId;
      }
      // Called before parent_layout and later ids are checked, so an exception from the banner's
      // binding comes ahead of any missing-view error for them.
      LoginBannerBinding binding_loginBanner = LoginBannerBinding.bind(loginBanner);

      id = R.id.parent_layout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.right_margin_guideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.text_skip;
      TextView textSkip = ViewBindings.findChildViewById(rootView, id);
      if (textSkip == null) {
        break missingId;
      }

      id = R.id.text_submit;
      TextView textSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ScrollView, even if all nine ids were
      // found.
      return new FragEnterReferralBinding((ScrollView) rootView, editReferral, layoutSkip,
          layoutSubmit, leftMarginGuideline, binding_loginBanner, parentLayout, rightMarginGuideline,
          textSkip, textSubmit);
    }
    // Converts the numeric id into a name of the form package:id/entry, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
