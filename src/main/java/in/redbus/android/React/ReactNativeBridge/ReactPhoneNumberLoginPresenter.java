/*
 * Drives phone-number OTP sign-in for a React Native screen. React calls isUserExists first, which
 * looks up the number. For a known number it asks for a permission and then sends the OTP; for a
 * 404 it marks the user for sign-up and sends the OTP at once. An SMS receiver listens for the
 * code and hands it to React, or React passes one in through loginWithOTP; login or loginWithOTP
 * then calls the sign-up or the login endpoint depending on the flag set during the lookup. Phone
 * fields, OTP, flag and the latest React callback are shared instance state, so isUserExists must
 * run before the other methods.
 */
package in.redbus.android.React.ReactNativeBridge;

import android.app.Activity;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.personalisation.LoginRequest;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.data.objects.personalisation.SignUpRequest;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.LoginNetworkManager;
import in.redbus.android.receiver.OTPReceiver;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.reactivex.disposables.CompositeDisposable;

import java.io.UnsupportedEncodingException;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Login presenter class which extends ReactContextBaseJavaModule and is exposed to React under the name "NumberVerifier".
 * This class is responsible for login operations.
 * Login operations can be
 * 1) To check if the Phone number exists in the database or not.
 * 2) To send the OTP to the user's phone.
 * 3) To log in or register the user
 */
@EvdezoInclude
public class ReactPhoneNumberLoginPresenter extends ReactContextBaseJavaModule implements
        ActivityLifeCycleCallback, PermissionCallback, OTPReceiver.OTPReceiverListener {

    /**
     * Filled by the App.getAppComponent().inject call in the constructor; every network step goes
     * through it.
     */
    @Inject
    LoginNetworkManager loginManager;

    private final ActivityWrapper activityWrapper;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Only the callback from the most recent React call is kept, so each later reply (errors,
     * received OTP, success) goes to whichever React method ran last.
     */
    private Callback callback;

    /**
     * Country code with every plus sign removed by isUserExists, so later Integer.parseInt calls
     * see only the digits, e.g. "+91" becomes "91".
     */
    private String phCode;

    private String phNumber;

    /**
     * Filled either by the SMS receiver or by loginWithOTP; proceedWithLogin refuses to continue
     * while it is null or blank.
     */
    private String otp;

    /**
     * Chooses registerUser over loginUser in loginOrRegister.
     */
    private boolean isSignUP;

    /**
     * Kept together with receiverActivity so the receiver is unregistered from the same activity
     * it was registered on.
     */
    private OTPReceiver otpReceiver;

    private Activity receiverActivity;

    public ReactPhoneNumberLoginPresenter(ReactApplicationContext reactContext, ActivityWrapper activityWrapper) {
        super(reactContext);
        this.activityWrapper = activityWrapper;
        // Permission and lifecycle callbacks are hooked up only when a wrapper is supplied;
        // without them onGranted, onDenied and onActivityDestroy are never driven by the wrapper.
        if (activityWrapper != null)
            setCallBacks();
        // Injection must happen before any React method runs, since they all use loginManager.
        App.getAppComponent().inject(this);
    }

    private void setCallBacks() {
        activityWrapper.setPermissionCallback(this);
        activityWrapper.setActivityLifeCycleCallBack(this);
    }

    @Override
    public String getName() {
        // React Native exposes the module to JavaScript under this name, e.g.
        // NativeModules.NumberVerifier.
        return "NumberVerifier";
    }

    /**
     * This method gets called from React, to check if the user exists in the database
     */
    @ReactMethod
    public void isUserExists(String countryCode, String phNumber, final Callback callback) {
        this.callback = callback;
        this.phNumber = phNumber;
        this.phCode = countryCode.replace("+", "");
        this.isSignUP = false;
        // Clearing the OTP here stops a code received for an earlier number from being reused by
        // login.
        this.otp = null;
        compositeDisposable.add(loginManager.checkUserExists("", phCode, phNumber).subscribeWith(new NetworkCallSingleObserver() {
            @Override
            public void onCallSuccess(Object response) {
                onUserExistsChecked((JSONObject) response);
            }

            public void onUserExistsChecked(JSONObject result) {
                // The permission result comes back through onGranted or onDenied, and both go on
                // to makeOTPCall, so the OTP is sent either way.
                activityWrapper.askPermission(1);
            }

            @Override
            public void onNetworkError(NetworkErrorType networkErrorType) {
                // 404 means the number is not registered yet, so sign the user up
                if (networkErrorType.getStatusErrorCode() == 404) {
                    // isUserExists sets this back to false for each new lookup, so only this
                    // number's login goes through registerUser.
                    isSignUP = true;
                    makeOTPCall();
                } else {
                    // Failure here reaches React as a single empty-string argument, unlike the
                    // other paths, which pass a message and false.
                    callback.invoke("");
                }
            }

            @Override
            public void onNoInternet() {
                callback.invoke("");
            }
        }));
    }

    /**
     * This method gets called from React, to make the user log in
     */
    @ReactMethod
    public void login(Callback callback) {
        this.callback = callback;
        proceedWithLogin();
    }

    /**
     * This method gets called from react, when the user enters the received otp manually and clicks on login button
     */
    @ReactMethod
    public void loginWithOTP(String otp, Callback callback) {
        this.callback = callback;
        this.otp = otp;
        proceedWithLogin();
    }


    /**
     * This method gets called from React, when the user clicks on resend OTP and the OTP gets resent.
     */

    @ReactMethod
    public void resendOTP(Callback callback) {
        this.callback = callback;
        // Both values are set only by isUserExists, so a resend before any lookup falls into the
        // else branch.
        if (phCode != null && phNumber != null) {
            fetchOTP();
        } else {
            callback.invoke("Unable to resend the OTP", false);
            Toast.makeText(getCurrentActivity(), getCurrentActivity().getString(R.string.resend_otp_fail), Toast.LENGTH_SHORT).show();
            Crashlytics.log(Log.ERROR, "RESEND OTP", "Phone number or phcode is null for resend OTP");
        }
    }

    private void proceedWithLogin() {
        // Covers login() being called before any SMS arrived, as well as empty or whitespace input
        // from loginWithOTP.
        if (otp == null || otp.trim().isEmpty()) {
            callback.invoke("Please enter the OTP", false);
        } else {
            loginOrRegister();
        }
    }

    //To decide if the user should be registered or logged in
    private void loginOrRegister() {
        if (isSignUP) {
            registerUser();
        } else {
            loginUser();
        }
    }

    //Registers the SMS receiver and requests the OTP
    private void makeOTPCall() {
        registerSMSReceiver();
        fetchOTP();
    }

    //Register the SMS receiver to get the OTP from the incoming SMS
    private void registerSMSReceiver() {
        // Unregistering first keeps at most one receiver registered even when OTPs are requested
        // repeatedly.
        unregisterSMSReceiver();
        otpReceiver = new OTPReceiver();
        otpReceiver.setOtpListener(ReactPhoneNumberLoginPresenter.this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // The activity is stored because unregisterReceiver must be called on the same context
        // that registered the receiver.
        receiverActivity = getCurrentActivity();
        receiverActivity.registerReceiver(otpReceiver, intentFilter);
    }

    private void unregisterSMSReceiver() {
        if (otpReceiver != null && receiverActivity != null) {
            receiverActivity.unregisterReceiver(otpReceiver);
        }
        otpReceiver = null;
        receiverActivity = null;
    }

    //Call to server to request the OTP
    private void fetchOTP() {
        compositeDisposable.add(loginManager.updatePassword(phCode, phNumber).subscribeWith(new NetworkCallSingleObserver() {
            @Override
            public void onCallSuccess(Object response) {
                // Success only shows a toast; React hears nothing until an SMS arrives or an error
                // occurs.
                showOtpSentToast((Void) response);
            }

            public void showOtpSentToast(Void result) {
                Toast.makeText(ReactPhoneNumberLoginPresenter.this.getCurrentActivity(), getCurrentActivity().getString(R.string.otp), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetworkError(NetworkErrorType networkErrorType) {
                callback.invoke(networkErrorType.getErrorMessageOrDeafult(App.getContext()), false);
            }

            @Override
            public void onNoInternet() {
                callback.invoke("No internet ", false);
            }
        }));
    }

    @Override
    public void onGranted() {
        makeOTPCall();
    }

    @Override
    public void onDenied() {
        makeOTPCall();
    }

    @Override
    public void onOTPReceived(String otp) {
        // Stored so a later login() can use it without React passing the code back.
        this.otp = otp;
        // React gets the code as the only argument, which it can show or submit through login().
        callback.invoke(otp);
    }

    private void registerUser() {

        compositeDisposable.add(loginManager.signUp(getRegisterRequestParams(otp)).subscribeWith(new NetworkCallSingleObserver() {
            @Override
            public void onCallSuccess(Object response) {
                onRegisterResponse((RBLoginResponse) response);
            }


            public void onRegisterResponse(RBLoginResponse result) {
                // Registration and login success both end in sendSuccessMessage, so React sees the
                // same ("", true) result either way.
                sendSuccessMessage();
            }

            @Override
            public void onNetworkError(NetworkErrorType networkErrorType) {
                callback.invoke(networkErrorType.getErrorMessageOrDeafult(App.getContext()), false);
            }

            @Override
            public void onNoInternet() {
                callback.invoke("Sorry, seems something went wrong. Please try after some time", false);
            }
        }));

    }


    private SignUpRequest getRegisterRequestParams(String otp) {
        SignUpRequest signUpRequest = new SignUpRequest();
        signUpRequest.setEmailId("");
        signUpRequest.setMobile(phNumber);

        // The checked encoding exception is only printed, in which case the password is left unset
        // on the request.
        try {
            String encodedPassword = Base64.encodeToString("".getBytes("utf-8"), Base64.DEFAULT);
            signUpRequest.setPassword(encodedPassword);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        signUpRequest.setOtp(otp);
        if (phCode.indexOf(43) > -1) {
            phCode = phCode.replaceFirst("\\+", "");
        }

        // Integer.parseInt throws NumberFormatException if phCode holds anything but an optionally
        // signed integer.
        signUpRequest.setPhoneCode(Integer.parseInt(phCode));
        return signUpRequest;
    }

    private void sendSuccessMessage() {
        Toast.makeText(getCurrentActivity(), getCurrentActivity().getString(R.string.sign_in_success), Toast.LENGTH_SHORT).show();
        // An empty message with true is the success signal; every failure path in the login and
        // sign-up flow passes false.
        callback.invoke("", true);
    }


    private void loginUser() {
        LoginRequest loginRequest = getLoginRequest(otp);
        compositeDisposable.add(loginManager.login(loginRequest, "").subscribeWith(new NetworkCallSingleObserver() {

            @Override
            public void onCallSuccess(Object response) {
                onLoginResponse((RBLoginResponse) response);
            }

            public void onLoginResponse(RBLoginResponse rbLoginResponse) {
                sendSuccessMessage();
            }

            @Override
            public void onNetworkError(NetworkErrorType networkErrorType) {
                callback.invoke(networkErrorType.getErrorMessageOrDeafult(App.getContext()), false);
            }

            @Override
            public void onNoInternet() {
                callback.invoke("No internet", false);
            }
        }));

    }

    @NonNull
    private LoginRequest getLoginRequest(String otp) {
        LoginRequest loginRequest = new LoginRequest();
        // Login is by mobile number and OTP, so password and social profile are left null.
        loginRequest.setLoginType("MobileNo");
        loginRequest.setMobile(phNumber);
        loginRequest.setOtp(otp);
        // Same parse as in sign-up: "91" becomes 91, and a non-numeric code throws here before any
        // request is made.
        loginRequest.setPhoneCode(Integer.parseInt(phCode));
        loginRequest.setPassword(null);
        loginRequest.setSocialProfile(null);
        return loginRequest;
    }

    @Override
    public void onActivityDestroy() {
        if (compositeDisposable != null)
            compositeDisposable.dispose();
        // Also clears both receiver fields, so a second destroy call unregisters nothing.
        unregisterSMSReceiver();
    }
}
