/*
 * Wraps the frag_contextual_signuplogin layout. inflate inflates it and passes the root to bind,
 * which resolves thirty-one views and two included layouts by id and returns one object that holds
 * them in final fields beside the root. loginBanner and prefillReferral are bindings themselves,
 * made by calling bind on the view found at their ids, so an exception from their bind also stops
 * this one. The first failed lookup ends bind with a NullPointerException naming that id, and bind
 * returns a binding only once every lookup has passed. getRoot exposes the ConstraintLayout root.
 */
package my.com.prilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.prilaria.R;

public final class FragContextualSignuploginBinding implements ViewBinding {
    /**
     * Typed as plain View because its lookup asks for no narrower class, so callers must cast for
     * widget-specific calls.
     */
    @NonNull
    public final View borderReferral;

    /**
     * A second ConstraintLayout, found by id under the root and kept in a field separate from
     * rootView.
     */
    @NonNull
    public final ConstraintLayout contextLoginLayout;

    /**
     * editPhoneNo and editReferral are AppCompatEditText views, so their text is read through
     * getText, which returns an Editable rather than a String.
     */
    @NonNull
    public final AppCompatEditText editPhoneNo;

    @NonNull
    public final AppCompatEditText editReferral;

    @NonNull
    public final TextView haveReferralCodeText;

    @NonNull
    public final ImageView imgDownMark;

    /**
     * imgFbButton and imgGoogleButton are ImageButtons, while imgSms, imgWhatsapp and imgDownMark
     * are plain ImageViews; the field types follow the classes named at each lookup in bind.
     */
    @NonNull
    public final ImageButton imgFbButton;

    @NonNull
    public final ImageButton imgGoogleButton;

    @NonNull
    public final ImageView imgSms;

    @NonNull
    public final ImageView imgWhatsapp;

    @NonNull
    public final TextView labelFbVerification;

    @NonNull
    public final TextView labelGoogleVerification;

    @NonNull
    public final TextView labelOr;

    /**
     * The RelativeLayout and LinearLayout fields are containers found by id; each is a separate
     * lookup, so one missing container fails bind even when its children exist elsewhere in the
     * tree.
     */
    @NonNull
    public final RelativeLayout layoutCodePhoneNo;

    @NonNull
    public final RelativeLayout layoutFbButton;

    @NonNull
    public final RelativeLayout layoutGoogleButton;

    @NonNull
    public final LinearLayout layoutGoogleButtonContent;

    @NonNull
    public final RelativeLayout layoutOtpSms;

    @NonNull
    public final RelativeLayout layoutOtpWhatsApp;

    @NonNull
    public final RelativeLayout layoutSocialLogin;

    /**
     * leftMarginGuideline and rightMarginGuideline are ConstraintLayout Guidelines, helper views
     * that are not drawn and serve only as anchors for constraints.
     */
    @NonNull
    public final Guideline leftMarginGuideline;

    /**
     * Not a view but a nested binding whose root is the view found at R.id.login_banner; reach
     * that view through loginBanner.getRoot().
     */
    @NonNull
    public final LoginBannerBinding loginBanner;

    /**
     * loginButtonSms and loginButtonWhatsApp are typed as TextView, so only TextView methods are
     * available on them without a cast.
     */
    @NonNull
    public final TextView loginButtonSms;

    @NonNull
    public final TextView loginButtonWhatsApp;

    /**
     * A ComposeView, which shows nothing until content is given to it through setContent.
     */
    @NonNull
    public final ComposeView loginContextMessageView;

    /**
     * A nested binding built like loginBanner, from the view found at R.id.prefill_referral.
     */
    @NonNull
    public final PrefillReferralLayoutBinding prefillReferral;

    @NonNull
    public final Guideline rightMarginGuideline;

    @NonNull
    public final NestedScrollView scrollViewLogin;

    /**
     * switchConsent is a SwitchCompat whose checked state is read with isChecked; its label
     * switchConsentText is a separate TextView field.
     */
    @NonNull
    public final SwitchCompat switchConsent;

    @NonNull
    public final TextView switchConsentText;

    @NonNull
    public final TextView textCountryCode;

    @NonNull
    public final TextView txtTerms;

    @NonNull
    public final ImageView whatsappconsent;

    /**
     * The root returned by getRoot; it is set from the view that was passed to bind or inflated by
     * inflate.
     */
    @NonNull
    public final ConstraintLayout rootView;

    public FragContextualSignuploginBinding(@NonNull ConstraintLayout rootView,
            @NonNull View borderReferral, @NonNull ConstraintLayout contextLoginLayout,
            @NonNull AppCompatEditText editPhoneNo, @NonNull AppCompatEditText editReferral,
            @NonNull TextView haveReferralCodeText, @NonNull ImageView imgDownMark,
            @NonNull ImageButton imgFbButton, @NonNull ImageButton imgGoogleButton,
            @NonNull ImageView imgSms, @NonNull ImageView imgWhatsapp,
            @NonNull TextView labelFbVerification, @NonNull TextView labelGoogleVerification,
            @NonNull TextView labelOr, @NonNull RelativeLayout layoutCodePhoneNo,
            @NonNull RelativeLayout layoutFbButton, @NonNull RelativeLayout layoutGoogleButton,
            @NonNull LinearLayout layoutGoogleButtonContent,
            @NonNull RelativeLayout layoutOtpSms, @NonNull RelativeLayout layoutOtpWhatsApp,
            @NonNull RelativeLayout layoutSocialLogin, @NonNull Guideline leftMarginGuideline,
            @NonNull LoginBannerBinding loginBanner, @NonNull TextView loginButtonSms,
            @NonNull TextView loginButtonWhatsApp,
            @NonNull ComposeView loginContextMessageView,
            @NonNull PrefillReferralLayoutBinding prefillReferral,
            @NonNull Guideline rightMarginGuideline, @NonNull NestedScrollView scrollViewLogin,
            @NonNull SwitchCompat switchConsent, @NonNull TextView switchConsentText,
            @NonNull TextView textCountryCode, @NonNull TextView txtTerms,
            @NonNull ImageView whatsappconsent) {
        this.rootView = rootView;
        this.borderReferral = borderReferral;
        this.contextLoginLayout = contextLoginLayout;
        this.editPhoneNo = editPhoneNo;
        this.editReferral = editReferral;
        this.haveReferralCodeText = haveReferralCodeText;
        this.imgDownMark = imgDownMark;
        this.imgFbButton = imgFbButton;
        this.imgGoogleButton = imgGoogleButton;
        this.imgSms = imgSms;
        this.imgWhatsapp = imgWhatsapp;
        this.labelFbVerification = labelFbVerification;
        this.labelGoogleVerification = labelGoogleVerification;
        this.labelOr = labelOr;
        this.layoutCodePhoneNo = layoutCodePhoneNo;
        this.layoutFbButton = layoutFbButton;
        this.layoutGoogleButton = layoutGoogleButton;
        this.layoutGoogleButtonContent = layoutGoogleButtonContent;
        this.layoutOtpSms = layoutOtpSms;
        this.layoutOtpWhatsApp = layoutOtpWhatsApp;
        this.layoutSocialLogin = layoutSocialLogin;
        this.leftMarginGuideline = leftMarginGuideline;
        this.loginBanner = loginBanner;
        this.loginButtonSms = loginButtonSms;
        this.loginButtonWhatsApp = loginButtonWhatsApp;
        this.loginContextMessageView = loginContextMessageView;
        this.prefillReferral = prefillReferral;
        this.rightMarginGuideline = rightMarginGuideline;
        this.scrollViewLogin = scrollViewLogin;
        this.switchConsent = switchConsent;
        this.switchConsentText = switchConsentText;
        this.textCountryCode = textCountryCode;
        this.txtTerms = txtTerms;
        this.whatsappconsent = whatsappconsent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragContextualSignuploginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragContextualSignuploginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view below still gives the root layout params from
        // parent; attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.frag_contextual_signuplogin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragContextualSignuploginBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            // Lookups run in field order and the first null wins: if both border_referral and
            // txt_terms are missing, the message names border_referral and nothing after it is
            // looked up.
            id = R.id.border_referral;
            View borderReferral = ViewBindings.findChildViewById(rootView, id);
            if (borderReferral == null) {
                break missingId;
            }

            id = R.id.context_login_layout;
            // Each typed local takes the lookup result cast to its declared class, so a view that
            // has this id but another class fails here with ClassCastException rather than with
            // the missing-id message.
            ConstraintLayout contextLoginLayout = ViewBindings.findChildViewById(rootView, id);
            if (contextLoginLayout == null) {
                break missingId;
            }

            id = R.id.edit_phone_no;
            AppCompatEditText editPhoneNo = ViewBindings.findChildViewById(rootView, id);
            if (editPhoneNo == null) {
                break missingId;
            }

            id = R.id.edit_referral;
            AppCompatEditText editReferral = ViewBindings.findChildViewById(rootView, id);
            if (editReferral == null) {
                break missingId;
            }

            id = R.id.have_referral_code_text;
            TextView haveReferralCodeText = ViewBindings.findChildViewById(rootView, id);
            if (haveReferralCodeText == null) {
                break missingId;
            }

            id = R.id.img_down_mark;
            ImageView imgDownMark = ViewBindings.findChildViewById(rootView, id);
            if (imgDownMark == null) {
                break missingId;
            }

            id = R.id.img_fb_button;
            ImageButton imgFbButton = ViewBindings.findChildViewById(rootView, id);
            if (imgFbButton == null) {
                break missingId;
            }

            id = R.id.img_google_button;
            ImageButton imgGoogleButton = ViewBindings.findChildViewById(rootView, id);
            if (imgGoogleButton == null) {
                break missingId;
            }

            id = R.id.img_sms;
            ImageView imgSms = ViewBindings.findChildViewById(rootView, id);
            if (imgSms == null) {
                break missingId;
            }

            id = R.id.img_whatsapp;
            ImageView imgWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (imgWhatsapp == null) {
                break missingId;
            }

            id = R.id.label_fb_verification;
            TextView labelFbVerification = ViewBindings.findChildViewById(rootView, id);
            if (labelFbVerification == null) {
                break missingId;
            }

            id = R.id.label_google_verification;
            TextView labelGoogleVerification = ViewBindings.findChildViewById(rootView, id);
            if (labelGoogleVerification == null) {
                break missingId;
            }

            id = R.id.label_or;
            TextView labelOr = ViewBindings.findChildViewById(rootView, id);
            if (labelOr == null) {
                break missingId;
            }

            id = R.id.layout_code_phone_no;
            // layoutCodePhoneNo and the other containers below are checked one by one, in the same
            // order as their fields.
            RelativeLayout layoutCodePhoneNo = ViewBindings.findChildViewById(rootView, id);
            if (layoutCodePhoneNo == null) {
                break missingId;
            }

            id = R.id.layout_fb_button;
            RelativeLayout layoutFbButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutFbButton == null) {
                break missingId;
            }

            id = R.id.layout_google_button;
            RelativeLayout layoutGoogleButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutGoogleButton == null) {
                break missingId;
            }

            id = R.id.layout_google_button_content;
            LinearLayout layoutGoogleButtonContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutGoogleButtonContent == null) {
                break missingId;
            }

            id = R.id.layout_otp_sms;
            RelativeLayout layoutOtpSms = ViewBindings.findChildViewById(rootView, id);
            if (layoutOtpSms == null) {
                break missingId;
            }

            id = R.id.layout_otp_whatsApp;
            // The ids for layoutOtpWhatsApp, loginButtonWhatsApp and similar lookups use mixed
            // case exactly as declared in R.id, and these Java names follow them.
            RelativeLayout layoutOtpWhatsApp = ViewBindings.findChildViewById(rootView, id);
            if (layoutOtpWhatsApp == null) {
                break missingId;
            }

            id = R.id.layout_social_login;
            RelativeLayout layoutSocialLogin = ViewBindings.findChildViewById(rootView, id);
            if (layoutSocialLogin == null) {
                break missingId;
            }

            id = R.id.left_margin_guideline;
            Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftMarginGuideline == null) {
                break missingId;
            }

            id = R.id.login_banner;
            // Looked up as plain View because this step only checks that the included layout
            // exists; LoginBannerBinding.bind supplies the typed access.
            View loginBanner = ViewBindings.findChildViewById(rootView, id);
            if (loginBanner == null) {
                break missingId;
            }
            // This nested bind runs before the later ids are checked, so any exception it throws
            // propagates out of this method before a missing id further down could be reported.
            LoginBannerBinding binding_loginBanner = LoginBannerBinding.bind(loginBanner);

            id = R.id.login_button_sms;
            TextView loginButtonSms = ViewBindings.findChildViewById(rootView, id);
            if (loginButtonSms == null) {
                break missingId;
            }

            id = R.id.login_button_whatsApp;
            TextView loginButtonWhatsApp = ViewBindings.findChildViewById(rootView, id);
            if (loginButtonWhatsApp == null) {
                break missingId;
            }

            id = R.id.login_context_message_view;
            ComposeView loginContextMessageView = ViewBindings.findChildViewById(rootView, id);
            if (loginContextMessageView == null) {
                break missingId;
            }

            id = R.id.prefill_referral;
            // Like loginBanner, only the presence of this view is checked here before it is handed
            // to its own binding.
            View prefillReferral = ViewBindings.findChildViewById(rootView, id);
            if (prefillReferral == null) {
                break missingId;
            }
            // Like the banner, this runs before the remaining lookups, and an exception from
            // PrefillReferralLayoutBinding.bind leaves this method at once.
            PrefillReferralLayoutBinding binding_prefillReferral = PrefillReferralLayoutBinding.bind(prefillReferral);

            id = R.id.right_margin_guideline;
            Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
            if (rightMarginGuideline == null) {
                break missingId;
            }

            id = R.id.scroll_view_login;
            // scrollViewLogin is a NestedScrollView, which can take part in nested scrolling with
            // a scrolling parent or child.
            NestedScrollView scrollViewLogin = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewLogin == null) {
                break missingId;
            }

            id = R.id.switch_consent;
            SwitchCompat switchConsent = ViewBindings.findChildViewById(rootView, id);
            if (switchConsent == null) {
                break missingId;
            }

            id = R.id.switch_consent_text;
            TextView switchConsentText = ViewBindings.findChildViewById(rootView, id);
            if (switchConsentText == null) {
                break missingId;
            }

            id = R.id.text_country_code;
            TextView textCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (textCountryCode == null) {
                break missingId;
            }

            id = R.id.txt_terms;
            TextView txtTerms = ViewBindings.findChildViewById(rootView, id);
            if (txtTerms == null) {
                break missingId;
            }

            // This is the last lookup, so reaching the return below means all thirty-three ids
            // resolved.
            id = R.id.whatsappconsent;
            ImageView whatsappconsent = ViewBindings.findChildViewById(rootView, id);
            if (whatsappconsent == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only after every lookup passes, so a root of
            // another class fails here with ClassCastException; the nested bindings are passed in
            // place of their raw views.
            return new FragContextualSignuploginBinding((ConstraintLayout) rootView,
                    borderReferral, contextLoginLayout, editPhoneNo, editReferral,
                    haveReferralCodeText, imgDownMark, imgFbButton, imgGoogleButton, imgSms,
                    imgWhatsapp, labelFbVerification, labelGoogleVerification, labelOr,
                    layoutCodePhoneNo, layoutFbButton, layoutGoogleButton,
                    layoutGoogleButtonContent, layoutOtpSms, layoutOtpWhatsApp,
                    layoutSocialLogin, leftMarginGuideline, binding_loginBanner, loginButtonSms,
                    loginButtonWhatsApp, loginContextMessageView, binding_prefillReferral,
                    rightMarginGuideline, scrollViewLogin, switchConsent, switchConsentText,
                    textCountryCode, txtTerms, whatsappconsent);
        }
        // id still holds the lookup that failed, and getResourceName turns it into a name in
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException, so callers that want to handle it must
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
