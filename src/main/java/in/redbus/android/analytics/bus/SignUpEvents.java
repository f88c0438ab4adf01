/*
 * Each method pushes one named event through the analytics engine singleton. Events without data
 * go through push, and those with data pass a one- or two-entry map from EventParams.of. The
 * resend events come in pairs of overloads that share an event name: one is bare and the other
 * adds the attempt number and channel.
 */
package in.redbus.android.analytics.bus;

import in.redbus.android.analytics.EventParams;

import com.lorralin.analytics.AnalyticsEngine;

/**
 * Sign-in and sign-up funnel analytics of the bus login screens: method chosen, proceed and resend
 * taps on the number and OTP steps, errors, and the contextual (campaign) login sheet.
 */
public class SignUpEvents {

    /**
     * The helper is static and stateless, so every instance sends the same events.
     */
    private static void push(String eventName) {
        AnalyticsEngine.Companion.getInstance().pushEvent(eventName);
    }

    public void sendBusSignUpMethodEvent(String method) {
        AnalyticsEngine.Companion.getInstance().pushEvent("busSignUpMethod", EventParams.of("method", method));
    }

    public void sendBusSignUpEmailProceedEvent() {
        push("busSignUpEmailProceed");
    }

    public void sendBusSignUpProceed() {
        push("busSignUpProceed");
    }

    public void sendBusSignUpTandCEvent() {
        push("busSignUpTandC");
    }

    public void sendBusSignUpTermsAndConditionsEvent() {
        push("busSignUpTermsAndConditions");
    }

    public void sendBusSignUpFOrgotPWDSubmit() {
        push("busSignUpForgotPasswordSubmit");
    }

    public void sendBusSignUpOTPProceedEvent() {
        push("busSignUpOTPProceed");
    }

    public void sendBusSignUpOTPResendEvent() {
        push("busSignUpOTPResend");
    }

    /**
     * attempt is boxed to an Integer in the map. For example, attempt 2 over channel "SMS" gives
     * {attempt=2, channel=SMS} under the same event name as the bare overload.
     */
    public void sendBusSignUpOTPResendEvent(int attempt, String channel) {
        AnalyticsEngine.Companion.getInstance().pushEvent("busSignUpOTPResend", EventParams.of("attempt", attempt, "channel", channel));
    }

    /**
     * The error text goes under "error" exactly as given. The sign-in variant below uses its own
     * event name with the same key.
     */
    public void sendBusSignUpErrorEvent(String error) {
        AnalyticsEngine.Companion.getInstance().pushEvent("busSignUpError", EventParams.of("error", error));
    }

    public void sendBusSignInMobNumberProceedEvent() {
        push("busSignInMobNumberProceed");
    }

    public void sendBusSignInWhatsAppProceedEvent() {
        push("busSignInWhatsAppProceed");
    }

    public void sendBusSignInOtpProceed() {
        push("busSignInOtpProceed");
    }

    public void sendBusSignInOtpResend() {
        push("busSignInOtpResend");
    }

    /**
     * Has the same shape as the sign-up resend overload, but uses the sign-in event name.
     */
    public void sendBusSignInOtpResend(int attempt, String channel) {
        AnalyticsEngine.Companion.getInstance().pushEvent("busSignInOtpResend", EventParams.of("attempt", attempt, "channel", channel));
    }

    public void sendBusSignInErrorEvent(String error) {
        AnalyticsEngine.Companion.getInstance().pushEvent("busSignInError", EventParams.of("error", error));
    }

    public void sendReferralCodeEnteredEvent() {
        push("referralCodeEntered");
    }

    /**
     * The three contextual-login events share the campaignName key. The tap event adds
     * referralCode and the status event adds status as a second entry.
     */
    public void sendContextualLoginDisplayEvent(String campaignName) {
        AnalyticsEngine.Companion.getInstance().pushEvent("contextualLoginDisplay", EventParams.of("campaignName", campaignName));
    }

    public void sendContextualLoginTapEvent(String campaignName, String referralCode) {
        AnalyticsEngine.Companion.getInstance().pushEvent("contextualLoginTap", EventParams.of("campaignName", campaignName, "referralCode", referralCode));
    }

    public void sendContextualLoginStatusEvent(String campaignName, String status) {
        AnalyticsEngine.Companion.getInstance().pushEvent("contextualLoginStatus", EventParams.of("campaignName", campaignName, "status", status));
    }
}
