/*
 * Binds the login screen's layout to typed view fields. `inflate` builds the view tree from a
 * layout resource. `bind` looks up each required child by id and passes them all to the
 * constructor, and `getRoot` returns the `ScrollView` at the top. The `socialSignUi` field is
 * itself a binding, built from an included view by `IncludeSocialSignInUiBinding.bind`, so a
 * failure in that sub-layout also surfaces from this class's `bind`. An instance holds only final
 * references set once, with no other state, so callers read its fields directly after creating it.
 */
package my.com.prilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.view.GifMovieView;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnOldSchoolLoginReveal;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final ImageView imgReferralBenefit;

  @NonNull
  public final TextView joinOthersText;

  @NonNull
  public final TextView loginBenifitsHotel;

  @NonNull
  public final RelativeLayout loginHeader;

  @NonNull
  public final LinearLayout oldSchoolLoginContainer;

  @NonNull
  public final LinearLayout orLayout;

  @NonNull
  public final LinearLayout promoSubscriptionViewBase;

  @NonNull
  public final GifMovieView redbusLoadingView;

  @NonNull
  public final RelativeLayout relLoginContainer;

  @NonNull
  public final IncludeSocialSignInUiBinding socialSignUi;

  @NonNull
  public final TextView tvReferralBenefit;

  @NonNull
  public final TextView tvSavecardLogin;

  @NonNull
  public final TextView txtTerms;

  /**
   * Stores each argument as given without checking it. `bind` is the path that ensures every view
   * comes from one inflated tree.
   */
  public FragmentLoginBinding(@NonNull ScrollView rootView,
      @NonNull Button btnOldSchoolLoginReveal, @NonNull Button btnSignIn, @NonNull Button btnSignUp,
      @NonNull ImageView imgReferralBenefit, @NonNull TextView joinOthersText,
      @NonNull TextView loginBenifitsHotel, @NonNull RelativeLayout loginHeader,
      @NonNull LinearLayout oldSchoolLoginContainer, @NonNull LinearLayout orLayout,
      @NonNull LinearLayout promoSubscriptionViewBase, @NonNull GifMovieView redbusLoadingView,
      @NonNull RelativeLayout relLoginContainer, @NonNull IncludeSocialSignInUiBinding socialSignUi,
      @NonNull TextView tvReferralBenefit, @NonNull TextView tvSavecardLogin,
      @NonNull TextView txtTerms) {
    this.rootView = rootView;
    this.btnOldSchoolLoginReveal = btnOldSchoolLoginReveal;
    this.btnSignIn = btnSignIn;
    this.btnSignUp = btnSignUp;
    this.imgReferralBenefit = imgReferralBenefit;
    this.joinOthersText = joinOthersText;
    this.loginBenifitsHotel = loginBenifitsHotel;
    this.loginHeader = loginHeader;
    this.oldSchoolLoginContainer = oldSchoolLoginContainer;
    this.orLayout = orLayout;
    this.promoSubscriptionViewBase = promoSubscriptionViewBase;
    this.redbusLoadingView = redbusLoadingView;
    this.relLoginContainer = relLoginContainer;
    this.socialSignUi = socialSignUi;
    this.tvReferralBenefit = tvReferralBenefit;
    this.tvSavecardLogin = tvSavecardLogin;
    this.txtTerms = txtTerms;
  }

  /**
   * Narrows the return type to `ScrollView`, which the `ViewBinding` interface allows as a
   * covariant return.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from any container. Use the
    // three-argument form when the future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed to false still lets the parent supply layout params without
    // adding the view. The add happens below only when requested, and then `parent` must be
    // non-null or `addView` throws `NullPointerException`.
    View root = inflater.inflate(-2096889841, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup writes `id` before searching, so a break out of the labeled block leaves `id`
    // naming the view that was missing. Lookups run in field order, so when several views are
    // missing only the first in this order is reported.
    int id;
    missingId: {
      id = -2096955380;
      // The generic lookup infers `Button` from the assignment target. A view of an unrelated
      // class under this id fails here with `ClassCastException`, not with the missing-view path.
      Button btnOldSchoolLoginReveal = ViewBindings.findChildViewById(rootView, id);
      if (btnOldSchoolLoginReveal == null) {
        break missingId;
      }

      id = -2096955379;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = -2096955378;
      Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = -2096955286;
      ImageView imgReferralBenefit = ViewBindings.findChildViewById(rootView, id);
      if (imgReferralBenefit == null) {
        break missingId;
      }

      id = -2096955285;
      TextView joinOthersText = ViewBindings.findChildViewById(rootView, id);
      if (joinOthersText == null) {
        break missingId;
      }

      id = -2096955243;
      TextView loginBenifitsHotel = ViewBindings.findChildViewById(rootView, id);
      if (loginBenifitsHotel == null) {
        break missingId;
      }

      id = -2096955242;
      RelativeLayout loginHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginHeader == null) {
        break missingId;
      }

      id = -2096955235;
      LinearLayout oldSchoolLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (oldSchoolLoginContainer == null) {
        break missingId;
      }

      id = -2096955234;
      LinearLayout orLayout = ViewBindings.findChildViewById(rootView, id);
      if (orLayout == null) {
        break missingId;
      }

      id = -2096955215;
      LinearLayout promoSubscriptionViewBase = ViewBindings.findChildViewById(rootView, id);
      if (promoSubscriptionViewBase == null) {
        break missingId;
      }

      id = -2096955213;
      GifMovieView redbusLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (redbusLoadingView == null) {
        break missingId;
      }

      id = -2096955209;
      RelativeLayout relLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (relLoginContainer == null) {
        break missingId;
      }

      id = -2096955194;
      // Looked up as a plain `View` because the next step wraps it in its own binding, and only
      // that binding is stored.
      View socialSignUi = ViewBindings.findChildViewById(rootView, id);
      if (socialSignUi == null) {
        break missingId;
      }
      // This nested `bind` throws its own missing-view exception for ids inside the included
      // layout. An error raised here can therefore name an id that is not in this layout's list
      // above.
      IncludeSocialSignInUiBinding binding_socialSignUi = IncludeSocialSignInUiBinding.bind(socialSignUi);

      id = -2096955170;
      TextView tvReferralBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralBenefit == null) {
        break missingId;
      }

      id = -2096955168;
      TextView tvSavecardLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSavecardLogin == null) {
        break missingId;
      }

      id = -2096955167;
      TextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a `ScrollView`. Any other root type fails with
      // `ClassCastException`, and only after all lookups have succeeded.
      return new FragmentLoginBinding((ScrollView) rootView, btnOldSchoolLoginReveal, btnSignIn,
          btnSignUp, imgReferralBenefit, joinOthersText, loginBenifitsHotel, loginHeader,
          oldSchoolLoginContainer, orLayout, promoSubscriptionViewBase, redbusLoadingView,
          relLoginContainer, binding_socialSignUi, tvReferralBenefit, tvSavecardLogin, txtTerms);
    }
    // Reached only through a break. `getResourceName` turns the numeric id into its readable
    // resource name for the message, and the method throws rather than returning a partly filled
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
