/*
 * Gives typed access to the views of the frag_enter_otp layout. Callers get an instance from
 * either inflate method, which inflates that layout and hands it to bind, or from bind on a tree
 * inflated elsewhere. bind resolves twenty-two required ids in a fixed order and wraps the
 * login_banner view in a LoginBannerBinding. It then looks up four more ids whose absence only
 * leaves their fields null. The first required id that cannot be found stops binding with an
 * exception naming it, so a partly filled binding is never returned.
 */
package my.com.prilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.auth.login.PinEntryEditText;
import my.com.prilaria.R;

/**
 * Every field is public, final and set once by the constructor. A binding therefore describes only
 * the view tree it was built from, and a layout inflated again needs a new binding to reach its
 * views.
 */
public final class FragEnterOtpBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ScrollView, so the layout's root
   * element must be one.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final PinEntryEditText editOtp;

  @NonNull
  public final TextView editPhoneNumber;

  /**
   * Guidelines only position other views in a ConstraintLayout, yet bind treats them like any
   * other required view and fails if one is absent.
   */
  @NonNull
  public final Guideline guidelineMid;

  @NonNull
  public final ImageView imgCallMark;

  @NonNull
  public final ImageView imgDownMark;

  @NonNull
  public final TextView labelEnterOtp;

  @NonNull
  public final TextView labelMobileNo;

  @NonNull
  public final TextView labelReferralCode;

  @NonNull
  public final LinearLayout layoutResendOtpCall;

  @NonNull
  public final LinearLayout layoutResendOtpSms;

  @NonNull
  public final RelativeLayout layoutVerifyOtp;

  @NonNull
  public final Guideline leftMarginGuideline;

  /**
   * Held as a binding built by LoginBannerBinding.bind from the view with id login_banner, not as
   * that view itself.
   */
  @NonNull
  public final LoginBannerBinding loginBanner;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView resendMessageTV;

  @NonNull
  public final TextView resendOtpCtaCall;

  @NonNull
  public final TextView resendOtpCtaSms;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final TextView textPhoneNo;

  @NonNull
  public final TextView textReferralCode;

  @NonNull
  public final TextView textVerifyOtp;

  /**
   * A host for Compose content. Nothing in this class sets that content.
   */
  @NonNull
  public final ComposeView whatsappMessageView;

  // Views of the OTP-channel variant of frag_enter_otp (LoginSignUpScreenBottomSheet toggles them);
  // null where the inflated layout lacks them.
  @Nullable
  public final TextView resendCodeSubtitle;

  @Nullable
  public final TextView deliveryMethodPrompt;

  /**
   * Typed as plain View, so callers get only View operations, such as visibility changes, unless
   * they cast.
   */
  @Nullable
  public final View callOtpContainer;

  @Nullable
  public final View resendOtpContainers;

  public FragEnterOtpBinding(@NonNull ScrollView rootView, @NonNull PinEntryEditText editOtp,
      @NonNull TextView editPhoneNumber, @NonNull Guideline guidelineMid,
      @NonNull ImageView imgCallMark, @NonNull ImageView imgDownMark,
      @NonNull TextView labelEnterOtp, @NonNull TextView labelMobileNo,
      @NonNull TextView labelReferralCode, @NonNull LinearLayout layoutResendOtpCall,
      @NonNull LinearLayout layoutResendOtpSms, @NonNull RelativeLayout layoutVerifyOtp,
      @NonNull Guideline leftMarginGuideline, @NonNull LoginBannerBinding loginBanner,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView resendMessageTV,
      @NonNull TextView resendOtpCtaCall, @NonNull TextView resendOtpCtaSms,
      @NonNull Guideline rightMarginGuideline, @NonNull TextView textPhoneNo,
      @NonNull TextView textReferralCode, @NonNull TextView textVerifyOtp,
      @NonNull ComposeView whatsappMessageView, @Nullable TextView resendCodeSubtitle,
      @Nullable TextView deliveryMethodPrompt, @Nullable View callOtpContainer,
      @Nullable View resendOtpContainers) {
    this.rootView = rootView;
    this.editOtp = editOtp;
    this.editPhoneNumber = editPhoneNumber;
    this.guidelineMid = guidelineMid;
    this.imgCallMark = imgCallMark;
    this.imgDownMark = imgDownMark;
    this.labelEnterOtp = labelEnterOtp;
    this.labelMobileNo = labelMobileNo;
    this.labelReferralCode = labelReferralCode;
    this.layoutResendOtpCall = layoutResendOtpCall;
    this.layoutResendOtpSms = layoutResendOtpSms;
    this.layoutVerifyOtp = layoutVerifyOtp;
    this.leftMarginGuideline = leftMarginGuideline;
    this.loginBanner = loginBanner;
    this.parentLayout = parentLayout;
    this.resendMessageTV = resendMessageTV;
    this.resendOtpCtaCall = resendOtpCtaCall;
    this.resendOtpCtaSms = resendOtpCtaSms;
    this.rightMarginGuideline = rightMarginGuideline;
    this.textPhoneNo = textPhoneNo;
    this.textReferralCode = textReferralCode;
    this.textVerifyOtp = textVerifyOtp;
    this.whatsappMessageView = whatsappMessageView;
    this.resendCodeSubtitle = resendCodeSubtitle;
    this.deliveryMethodPrompt = deliveryMethodPrompt;
    this.callOtpContainer = callOtpContainer;
    this.resendOtpContainers = resendOtpContainers;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragEnterOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is attached nowhere.
    // The caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEnterOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attach false, and the view is added by hand below when asked.
    // Passing parent still lets the inflater build layout params suited to it. If attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.frag_enter_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the view has been added, so if bind throws for a missing id, the inflated
    // view stays inside parent.
    return bind(root);
  }

  @NonNull
  public static FragEnterOtpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // Example: if edit_otp is found but edit_phone_number is not, id still holds
    // R.id.edit_phone_number when the break leaves the block. The return at the end of the block
    // is then skipped.
    missingId: {
      id = R.id.edit_otp;
      // The result type is inferred from the local variable. A view that has this id but a
      // different class therefore fails here with ClassCastException, not with the missing-view
      // error.
      PinEntryEditText editOtp = ViewBindings.findChildViewById(rootView, id);
      if (editOtp == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      TextView editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.guideline_mid;
      Guideline guidelineMid = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMid == null) {
        break missingId;
      }

      id = R.id.img_call_mark;
      ImageView imgCallMark = ViewBindings.findChildViewById(rootView, id);
      if (imgCallMark == null) {
        break missingId;
      }

      id = R.id.img_down_mark;
      ImageView imgDownMark = ViewBindings.findChildViewById(rootView, id);
      if (imgDownMark == null) {
        break missingId;
      }

      id = R.id.label_enter_otp;
      TextView labelEnterOtp = ViewBindings.findChildViewById(rootView, id);
      if (labelEnterOtp == null) {
        break missingId;
      }

      id = R.id.label_mobile_no;
      TextView labelMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (labelMobileNo == null) {
        break missingId;
      }

      id = R.id.label_referral_code;
      TextView labelReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (labelReferralCode == null) {
        break missingId;
      }

      id = R.id.layout_resend_otp_call;
      LinearLayout layoutResendOtpCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutResendOtpCall == null) {
        break missingId;
      }

      id = R.id.layout_resend_otp_sms;
      LinearLayout layoutResendOtpSms = ViewBindings.findChildViewById(rootView, id);
      if (layoutResendOtpSms == null) {
        break missingId;
      }

      id = R.id.layout_verify_otp;
      RelativeLayout layoutVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerifyOtp == null) {
        break missingId;
      }

      id = R.id.left_margin_guideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.login_banner;
      // Only a plain View is needed, since it goes straight to LoginBannerBinding.bind.
      View loginBanner = ViewBindings.findChildViewById(rootView, id);
      if (loginBanner == null) {
        break missingId;
      }
      // Runs as soon as the banner is found, before parent_layout and the later ids are checked.
      // Any exception from the banner's own binding therefore surfaces ahead of a missing-view
      // error for those ids.
      LoginBannerBinding binding_loginBanner = LoginBannerBinding.bind(loginBanner);

      id = R.id.parent_layout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.resend_message_t_v;
      TextView resendMessageTV = ViewBindings.findChildViewById(rootView, id);
      if (resendMessageTV == null) {
        break missingId;
      }

      id = R.id.resend_otp_cta_call;
      TextView resendOtpCtaCall = ViewBindings.findChildViewById(rootView, id);
      if (resendOtpCtaCall == null) {
        break missingId;
      }

      id = R.id.resend_otp_cta_sms;
      TextView resendOtpCtaSms = ViewBindings.findChildViewById(rootView, id);
      if (resendOtpCtaSms == null) {
        break missingId;
      }

      id = R.id.right_margin_guideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.text_phone_no;
      TextView textPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneNo == null) {
        break missingId;
      }

      id = R.id.text_referral_code;
      TextView textReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (textReferralCode == null) {
        break missingId;
      }

      id = R.id.text_verify_otp;
      TextView textVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (textVerifyOtp == null) {
        break missingId;
      }

      id = R.id.whatsapp_message_view;
      ComposeView whatsappMessageView = ViewBindings.findChildViewById(rootView, id);
      if (whatsappMessageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView, even when every id was
      // found. The four trailing lookups have no null check, so those views may be absent without
      // failing binding and reach the constructor as null.
      return new FragEnterOtpBinding((ScrollView) rootView, editOtp, editPhoneNumber, guidelineMid,
          imgCallMark, imgDownMark, labelEnterOtp, labelMobileNo, labelReferralCode,
          layoutResendOtpCall, layoutResendOtpSms, layoutVerifyOtp, leftMarginGuideline,
          binding_loginBanner, parentLayout, resendMessageTV, resendOtpCtaCall, resendOtpCtaSms,
          rightMarginGuideline, textPhoneNo, textReferralCode, textVerifyOtp, whatsappMessageView,
          ViewBindings.findChildViewById(rootView, R.id.resend_code_subtitle),
          ViewBindings.findChildViewById(rootView, R.id.delivery_method_prompt),
          ViewBindings.findChildViewById(rootView, R.id.call_otp_container),
          ViewBindings.findChildViewById(rootView, R.id.resend_otp_containers));
    }
    // getResourceName turns the numeric id into its readable name, of the form package:id/entry,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException, so a caller catching that type also catches a missing
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
