/*
 * Sends login and sign-up analytics events through the shared AnalyticsEngine instance. Each
 * method builds a fresh HashMap of properties, or none, and pushes it under a fixed event name.
 * Login and sign-up methods share the constant event names and type keys declared as fields. For
 * the mobile-number paths the type value is fixed; for the social paths the caller's login type is
 * sent.
 */
package in.redbus.android.analytics.bus;

import com.lorralin.analytics.AnalyticsEngine;

import java.util.HashMap;
import java.util.Map;

public class ReactLoginEvents {

    /**
     * Shared by both mobile and social login events, so the two differ only in the LoginType
     * value.
     */
    private final String loginEventName = "LoginEvent";
    private final String loginTypeKey ="LoginType";
    private final String mobileNumberTypeValue = "MobileNumberType";

    public void sendMobileNumberLoginEvent() {
        Map<String, Object> loginEventProperties = new HashMap<>();
        loginEventProperties.put(loginTypeKey, mobileNumberTypeValue);
        AnalyticsEngine.Companion.getInstance().pushEvent(loginEventName, loginEventProperties);
    }

    /**
     * Declared here but also used by sendSocialSiginUpEvent below.
     */
    private final String signUpEventName = "SignUpEvent";
    private final String signUpTypeKey ="SignUpType";

    public void sendMobileNumberSiginUpEvent(boolean isReferenceCodeSet) {
        Map<String, Object> signUpEventProperties = new HashMap<>();
        signUpEventProperties.put(signUpTypeKey, mobileNumberTypeValue);
        // The boolean goes in as an autoboxed Boolean, beside SignUpType=MobileNumberType.
        signUpEventProperties.put("IsReferalUsed", isReferenceCodeSet);
        AnalyticsEngine.Companion.getInstance().pushEvent(signUpEventName, signUpEventProperties);
    }

    public void sendResendOTPEvent(){
        // Uses the pushEvent overload without a property map.
        AnalyticsEngine.Companion.getInstance().pushEvent("ResendOTPEvent");
    }

    public void sendTermsAndConditionsEvent(){
        AnalyticsEngine.Companion.getInstance().pushEvent("TermsAndConditionsEvent");
    }

    public void sendSocialSiginUpEvent(String loginType) {
        Map<String, Object> signUpEventProperties = new HashMap<>();
        // loginType is stored unchanged, so a null type is put into the map as a null value.
        signUpEventProperties.put(signUpTypeKey, loginType);
        AnalyticsEngine.Companion.getInstance().pushEvent(signUpEventName, signUpEventProperties);
    }

    public void sendSocialLoginEvent(String loginType) {
        Map<String, Object> loginEventProperties = new HashMap<>();
        loginEventProperties.put(loginTypeKey, loginType);
        AnalyticsEngine.Companion.getInstance().pushEvent(loginEventName, loginEventProperties);
    }

    public void sendLoginSuccessOrFailEvent(String failReason){
        Map<String, Object> signUpEventProperties = new HashMap<>();
        // A null reason leaves the map empty, so the event still fires but carries no failure
        // reason.
        if(failReason != null) {
            signUpEventProperties.put("LoginFailReason", failReason);
        }
        AnalyticsEngine.Companion.getInstance().pushEvent("LoginResultEvent", signUpEventProperties);
    }

    public void sendSignUpSuccessOrFailEvent(String failReason){
        Map<String, Object> signUpEventProperties = new HashMap<>();
        // Same rule as the login result: only a non-null reason adds SignUpFailReason.
        if(failReason != null) {
            signUpEventProperties.put("SignUpFailReason", failReason);
        }
        AnalyticsEngine.Companion.getInstance().pushEvent("SignUpResultEvent", signUpEventProperties);
    }
}
