/*
 * Bridges JavaScript login screens to native sign-in flows: Facebook, Google, TrueCaller, a
 * CyveRia referral screen and OTP auto-read from SMS. Each JS-facing method stores the JS callback
 * in a per-flow field, records the login kind in loginType, logs an analytics event and starts the
 * native flow. The host, reached through socialLoginCallBack, later calls back into the listener
 * methods here, which answer the stored callback. saveLoginResponse then saves the server's login
 * data and uses loginType, so it must follow the login flow that produced it. An SMS receiver
 * registered after OTP permission is granted is held against the activity it was registered on and
 * released when the host is destroyed.
 */
package in.redbus.android.React.ReactNativeBridge;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.auth.api.Auth;
import com.truecaller.android.sdk.TrueProfile;

import in.redbus.android.App;
import in.redbus.android.InitSDKs;
import in.redbus.android.R;
import in.redbus.android.React.ReactGPlusCallBack;
import in.redbus.android.React.ReactOTPPermission;
import in.redbus.android.React.ReactSocialLoginCallBack;
import in.redbus.android.React.TrueCallerCallBack;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.events.Events;
import in.redbus.android.notification.GCMUtils;
import in.redbus.android.receiver.OTPReceiver;
import in.redbus.android.referral.AVInitListener;
import in.redbus.android.referral.AVUserDetails;
import in.redbus.android.referral.ReferralController;
import in.redbus.android.root.Model;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.L;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * React Native module exposed to JS as "SocialLogin". It holds one pending JS callback per flow:
 * Facebook, Google, TrueCaller, CyveRia and OTP. Calling a flow again replaces its stored
 * callback, so only the latest caller is answered.
 */
@EvdezoInclude
public class ReactSocialLogin extends ReactContextBaseJavaModule implements ReactGPlusCallBack, ReactOTPPermission.ReactOTPPermissionCallback, TrueCallerCallBack, OTPReceiver.OTPReceiverListener, AVInitListener, LifecycleEventListener {

    private Callback gPluscallback;
    /**
     * Request code passed to startActivityForResult for the Google sign-in intent; the result
     * returns to the activity under this code.
     */
    public static final int RC_SIGN_IN = 9001;

    /**
     * Each Callback field belongs to one flow and is overwritten whenever that flow starts again;
     * listener methods answer whatever callback is stored at that moment.
     */
    private Callback facebookCallback;
    private Callback appviralitycallback;
    /**
     * Shared by the permission reply, by registerForAutoRead and by every OTP read from SMS, so
     * one JS callback receives both the boolean permission result and OTP strings.
     */
    private Callback otpPermissionCallback;
    private ReactSocialLoginCallBack socialLoginCallBack;
    private ReactOTPPermission reactOtpPermission;
    private Callback trueCallerCallback;
    /**
     * The receiver and the activity it was registered on are kept together, so unregistering uses
     * the same activity even if the current activity has changed since.
     */
    private OTPReceiver otpReceiver;
    private Activity otpReceiverActivity;

    /**
     * Holds "Facebook", "Gmail" or "TrueCaller" for the most recently started flow, or null if
     * none was started; only saveLoginResponse reads it.
     */
    private String loginType;

    /**
     * Listens to host lifecycle events so onHostDestroy can release the SMS receiver.
     */
    public ReactSocialLogin(ReactApplicationContext reactContext, ReactSocialLoginCallBack socialLoginCallBack, ReactOTPPermission reactOtpPermission) {
        super(reactContext);
        reactContext.addLifecycleEventListener(this);
        // Only a non-null socialLoginCallBack is kept, and reactOtpPermission is stored only in
        // that case too; here the module registers itself as the host's receiver for Google,
        // OTP-permission and TrueCaller results.
        if (socialLoginCallBack != null) {
            this.socialLoginCallBack = socialLoginCallBack;
            this.reactOtpPermission = reactOtpPermission;
            this.socialLoginCallBack.setGPlusCallBack(this);
            this.socialLoginCallBack.setOtpPermissionCallback(this);
            this.socialLoginCallBack.setTrueCallerCallBack(this);
        }

    }

    @Override
    public String getName() {
        // Every method first asks EvdezoCrashReporter for a patch. When one exists and does not
        // request callSuper, the patch runs instead of the body below.
        Patch patch = EvdezoCrashReporter.getPatch(ReactSocialLogin.class, "getName",null );
        if (patch != null && !patch.callSuper()) {
            // The patch's return value is cast to String and becomes the module name in place of
            // the fixed one.
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            // The name under which JavaScript reaches this module.
            return "SocialLogin";
        }
    }


    @ReactMethod
    public void FacebookLogin(final Callback callback) {
        Patch patch = EvdezoCrashReporter.getPatch(ReactSocialLogin.class, "FacebookLogin",Callback.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{callback})
                    .toPatchJoinPoint());
        } else {
            // loginType and the callback are stored before the login starts, so they are in place
            // when any result or a later saveLoginResponse arrives.
            this.loginType = "Facebook";
            facebookCallback = callback;
            // A new CallbackManager is made per attempt and handed to the host, the same manager
            // that registerCallback binds below.
            CallbackManager callbackManager = CallbackManager.Factory.create();
            socialLoginCallBack.setCallbackManager(callbackManager);
            sendEvent("Facebook");
            // A LoginButton that is never added to a layout is created on the current activity and
            // clicked in code, starting the Facebook login with the email read permission.
            LoginButton loginButton = new LoginButton(getCurrentActivity());
            loginButton.setReadPermissions("email");
            loginButton.performClick();
            LoginManager.getInstance().registerCallback(callbackManager,
                    new FacebookCallback() {
                        @Override
                        public void onSuccess(Object loginObj) {
                            // getClass() here is the anonymous callback class, so patches for
                            // these four methods are looked up under that class rather than under
                            // ReactSocialLogin.
                            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onSuccess",Object.class );
                            if (patch != null && !patch.callSuper()) {
                                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{loginObj})
                                        .toPatchJoinPoint());
                            } else {
                                LoginResult loginResult = (LoginResult) loginObj;
                                // The LoginResult is only cast and handed on; a() does not read
                                // it.
                                a(loginResult);
                            }
                        }

                        public void a(LoginResult loginResult) {
                            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a",LoginResult.class );
                            if (patch != null && !patch.callSuper()) {
                                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{loginResult})
                                        .toPatchJoinPoint());
                            } else {
                                // Success passes the token from AuthUtils as the first argument
                                // and null as the error, matching the (result, error) order the
                                // other flows use.
                                facebookCallback.invoke(AuthUtils.getFacebookAccessToken(), null);
                            }
                        }

                        @Override
                        public void onCancel() {
                            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onCancel",null );
                            if (patch != null && !patch.callSuper()) {
                                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                                        .toPatchJoinPoint());
                            } else {
                                // Cancel and error send the same (null, "error") pair, so
                                // JavaScript sees no difference between them.
                                facebookCallback.invoke(null, "error");
                            }
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onError",FacebookException.class );
                            if (patch != null && !patch.callSuper()) {
                                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{exception})
                                        .toPatchJoinPoint());
                            } else {
                                facebookCallback.invoke(null, "error");
                            }
                        }
                    });
        }
    }

    @ReactMethod
    public void GPlusLogin(Callback callback) {
        Patch patch = EvdezoCrashReporter.getPatch(ReactSocialLogin.class, "GPlusLogin",Callback.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{callback})
                    .toPatchJoinPoint());
        } else {
            // "Gmail" is what saveLoginResponse later matches to mark the account as a Google
            // login.
            this.loginType = "Gmail";
            gPluscallback = callback;
            sendEvent("Gmail");
            // The current activity is cast to RedbusActionBarActivity to reach its
            // mCredentialsApiClient; the result is delivered back through onGPlusSuccess or
            // onGPlusFailure.
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(((RedbusActionBarActivity)getCurrentActivity()).mCredentialsApiClient);
            getCurrentActivity().startActivityForResult(signInIntent, RC_SIGN_IN);
        }

    }

    @ReactMethod
    public void TruecallerLogin(Callback callback) {
        Patch patch = EvdezoCrashReporter.getPatch(ReactSocialLogin.class, "TruecallerLogin",Callback.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{callback})
                    .toPatchJoinPoint());
        } else {
            this.loginType = "TrueCaller";
            trueCallerCallback = callback;
            sendEvent("TrueCaller");
            // The profile request goes through the host, and the outcome comes back to
            // onTrueCallSuccess or onTrueCallFailure because the constructor registered this
            // module as its TrueCaller callback.
            socialLoginCallBack.fetchTrueCallerProfile();
        }
    }

    @ReactMethod
    public void saveLoginResponse(String obj, String authToken) {
        Patch patch = EvdezoCrashReporter.getPatch(ReactSocialLogin.class, "saveLoginResponse",String.class,String.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{obj,authToken})
                    .toPatchJoinPoint());
        } else {
            // obj is a JSON string that Gson parses into RBLoginResponse; each piece of data below
            // is read from that one parsed object.
            RBLoginResponse response = App.provideGson().fromJson(obj, RBLoginResponse.class);
            AuthUtils.savePrimaryEmail(response.getPrimaryEmail());
            AuthUtils.savePrimaryMobile(response.getPrimaryMobile());
            Model.savePrimaryPassengerData(response);
            App.setWalletActiveForUser(response.isWalletEnabled());
            // The auth token is saved before the login kind is set and before push registration
            // and the user id event run below.
            Utils.saveAuthToken(authToken);
            // "Facebook" must match exactly while "Gmail" ignores case; "TrueCaller", null and any
            // other value fall to the default login kind.
            if ("Facebook".equals(loginType)) {
                AuthUtils.setFacebookLoginType();
            } else if ("Gmail".equalsIgnoreCase(loginType)) {
                AuthUtils.setGoogleLoginType();
            } else {
                AuthUtils.setDefaultLoginType();
            }
            // Reports the push registration id held in Model once the user is signed in.
            GCMUtils.onRegistrationReceived(Model.getInstance().regID);
            Events.getInstance().sendUserId(response.getUserIdHash());
            // The user id hash is both sent as an event and stored under the "userIdHash"
            // preference key.
            SharedPreferenceManager.putString("userIdHash",response.getUserIdHash());
        }
    }

    @ReactMethod
    public void finishScreen() {
        Patch patch = EvdezoCrashReporter.getPatch(ReactSocialLogin.class, "finishScreen",null );
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            // The screen closes with true only if AuthUtils reports a signed-in user at this
            // moment, so calling this before saveLoginResponse reports false.
            socialLoginCallBack.finishWithResult(AuthUtils.isUserSignedIn());
        }
    }

    @ReactMethod
    public void setWalletEnabled() {
        Patch patch = EvdezoCrashReporter.getPatch(ReactSocialLogin.class, "setWalletEnabled",null );
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            // Sets the wallet flag to true unconditionally, unlike saveLoginResponse, which copies
            // it from the login response.
            App.setWalletActiveForUser(true);
        }
    }

    @ReactMethod
    public void intializeCyveRia(Callback callback) {
        Patch patch = EvdezoCrashReporter.getPatch(ReactSocialLogin.class, "intializeCyveRia",Callback.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{callback})
                    .toPatchJoinPoint());
        } else {
            // The callback is stored first because either branch below may reach
            // showGrowthHackScreen, which invokes it.
            this.appviralitycallback = callback;
            // First time: the SDK starts with an empty referral code and this module as listener,
            // and the screen waits for onAvInitAndCampaignSuccess or onAvInitAndCampaignError.
            if (!App.getCyveRiaSDKInit())
                InitSDKs.initCyveRia(getCurrentActivity(), ReferralController.buildReferralUser(""), this);
            else {
                // Already started: it is started again with the saved install referrer code and no
                // listener, then the screen is shown at once.
                InitSDKs.initCyveRia(getCurrentActivity(), ReferralController.buildReferralUser(App.getCyveRiaInstallReferrerDetails().getReferrerCode()), null);
                showGrowthHackScreen();
            }
        }
    }

    @ReactMethod
    public void askPermissionForAutoReadOTP(Callback otpPermissionCallback) {
        Patch patch = EvdezoCrashReporter.getPatch(ReactSocialLogin.class, "askPermissionForAutoReadOTP",Callback.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{otpPermissionCallback})
                    .toPatchJoinPoint());
        } else {
            // The reply arrives later through onPermissionGranted or onPermissionDenied, both of
            // which invoke this stored callback.
            this.otpPermissionCallback = otpPermissionCallback;
            reactOtpPermission.askAutoReadOTPPermission(1);
        }
    }

    @ReactMethod
    public void registerForAutoRead(Callback otpPermissionCallback) {
        Patch patch = EvdezoCrashReporter.getPatch(ReactSocialLogin.class, "registerForAutoRead",Callback.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{otpPermissionCallback})
                    .toPatchJoinPoint());
        } else {
            // Only replaces the callback that receives later OTPs; it neither asks for permission
            // nor registers the receiver.
            this.otpPermissionCallback = otpPermissionCallback;
        }
    }

    private void showGrowthHackScreen() {
        Patch patch = EvdezoCrashReporter.getPatch(ReactSocialLogin.class, "showGrowthHackScreen",null );
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            // Reads the CyveRia user details held by App at the moment the screen is shown,
            // whichever init path led here.
            AVUserDetails userDetails = App.getAvUserDetails();
            // Without CyveRia user details, a generic error is shown and the screen closes
            // with false. Otherwise JS receives the user key, referral code and share URL, in that
            // order.
            if (userDetails == null) {
                // The activity is read twice, once for the message target and once for the string
                // resource.
                L.showMessage(getCurrentActivity(), getCurrentActivity().getString(R.string.something_went_wrong));
                socialLoginCallBack.finishWithResult(false);
            } else {
                // The stored CyveRia callback is answered with three separate arguments rather
                // than one object.
                appviralitycallback.invoke(userDetails.getUserKey(),userDetails.getReferralCode(),userDetails.getShareUrl());
            }
        }
    }

    @Override
    public void onGPlusSuccess(String profile) {
        Patch patch = EvdezoCrashReporter.getPatch(ReactSocialLogin.class, "onGPlusSuccess",String.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{profile})
                    .toPatchJoinPoint());
        } else {
            // Same (result, error) order as the Facebook flow: the profile string with a null
            // error.
            gPluscallback.invoke(profile, null);
        }

    }

    @Override
    public void onGPlusFailure() {
        Patch patch = EvdezoCrashReporter.getPatch(ReactSocialLogin.class, "onGPlusFailure",null );
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            // Failure sends (null, "error"), the same pair the Facebook flow uses.
            gPluscallback.invoke(null, "error");
        }

    }

    /**
     * Both success and error of the CyveRia init lead to the same screen check, which handles
     * missing user details itself.
     */
    @Override
    public void onAvInitAndCampaignSuccess() {
        Patch patch = EvdezoCrashReporter.getPatch(ReactSocialLogin.class, "onAvInitAndCampaignSuccess",null );
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            showGrowthHackScreen();
        }
    }

    @Override
    public void onAvInitAndCampaignError() {
        Patch patch = EvdezoCrashReporter.getPatch(ReactSocialLogin.class, "onAvInitAndCampaignError",null );
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            showGrowthHackScreen();
        }
    }


    @Override
    public void onPermissionGranted() {
        Patch patch = EvdezoCrashReporter.getPatch(ReactSocialLogin.class, "onPermissionGranted",null );
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            // The receiver is registered before JavaScript learns of the grant, so an OTP SMS
            // arriving right after the reply is already caught.
            registerOTPListner();
            finishCallback(true);
        }

    }

    @Override
    public void onPermissionDenied() {
        Patch patch = EvdezoCrashReporter.getPatch(ReactSocialLogin.class, "onPermissionDenied",null );
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            // A denial answers false and registers no receiver.
            finishCallback(false);
        }

    }

    private void finishCallback(boolean permission){
        Patch patch = EvdezoCrashReporter.getPatch(ReactSocialLogin.class, "finishCallback",boolean.class );
        if (patch != null && !patch.callSuper()) {
            // The primitive is boxed with new Boolean because the patch takes its arguments as an
            // Object array.
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Boolean(permission)})
                    .toPatchJoinPoint());
        } else {
            // The same callback later also receives OTP strings from onOTPReceived.
            otpPermissionCallback.invoke(permission);
        }

    }

    private void registerOTPListner(){
        Patch patch = EvdezoCrashReporter.getPatch(ReactSocialLogin.class, "registerOTPListner",null );
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            // Each call replaces any earlier receiver with a new one on the current activity,
            // listening for the SMS_RECEIVED broadcast.
            unregisterOTPListener();
            otpReceiver = new OTPReceiver();
            otpReceiver.setListener(this);
            IntentFilter intentFilter = new IntentFilter();
            // Listens for the platform's incoming-SMS broadcast; OTPReceiver, not this module,
            // pulls the OTP out of the message.
            intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
            otpReceiverActivity = getCurrentActivity();
            // The receiver is registered on the activity rather than the application context,
            // which is why that activity is kept for the later unregister.
            otpReceiverActivity.registerReceiver(otpReceiver,intentFilter);
        }

    }

    private void unregisterOTPListener() {
        // Unregisters only when both a receiver and its activity are held; either way both fields
        // are cleared, so repeated calls do nothing further.
        if (otpReceiver != null && otpReceiverActivity != null) {
            otpReceiverActivity.unregisterReceiver(otpReceiver);
        }
        otpReceiver = null;
        otpReceiverActivity = null;
    }

    /**
     * Resume and pause do nothing, so the SMS receiver stays registered while the host is paused.
     */
    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
        // Releases the SMS receiver when the host is destroyed, ending the registration made on
        // its activity.
        unregisterOTPListener();
    }

    @Override
    public void onOTPReceived(String otp) {
        Patch patch = EvdezoCrashReporter.getPatch(ReactSocialLogin.class, "onOTPReceived",String.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{otp})
                    .toPatchJoinPoint());
        } else {
            // The OTP is passed as one string argument to the shared permission callback.
            otpPermissionCallback.invoke(otp);
        }
    }

    @Override
    public void onTrueCallSuccess(TrueProfile trueProfile) {
        Patch patch = EvdezoCrashReporter.getPatch(ReactSocialLogin.class, "onTrueCallSuccess",TrueProfile.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{trueProfile})
                    .toPatchJoinPoint());
        } else {
            String mobileNumber = trueProfile.phoneNumber;
            String countryIsoCode = trueProfile.countryCode;
            // Only Indian numbers are accepted: country code "IN" and a number beginning "+91";
            // anything else gets (null, null, false).
            if ("IN".equalsIgnoreCase(countryIsoCode) && mobileNumber.startsWith("+91")) {
                // Since "+91" was already matched, this always holds, and substring(3) drops the
                // "+91", e.g. "+911234567890" becomes "1234567890".
                if (mobileNumber.startsWith("+"))
                    mobileNumber = mobileNumber.substring(3);
                // The ISD code comes from App rather than the profile, followed by the local
                // number and true.
                trueCallerCallback.invoke(App.getAppCountryISDCode(), mobileNumber,true);
            } else
                trueCallerCallback.invoke(null, null,false);
        }
    }

    @Override
    public void onTrueCallFailure(String errorMsg) {
        Patch patch = EvdezoCrashReporter.getPatch(ReactSocialLogin.class, "onTrueCallFailure",String.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{errorMsg})
                    .toPatchJoinPoint());
        } else {
            // Failure sends the same (null, null, false) reply as a non-Indian number, so
            // JavaScript cannot tell the two apart.
            trueCallerCallback.invoke(null, null,false);
        }
    }

    private void sendEvent(String eventName){
        Patch patch = EvdezoCrashReporter.getPatch(ReactSocialLogin.class, "sendEvent",String.class );
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{eventName})
                    .toPatchJoinPoint());
        } else {
            // The same login option is logged to one of two analytics events, picked by whether
            // the host reports OTP auto-read as permitted.
            if(socialLoginCallBack.isAutoReadPermitted())
                RBAnalyticsEventDispatcher.getInstance().getLoginEvents().sendLoginOptionEvent(eventName);
            else
                RBAnalyticsEventDispatcher.getInstance().getLoginEvents().sendLoginOptionEventWithoutAutoRead(eventName);
        }
    }
}
