/*
 * Binds the login and signup bottom sheet layout so callers can reach the phone field, consent
 * switch, login button, progress bar and nested OTP panel without their own lookups. Both inflate
 * overloads end in bind, and callers may also call bind directly on a root that is already
 * inflated. bind looks up nineteen required children by id in a fixed order. It either returns a
 * binding with every field set or throws for the first child it cannot find, so no field is ever
 * null. The OTP views are reached through a nested FragEnterOtpBinding rather than through fields
 * of this class.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The public constructor stores its arguments without any checks. bind is the path that ensures
 * each argument is a non-null view of the declared type, so code that calls the constructor
 * directly must keep that rule itself.
 */
public final class LayoutLoginSignupBottomsheetBinding implements ViewBinding {
  /**
   * This holds the same object as contextLoginLayoutBottomSheet, because bind passes the inflated
   * root for both, so the root is reachable under two names.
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
   * This is the binding for the included OTP layout, built from the view found under its id. Its
   * child views are reached through this object, not through fields of this class.
   */
  @NonNull
  public final FragEnterOtpBinding fragOtpEnter;

  @NonNull
  public final ImageView imgCross;

  @NonNull
  public final ImageView imgDownMark;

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
  public final SwitchCompat switchConsent;

  @NonNull
  public final TextView switchConsentText;

  @NonNull
  public final TextView textCountryCode;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView whatsappConsent;

  public LayoutLoginSignupBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contextLoginLayoutBottomSheet,
      @NonNull ConstraintLayout contextLoginLayoutBottomSheetMain,
      @NonNull AppCompatEditText editPhoneNo, @NonNull FragEnterOtpBinding fragOtpEnter,
      @NonNull ImageView imgCross, @NonNull ImageView imgDownMark,
      @NonNull TextView labelMobileNoBottomSheet, @NonNull RelativeLayout layoutCodePhoneNo,
      @NonNull RelativeLayout layoutOtpWhatsApp, @NonNull Guideline leftMarginGuideline,
      @NonNull ImageView lockButton, @NonNull TextView loginButton, @NonNull ProgressBar progressBar,
      @NonNull Guideline rightMarginGuideline, @NonNull TextView subText,
      @NonNull SwitchCompat switchConsent, @NonNull TextView switchConsentText,
      @NonNull TextView textCountryCode, @NonNull TextView titleText,
      @NonNull ImageView whatsappConsent) {
    this.rootView = rootView;
    this.contextLoginLayoutBottomSheet = contextLoginLayoutBottomSheet;
    this.contextLoginLayoutBottomSheetMain = contextLoginLayoutBottomSheetMain;
    this.editPhoneNo = editPhoneNo;
    this.fragOtpEnter = fragOtpEnter;
    this.imgCross = imgCross;
    this.imgDownMark = imgDownMark;
    this.labelMobileNoBottomSheet = labelMobileNoBottomSheet;
    this.layoutCodePhoneNo = layoutCodePhoneNo;
    this.layoutOtpWhatsApp = layoutOtpWhatsApp;
    this.leftMarginGuideline = leftMarginGuideline;
    this.lockButton = lockButton;
    this.loginButton = loginButton;
    this.progressBar = progressBar;
    this.rightMarginGuideline = rightMarginGuideline;
    this.subText = subText;
    this.switchConsent = switchConsent;
    this.switchConsentText = switchConsentText;
    this.textCountryCode = textCountryCode;
    this.titleText = titleText;
    this.whatsappConsent = whatsappConsent;
  }

  /**
   * The declared return type is ConstraintLayout rather than View, so callers can use layout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached to anything,
   * so the caller must add it to a view tree.
   */
  @NonNull
  public static LayoutLoginSignupBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater.inflate is always called with attach set to false, so the parent only supplies
   * layout params. Attaching, if asked for, is done separately before bind runs on the root.
   */
  @NonNull
  public static LayoutLoginSignupBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(-2096889831, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind checks the children in a fixed order and stops at the first one missing. For example, if
   * both imgCross and titleText are absent, the imgCross lookup breaks out first and id keeps
   * imgCross's value. The exception then names imgCross and never titleText.
   */
  @NonNull
  public static LayoutLoginSignupBottomsheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // The root itself serves as contextLoginLayoutBottomSheet, so it is not looked up. A root
      // that is not a ConstraintLayout fails this cast with a ClassCastException before any child
      // lookup runs.
      ConstraintLayout contextLoginLayoutBottomSheet = (ConstraintLayout) rootView;

      id = -2096955350;
      // findChildViewById searches the root's descendants, not the root itself. The result is
      // assigned to a typed local, so a view of another class under this id throws
      // ClassCastException instead of taking the missing-view path.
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
      // Only the OTP container's presence is checked here; FragEnterOtpBinding.bind resolves its
      // children. The constructor receives the nested binding, not the raw view.
      FragEnterOtpBinding binding_fragOtpEnter = FragEnterOtpBinding.bind(fragOtpEnter);

      id = -2096955295;
      ImageView imgCross = ViewBindings.findChildViewById(rootView, id);
      if (imgCross == null) {
        break missingId;
      }

      id = -2096955294;
      ImageView imgDownMark = ViewBindings.findChildViewById(rootView, id);
      if (imgDownMark == null) {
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

      id = -2096955187;
      SwitchCompat switchConsent = ViewBindings.findChildViewById(rootView, id);
      if (switchConsent == null) {
        break missingId;
      }

      id = -2096955188;
      TextView switchConsentText = ViewBindings.findChildViewById(rootView, id);
      if (switchConsentText == null) {
        break missingId;
      }

      id = -2096955184;
      TextView textCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (textCountryCode == null) {
        break missingId;
      }

      id = -2096955176;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = -2096955162;
      ImageView whatsappConsent = ViewBindings.findChildViewById(rootView, id);
      if (whatsappConsent == null) {
        break missingId;
      }

      // This line is reached only when all nineteen lookups succeed. The root is cast again and
      // passed both as rootView and as contextLoginLayoutBottomSheet.
      return new LayoutLoginSignupBottomsheetBinding((ConstraintLayout) rootView,
          contextLoginLayoutBottomSheet, contextLoginLayoutBottomSheetMain, editPhoneNo,
          binding_fragOtpEnter, imgCross, imgDownMark, labelMobileNoBottomSheet, layoutCodePhoneNo,
          layoutOtpWhatsApp, leftMarginGuideline, lockButton, loginButton, progressBar,
          rightMarginGuideline, subText, switchConsent, switchConsentText, textCountryCode,
          titleText, whatsappConsent);
    }
    // This line is reached only through a break, with id holding the first missing view's id.
    // getResourceName turns that id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised here, at bind time, so a layout that lacks a required view
    // fails at once instead of at the first later use of an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
