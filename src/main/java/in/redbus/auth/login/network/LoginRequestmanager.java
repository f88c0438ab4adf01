/*
 * Builds request descriptions for the login and account endpoints without sending them;
 * LoginNetworkManager executes them. Each endpoint URL is fixed once, at class load, by joining
 * the provider's cApiUrl base with a path. Every request gets an HttpHeaderInterceptor built on
 * the App instance. The methods differ only in HTTP method, query parameters, body, extra headers
 * and whether a response type is registered for parsing.
 */
package in.redbus.auth.login.network;

import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider;

import in.redbus.android.App;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.data.objects.personalisation.SignUpRequest;
import in.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.auth.login.dataobject.GetUserPhoneNumberResponse;
import in.redbus.auth.login.dataobject.LoginPromoResponse;
import in.redbus.auth.login.dataobject.ReactivateResp;
import in.redbus.auth.login.dataobject.UserExistResponse;
import in.redbus.networkmodule.HTTPRequestMethod;
import in.redbus.networkmodule.RequestPOJO;

import java.util.HashMap;

public class LoginRequestmanager {

    public static final String sendOtpUrl;
    public static final String signUpUrl;
    public static final String forgotPasswordUrl;
    public static final String contextualLoginBannerUrl;
    public static final String getUserByDeviceIdUrl;
    public static final String reactivateUserUrl;
    public static final String userExistsUrl;

    static {
        // The URLs are final and computed when the class loads, so RBUrlProvider must already know
        // cApiUrl before this class is first used. A later change to that base does not reach
        // these fields.
        RBUrlProvider provider = RBUrlProvider.INSTANCE;
        sendOtpUrl = provider.getUrl("cApiUrl") + "User/v1/SendOtp";
        userExistsUrl = provider.getUrl("cApiUrl") + "User/v1/Exists";
        signUpUrl = provider.getUrl("cApiUrl") + "User/v2/SignUp";
        forgotPasswordUrl = provider.getUrl("cApiUrl") + "User/v1/ForgotPassword";
        contextualLoginBannerUrl = provider.getUrl("cApiUrl") + "User/v1/ContextualLoginBanner";
        getUserByDeviceIdUrl = provider.getUrl("cApiUrl") + "User/v1/GetUserByDeviceId";
        reactivateUserUrl = provider.getUrl("cApiUrl") + "User/v1/ReactivateUser";
    }

    /**
     * All four values go as GET query parameters. No response type is registered, and the caller
     * consumes the result as BaseDTO.
     */
    public static RequestPOJO doOTPRequest(String countryCode, String phoneNumber, boolean enableWhatsAppNotification, int action) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneCode", countryCode);
        params.put("mobile", phoneNumber);
        params.put("whatsAppOptIn", enableWhatsAppNotification);
        params.put("otpType", action);

        RequestPOJO request = new RequestPOJO.Builder<>(HTTPRequestMethod.GET, sendOtpUrl)
                .addQueryParams(params)
                .addInterceptor(
                        new HttpHeaderInterceptor(App.getInstance())
                )
                .build();

        return request;
    }

    /**
     * featureId is the only query parameter, and the reply is parsed as LoginPromoResponse.
     */
    public static RequestPOJO<LoginPromoResponse> fetchLoginPromoCard(int featureId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("featureId",featureId);
        RequestPOJO requestPOJO = new RequestPOJO.Builder<LoginPromoResponse>(HTTPRequestMethod.GET,contextualLoginBannerUrl)
                .addQueryParams(params)
                .addResponseTypeInstance(LoginPromoResponse.class)
                .addInterceptor(new HttpHeaderInterceptor(App.getInstance())).build();
        return requestPOJO;
    }

    /**
     * Although the method is POST, the email travels as a query parameter named emailId and no
     * body is attached.
     */
    public static RequestPOJO forgetPassword(String email) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("emailId", email);


        RequestPOJO request = new RequestPOJO.Builder<>(HTTPRequestMethod.POST, forgotPasswordUrl)
                .addQueryParams(params)
                .addInterceptor(new
                        HttpHeaderInterceptor(App.getInstance())
                )
                .build();

        return request;
    }

    /**
     * Sends no query parameters or body, and the reply is parsed as GetUserPhoneNumberResponse.
     */
    public static RequestPOJO<GetUserPhoneNumberResponse> getUserPhoneNumber() {
        RequestPOJO request = new RequestPOJO.Builder<GetUserPhoneNumberResponse>(HTTPRequestMethod.GET, getUserByDeviceIdUrl)
                .addResponseTypeInstance(GetUserPhoneNumberResponse.class)
                .addInterceptor(
                        new HttpHeaderInterceptor(App.getInstance())
                )
                .build();
        return request;
    }

    /**
     * Uses PATCH with no body or parameters, and parses the reply as ReactivateResp.
     */
    public static RequestPOJO<ReactivateResp> reactivateUser() {
        RequestPOJO request = new RequestPOJO.Builder<ReactivateResp>(HTTPRequestMethod.PATCH, reactivateUserUrl)
                .addResponseTypeInstance(ReactivateResp.class)
                .addInterceptor(
                        new HttpHeaderInterceptor(App.getInstance())
                )
                .build();
        return request;
    }


    /**
     * Asks whether an account holds the number: the answer's Code is "10.9" when none does.
     */
    public static RequestPOJO<UserExistResponse> checkUserExists(String phoneCode, String mobile) {
        HashMap<String, Object> params = new HashMap<>();
        // Example: a phoneCode of "+91" is sent as "91". A null phoneCode throws
        // NullPointerException here.
        params.put("phoneCode", phoneCode.replace("+", ""));
        params.put("mobile", mobile);
        return new RequestPOJO.Builder<UserExistResponse>(HTTPRequestMethod.GET, userExistsUrl)
                .addQueryParams(params)
                .addResponseTypeInstance(UserExistResponse.class)
                .addInterceptor(new HttpHeaderInterceptor(App.getInstance()))
                .build();
    }

    public static RequestPOJO<RBLoginResponse> signUpUser(SignUpRequest signUpRequest) {
        HashMap<String, Object> headerMap = new HashMap<>();
        // The extra header is added only when the stored third-party channel equals BTT; otherwise
        // an empty header map is passed. Calling isEmpty requires getThirdPartySalesChannel to
        // return a non-null string.
        if (!SharedPreferenceManager.getThirdPartySalesChannel().isEmpty() &&
                SharedPreferenceManager.getThirdPartySalesChannel().equals("BTT"))
            headerMap.put("ThirdPartySalesChannel", "BTT");

        // The SignUpRequest object is attached as the POST body, and the reply is parsed as
        // RBLoginResponse.
        RequestPOJO request = new RequestPOJO.Builder<RBLoginResponse>(HTTPRequestMethod.POST, signUpUrl)
                .addRequestBody(signUpRequest) // signUpRequest object
                .addHeaders(headerMap)
                .addResponseTypeInstance(RBLoginResponse.class) //signup response object
                .addInterceptor(
                        new HttpHeaderInterceptor(App.getInstance())
                )
                .build();
        return request;
    }
}
