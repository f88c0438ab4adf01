/*
 * Binds the fragment_wallet_activation layout's views to typed fields and keeps the phone-number
 * block as its own nested PhoneCodeBinding rather than a plain view. Each inflate overload hands
 * the inflated root to bind, which resolves the required children by id one after another. For
 * mobile_Number it first finds the included container, then binds that container's children
 * through PhoneCodeBinding.bind before moving on. Any child not found ends the sequence with a
 * NullPointerException naming the missing id. The layout root must be a RelativeLayout.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.login.ReferralCodeView;
import in.redbus.android.view.GifMovieView;

public final class FragmentWalletActivationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Nested binding for the included phone-code section. Its inner views are reached through this
   * object's own fields, not directly through this class.
   */
  @NonNull
  public final PhoneCodeBinding mobileNumber;

  @NonNull
  public final TextView phoneLoginText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final GifMovieView redbusLoadingView;

  @NonNull
  public final ReferralCodeView referralCodeViewWallet;

  @NonNull
  public final TextView skipMobileVerification;

  @NonNull
  public final CoordinatorLayout snackbarPosition;

  /**
   * Field names follow the layout ids in camel case: sroll_layout_wrapper becomes
   * srollLayoutWrapper and tv_referrercode_applied becomes tvReferrercodeApplied. Renaming an id
   * in XML renames the field.
   */
  @NonNull
  public final ScrollView srollLayoutWrapper;

  @NonNull
  public final TextView tvReferrercodeApplied;

  @NonNull
  public final Button verifyMobileButton;

  /**
   * mobileNumber arrives already bound, so building this class by hand needs a PhoneCodeBinding
   * made over the same included view.
   */
  public FragmentWalletActivationBinding(@NonNull RelativeLayout rootView,
      @NonNull PhoneCodeBinding mobileNumber, @NonNull TextView phoneLoginText,
      @NonNull ProgressBar progress, @NonNull GifMovieView redbusLoadingView,
      @NonNull ReferralCodeView referralCodeViewWallet, @NonNull TextView skipMobileVerification,
      @NonNull CoordinatorLayout snackbarPosition, @NonNull ScrollView srollLayoutWrapper,
      @NonNull TextView tvReferrercodeApplied, @NonNull Button verifyMobileButton) {
    this.rootView = rootView;
    this.mobileNumber = mobileNumber;
    this.phoneLoginText = phoneLoginText;
    this.progress = progress;
    this.redbusLoadingView = redbusLoadingView;
    this.referralCodeViewWallet = referralCodeViewWallet;
    this.skipMobileVerification = skipMobileVerification;
    this.snackbarPosition = snackbarPosition;
    this.srollLayoutWrapper = srollLayoutWrapper;
    this.tvReferrercodeApplied = tvReferrercodeApplied;
    this.verifyMobileButton = verifyMobileButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added explicitly when asked. The returned root is therefore always
    // the layout's own RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_wallet_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletActivationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mobile_Number;
      // Looked up as a plain View because this id marks the included layout's root. Its concrete
      // type matters only to PhoneCodeBinding.bind.
      View mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }
      // The included layout's children are resolved here, before phoneLoginText is searched.
      // Nothing here catches, so whatever PhoneCodeBinding.bind throws propagates out of this
      // method unchanged.
      PhoneCodeBinding binding_mobileNumber = PhoneCodeBinding.bind(mobileNumber);

      id = R.id.phoneLoginText;
      TextView phoneLoginText = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.redbusLoadingView;
      GifMovieView redbusLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (redbusLoadingView == null) {
        break missingId;
      }

      id = R.id.referral_code_view_wallet;
      ReferralCodeView referralCodeViewWallet = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeViewWallet == null) {
        break missingId;
      }

      id = R.id.skip_mobile_verification;
      TextView skipMobileVerification = ViewBindings.findChildViewById(rootView, id);
      if (skipMobileVerification == null) {
        break missingId;
      }

      id = R.id.snackbarPosition;
      CoordinatorLayout snackbarPosition = ViewBindings.findChildViewById(rootView, id);
      if (snackbarPosition == null) {
        break missingId;
      }

      id = R.id.sroll_layout_wrapper;
      ScrollView srollLayoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (srollLayoutWrapper == null) {
        break missingId;
      }

      id = R.id.tv_referrercode_applied;
      TextView tvReferrercodeApplied = ViewBindings.findChildViewById(rootView, id);
      if (tvReferrercodeApplied == null) {
        break missingId;
      }

      id = R.id.verifyMobileButton;
      Button verifyMobileButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyMobileButton == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout means a layout with another top element throws
      // ClassCastException at this point, after all lookups have succeeded.
      return new FragmentWalletActivationBinding((RelativeLayout) rootView, binding_mobileNumber,
          phoneLoginText, progress, redbusLoadingView, referralCodeViewWallet,
          skipMobileVerification, snackbarPosition, srollLayoutWrapper, tvReferrercodeApplied,
          verifyMobileButton);
    }
    // Reached only through a break, with id naming the first lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
