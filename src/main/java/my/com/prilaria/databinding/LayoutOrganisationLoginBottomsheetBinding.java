/*
 * Binds the organisation login bottom sheet layout: inflate loads it and always passes the root to
 * bind. bind looks up fourteen required children by id and stores them, together with the root, in
 * final fields. Every id it checks has the same value as the matching lookup in
 * LayoutLoginSignupBottomsheetBinding. That class also requires imgDownMark, switchConsent,
 * switchConsentText, textCountryCode and whatsappConsent, which are neither looked up nor stored
 * here. bind returns a complete binding or throws, so no field is ever null.
 */
package my.com.prilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor stores its arguments without checks. bind is the path that ensures each argument
 * is present and of the declared type.
 */
public final class LayoutOrganisationLoginBottomsheetBinding implements ViewBinding {
  /**
   * This holds the same object as contextLoginLayoutBottomSheet, because bind passes the inflated
   * root for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contextLoginLayoutBottomSheet;

  @NonNull
  public final ConstraintLayout contextLoginLayoutBottomSheetMain;

  @NonNull
  public final AppCompatEditText editPhoneNo;

  /**
   * This is the nested binding for the included OTP layout. The OTP child views are reached
   * through this object.
   */
  @NonNull
  public final FragEnterOtpBinding fragOtpEnter;

  @NonNull
  public final ImageView imgCross;

  @NonNull
  public final TextView labelMobileNoBottomSheet;

  @NonNull
  public final RelativeLayout layoutCodePhoneNo;

  @NonNull
  public final RelativeLayout layoutOtpWhatsApp;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final ImageView lockButton;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView titleText;

  public LayoutOrganisationLoginBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contextLoginLayoutBottomSheet,
      @NonNull ConstraintLayout contextLoginLayoutBottomSheetMain,
      @NonNull AppCompatEditText editPhoneNo, @NonNull FragEnterOtpBinding fragOtpEnter,
      @NonNull ImageView imgCross, @NonNull TextView labelMobileNoBottomSheet,
      @NonNull RelativeLayout layoutCodePhoneNo, @NonNull RelativeLayout layoutOtpWhatsApp,
      @NonNull Guideline leftMarginGuideline, @NonNull ImageView lockButton,
      @NonNull TextView loginButton, @NonNull ProgressBar progressBar,
      @NonNull Guideline rightMarginGuideline, @NonNull TextView subText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contextLoginLayoutBottomSheet = contextLoginLayoutBottomSheet;
    this.contextLoginLayoutBottomSheetMain = contextLoginLayoutBottomSheetMain;
    this.editPhoneNo = editPhoneNo;
    this.fragOtpEnter = fragOtpEnter;
    this.imgCross = imgCross;
    this.labelMobileNoBottomSheet = labelMobileNoBottomSheet;
    this.layoutCodePhoneNo = layoutCodePhoneNo;
    this.layoutOtpWhatsApp = layoutOtpWhatsApp;
    this.leftMarginGuideline = leftMarginGuideline;
    this.lockButton = lockButton;
    this.loginButton = loginButton;
    this.progressBar = progressBar;
    this.rightMarginGuideline = rightMarginGuideline;
    this.subText = subText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root is detached and has no parent layout params; the
   * caller must attach it.
   */
  @NonNull
  public static LayoutOrganisationLoginBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout resource differs from the signup sheet's, while the child ids checked in bind are
   * the same values. The inflater never attaches the root itself.
   */
  @NonNull
  public static LayoutOrganisationLoginBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(-2096889830, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind stops at the first missing child in lookup order. For example, if editPhoneNo and subText
   * are both missing, id still holds editPhoneNo's value at the break, so only editPhoneNo is
   * named in the exception.
   */
  @NonNull
  public static LayoutOrganisationLoginBottomsheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another class fails with a
      // ClassCastException before any missing child can be reported.
      ConstraintLayout contextLoginLayoutBottomSheet = (ConstraintLayout) rootView;

      id = -2096955350;
      ConstraintLayout contextLoginLayoutBottomSheetMain = ViewBindings.findChildViewById(rootView, id);
      if (contextLoginLayoutBottomSheetMain == null) {
        break missingId;
      }

      id = -2096955337;
      AppCompatEditText editPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNo == null) {
        break missingId;
      }

      id = -2096955330;
      View fragOtpEnter = ViewBindings.findChildViewById(rootView, id);
      if (fragOtpEnter == null) {
        break missingId;
      }
      // The container's presence is checked first; FragEnterOtpBinding.bind then binds the views
      // inside it.
      FragEnterOtpBinding binding_fragOtpEnter = FragEnterOtpBinding.bind(fragOtpEnter);

      id = -2096955295;
      ImageView imgCross = ViewBindings.findChildViewById(rootView, id);
      if (imgCross == null) {
        break missingId;
      }

      id = -2096955280;
      TextView labelMobileNoBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (labelMobileNoBottomSheet == null) {
        break missingId;
      }

      id = -2096955271;
      RelativeLayout layoutCodePhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCodePhoneNo == null) {
        break missingId;
      }

      id = -2096955264;
      RelativeLayout layoutOtpWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtpWhatsApp == null) {
        break missingId;
      }

      id = -2096955257;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = -2096955254;
      ImageView lockButton = ViewBindings.findChildViewById(rootView, id);
      if (lockButton == null) {
        break missingId;
      }

      id = -2096955251;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = -2096955217;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = -2096955203;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = -2096955191;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = -2096955176;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast again here and passed twice, once as rootView and once as
      // contextLoginLayoutBottomSheet.
      return new LayoutOrganisationLoginBottomsheetBinding((ConstraintLayout) rootView,
          contextLoginLayoutBottomSheet, contextLoginLayoutBottomSheetMain, editPhoneNo,
          binding_fragOtpEnter, imgCross, labelMobileNoBottomSheet, layoutCodePhoneNo,
          layoutOtpWhatsApp, leftMarginGuideline, lockButton, loginButton, progressBar,
          rightMarginGuideline, subText, titleText);
    }
    // id still holds the value of the lookup that broke out of the block, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
