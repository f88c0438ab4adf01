/*
 * Lets callers register Google, Facebook, OTP-permission and Truecaller callbacks with the login
 * host, finish it with a result, ask whether SMS auto-read is allowed and request a Truecaller
 * profile.
 */
package in.redbus.android.React;

import com.facebook.CallbackManager;

public interface ReactSocialLoginCallBack {
    void setGPlusCallBack(ReactGPlusCallBack gPlusCallBack);

    void setCallbackManager(CallbackManager callbackManager);

    void setOtpPermissionCallback(ReactOTPPermission.ReactOTPPermissionCallback otpPermissionCallback);

    void setTrueCallerCallBack(TrueCallerCallBack trueCallerCallBack);

    void finishWithResult(boolean resultOk);

    boolean isAutoReadPermitted();

    void fetchTrueCallerProfile();
}
