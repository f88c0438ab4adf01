/*
 * Builds the request objects for login: sending an OTP, phone-number sign-in, password reset, the
 * user-exists check and sign-up. Each static method fills a RequestPOJO builder with an HTTP
 * method, a fixed endpoint URL, query parameters or a body and, for some, a response type. Each
 * one also adds an HttpHeaderInterceptor bound to the App instance. The methods only build the
 * request and do not send it.
 */
package in.redbus.android.login.network;

import com.google.gson.JsonObject;

import in.redbus.android.App;
import in.redbus.android.data.objects.personalisation.LoginRequest;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.data.objects.personalisation.SignUpRequest;
import in.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor;
import in.redbus.networkmodule.HTTPRequestMethod;
import in.redbus.networkmodule.RequestPOJO;

import java.util.HashMap;
import java.util.Map;

public class LoginRequestmanager {

    /**
     * The endpoint URLs are computed once at class load by the private methods below; static
     * initializers may call static methods declared later.
     */
    private static final String existsUrl = existsUrl();
    private static final String sendOtpUrl = sendOtpUrl();
    private static final String signInUrl = signInUrl();
    private static final String signUpUrl = signUpUrl();
    private static final String forgotPasswordUrl = forgotPasswordUrl();

    /**
     * Sends phoneCode, mobile and the WhatsApp opt-in flag as GET query parameters, with the
     * boolean boxed into the map. No response type is set, so the builder and the result are raw
     * types.
     */
    public static RequestPOJO doOTPRequest(final String phoneCode, final String mobile, final boolean whatsAppOptIn){
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("phoneCode",phoneCode);
        queryParams.put("mobile",mobile);
        queryParams.put("whatsAppOptIn",whatsAppOptIn);
        return new RequestPOJO.Builder(HTTPRequestMethod.GET,sendOtpUrl)
                .addQueryParams(queryParams)
                .addInterceptor(new HttpHeaderInterceptor(App.getInstance()))
                .build();
    }

    public static RequestPOJO<RBLoginResponse> doPhoneNumberLogin(final LoginRequest loginRequest){
        return new RequestPOJO.Builder<RBLoginResponse>(HTTPRequestMethod.POST, signInUrl)
                .addRequestBody(loginRequest)
                .addResponseTypeInstance(RBLoginResponse.class)
                .addInterceptor(new HttpHeaderInterceptor(App.getInstance()))
                .build();
    }

    /**
     * The email goes as a query parameter although the method is POST; there is no body.
     */
    public static RequestPOJO forgetPassword(final String emailId) {
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("emailId",emailId);
        return new RequestPOJO.Builder(HTTPRequestMethod.POST,forgotPasswordUrl)
                .addQueryParams(queryParams)
                .addInterceptor(new HttpHeaderInterceptor(App.getInstance()))
                .build();
    }

    /**
     * The caller's map is used unchanged as the query parameters, and the reply is parsed as a
     * Gson JsonObject.
     */
    public static RequestPOJO<JsonObject> isUserExist(Map<String,Object> queryParams){
        return new RequestPOJO.Builder<JsonObject>(HTTPRequestMethod.GET,existsUrl)
                .addResponseTypeInstance(JsonObject.class)
                .addQueryParams(queryParams)
                .addInterceptor(new HttpHeaderInterceptor(App.getInstance()))
                .build();
    }

    /**
     * Works like doPhoneNumberLogin but posts a SignUpRequest to the sign-up endpoint, which uses
     * a v2 path while the other endpoints use v1.
     */
    public static RequestPOJO<RBLoginResponse> signUpUser(final SignUpRequest signUpRequest){
        return new RequestPOJO.Builder<RBLoginResponse>(HTTPRequestMethod.POST,signUpUrl)
                .addRequestBody(signUpRequest)
                .addResponseTypeInstance(RBLoginResponse.class)
                .addInterceptor(new HttpHeaderInterceptor(App.getInstance()))
                .build();
    }

    private static String sendOtpUrl() {
        return "https://api.example/api/User/v1/SendOtp";
    }

    private static String signInUrl() {
        return "https://api.example/api/User/v1/SignIn";
    }

    private static String signUpUrl() {
        return "https://api.example/api/User/v2/SignUp";
    }

    private static String existsUrl() {
        return "https://api.example/api/User/v1/Exists";
    }
    private static String forgotPasswordUrl() {
        return "https://api.example/api/User/v1/ForgotPassword";
    }
}
