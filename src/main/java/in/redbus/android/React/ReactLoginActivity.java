/*
 * Hosts the React Native login and sign-up screen and connects it to native Google, Facebook,
 * Truecaller and SMS-permission flows. onCreate builds a ReactInstanceManager whose native package
 * receives this activity as both ReactSocialLoginCallBack and ReactOTPPermission, so callbacks can
 * be registered through the setters here. Activity results and Truecaller or permission events are
 * then routed to whichever callback was registered last. Lifecycle and back-button events are
 * forwarded to the React instance, and the screen ends through finishWithResult.
 */
package in.redbus.android.React;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.babisoft.ReactNativeLocalization.ReactNativeLocalizationPackage;
import com.crashlytics.android.Crashlytics;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.microsoft.codepush.react.CodePush;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueClient;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.React.ReactNativeBridge.NativeAPIPackager;
import in.redbus.android.events.BusEvents;
import in.redbus.android.root.Model;
import in.redbus.android.root.RedbusActionBarActivity;
import com.lorralin.core.utils.location.MPermission;
import com.lorralin.core.utils.location.MPermissionListener;
import in.redbus.android.util.PackageUtils;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class ReactLoginActivity extends RedbusActionBarActivity implements DefaultHardwareBackBtnHandler, ITrueCallback, ReactOTPPermission, ReactSocialLoginCallBack, MPermissionListener {

    /**
     * Created once in initReactView and shared by the root view, lifecycle forwarding and back
     * handling.
     */
    private ReactInstanceManager reactInstanceManager;
    private ProgressDialog progressDialog;
    /**
     * These callbacks arrive from outside through the ReactSocialLoginCallBack setters; each field
     * holds only the last one registered and is used by the matching result handler.
     */
    private ReactGPlusCallBack gPlusCallBack;
    private CallbackManager callbackManager;
    private ReactOTPPermissionCallback otpPermissionCallback;
    private TrueCallerCallBack trueCallerCallBack;
    private MPermission mPermission;
    /**
     * Stays null when Truecaller is not enabled, which fetchTrueCallerProfile and onActivityResult
     * check for.
     */
    private TrueClient trueClient;
    /**
     * Stays 0 unless the launching intent carries a flowId extra; read by createLaunchBundle and
     * isAutoReadPermitted.
     */
    private int flowId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Truecaller client is created only when the app is installed and the country feature
        // allows it; otherwise trueClient stays null.
        if(isTrueCallerEnabled())
            initTrueClient();

        initReactView();
        initProgressDialog();

        mPermission = new MPermission(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Every stop logs the Facebook LoginManager session out.
        if(null!=LoginManager.getInstance()) {
            LoginManager.getInstance().logOut();
        }
    }

    private void initTrueClient() {
        trueClient = new TrueClient(this, this);
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading_text));
    }

    private void initReactView(){
        ReactRootView rootView = new ReactRootView(this);
        NativeAPIPackager aPackage = new NativeAPIPackager();
        // Handing this activity to the native package lets that package pass it the social-login
        // and OTP callbacks; the casts only pick the interface type.
        aPackage.setSocialLoginCallBack((ReactSocialLoginCallBack) this);
        aPackage.setOtpPermission((ReactOTPPermission) this);
        // Developer support is off, so no dev server is used; the bundle path comes from CodePush,
        // with the packaged asset name also set.
        reactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setBundleAssetName("index.android.bundle")
                .setJSMainModuleName("index.android")
                .addPackage(new MainReactPackage())
                .addPackage(new CodePush("YOUR_CODEPUSH_DEPLOYMENT_KEY", getApplication(), false))
                .addPackage(aPackage)
                .addPackage(new ReactNativeLocalizationPackage())
                .setJSBundleFile(CodePush.getJSBundleFile())
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
        // The "redbus" component starts with the launch bundle as its initial props, so every
        // value from createLaunchBundle is fixed at start-up.
        rootView.startReactApplication(reactInstanceManager, "redbus", createLaunchBundle());
        setContentView(rootView);
        sendFlowEvent();
    }

    @NonNull
    private Bundle createLaunchBundle() {
        // Gathers app, device, locale and session values for the JavaScript side.
        Bundle launchOptions = new Bundle();
        // flowId is stored and passed on only when the extra exists; the default of 1 is never
        // used because hasExtra is checked first. Without the extra, no flowId key is sent and the
        // field stays 0.
        if(getIntent().hasExtra("flowId")){
            flowId = getIntent().getIntExtra("flowId", 1);
            launchOptions.putInt("flowId", flowId);
        }
        launchOptions.putString("appversion",String.valueOf(App.getVersionName()));
        launchOptions.putString("AppVersionCode",String.valueOf(App.getVersionNumber()));
        launchOptions.putString("DeviceId",Utils.getAndroidId());
        launchOptions.putString("regid",Model.getInstance().regID);
        launchOptions.putString("auth_token",Utils.getCertificateSHA1Fingerprint());
        launchOptions.putString("OSVersion",Build.VERSION.RELEASE+"");
        launchOptions.putString("Country",App.getAppCountry());
        launchOptions.putString("Country_Name",App.getAppCountryISO());
        launchOptions.putString("BusinessUnit", "BUS");
        launchOptions.putString("Channel_Name","MOBILE_APP");
        launchOptions.putString("auth_key","YOUR_AUTH_KEY");
        launchOptions.putString("Accept","application/json");
        launchOptions.putString("SelectedCurrency",App.getAppCurrencyName());
        launchOptions.putString("Currency",App.getAppDefaultCurrency());
        launchOptions.putString("Language",Utils.getCAPILanguageCode(App.getAppLanguage()));
        // A missing Pigeon device id is sent as an empty string rather than left out.
        launchOptions.putString("PigeonDID", SharedPreferenceManager.getCommonSharedPrefs().getString("PIGEON_DEVICEID", ""));
        // AuthToken is added only when one is stored, so the key is absent rather than null when
        // nothing is saved.
        String authToken = App.getCommonSharedPrefs().getString("AuthToken", null);
        if(authToken != null) {
            launchOptions.putString("AuthToken", authToken);
        }
        // Uses the same check as onCreate, so it matches whether trueClient was created.
        launchOptions.putBoolean("TrueCaller", isTrueCallerEnabled());
        launchOptions.putString("terms_conditions", App.getAppCountryURLs(3));
        return launchOptions;
    }

    /**
     * Example: flowId 0 sends LoginActivity; flowId 2, or no extra at all, sends SignUp, since the
     * fallback -1 is not 0.
     */
    private void sendFlowEvent() {
        // flowId 0 is the login flow, everything else is treated as sign-up
        if (getIntent().hasExtra("flowId") && getIntent().getIntExtra("flowId", -1) == 0) {
            BusEvents.sendScreenEvent("LoginActivity");
        } else {
            BusEvents.sendScreenEvent("SignUp");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause, resume and destroy are forwarded so the React host's lifecycle stays in step with
        // the activity.
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reactInstanceManager != null) {
            // Passing this as the back-button handler lets React fall back to
            // invokeDefaultOnBackPressed.
            reactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy(this);
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Called by React when a back press is not consumed; it goes straight to the base
        // handling, skipping the override below, which would send it back to React.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (reactInstanceManager != null) {
            // Back presses go to React first; the activity closes only through
            // invokeDefaultOnBackPressed.
            reactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setGPlusCallBack(ReactGPlusCallBack gPlusCallBack) {
        this.gPlusCallBack = gPlusCallBack;
    }

    @Override
    public void setCallbackManager(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }

    @Override
    public void setOtpPermissionCallback(ReactOTPPermission.ReactOTPPermissionCallback otpPermissionCallback) {
        this.otpPermissionCallback = otpPermissionCallback;
    }

    @Override
    public void setTrueCallerCallBack(TrueCallerCallBack trueCallerCallBack) {
        this.trueCallerCallBack = trueCallerCallBack;
    }

    @Override
    public boolean isAutoReadPermitted() {
        // Only flowId 2 permits SMS auto-read; with no flowId extra the field is 0 and this
        // returns false.
        return flowId == 2;
    }

    @Override
    public void finishWithResult(boolean resultOk) {
        // Reports the outcome to the caller that started this activity for a result, then closes
        // it.
        setResult(resultOk ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void fetchTrueCallerProfile() {
        // With Truecaller disabled trueClient is null; the request is logged to Crashlytics and
        // dropped, so trueCallerCallBack gets no reply.
        if (trueClient == null){
            Crashlytics.log("TrueCaller client cannot be null");
            return;
        }
        trueClient.getTruecallerUserProfile(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Google sign-in result
        if (requestCode == 9001) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only Google results reach super.onActivityResult.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result != null && result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();
                // A successful result with no account or id token counts as failure and returns
                // early, so Facebook and Truecaller never see it; every other Google outcome falls
                // through to them.
                if (acct != null && acct.getIdToken() != null)
                    gPlusCallBack.onGPlusSuccess(acct.getIdToken());
                else {
                    gPlusCallBack.onGPlusFailure();
                    return;
                }
            } else
                gPlusCallBack.onGPlusFailure();
        }

        // Every result, Google or not, is offered to Facebook and then Truecaller whenever they
        // exist.
        if(callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if(trueClient != null) {
            trueClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void askAutoReadOTPPermission(int code) {
        // Grants at once only when the code is OTPREQCODE and SMS permission is already held;
        // otherwise nothing is reported here, and any answer must come through onGranted or
        // onDenied.
        if (code == ReactOTPPermission.OTPREQCODE
                && mPermission.checkPermission(MPermission.Permission.SMS)) {
            otpPermissionCallback.onPermissionGranted();
        }
    }

    @Override
    public void onGranted(MPermission.Permission permission) {
        // MPermission was built with this activity, which is also its listener; both outcomes go
        // to the registered OTP callback whatever permission is named.
        otpPermissionCallback.onPermissionGranted();
    }

    @Override
    public void onDenied(MPermission.Permission permission) {
        otpPermissionCallback.onPermissionDenied();
    }

    private boolean isTrueCallerEnabled() {
        // Requires both an installed Truecaller package and the country feature flag.
        return PackageUtils.isPackageInstalled(this,"com.truecaller") && App.getCountryFeatures().isTrueCallerEnabled();
    }

    @Override
    public void onSuccesProfileShared(@NonNull TrueProfile trueProfile) {
        trueCallerCallBack.onTrueCallSuccess(trueProfile);
    }

    @Override
    public void onFailureProfileShared(@NonNull TrueError trueError) {
        // The TrueError detail is dropped; the callback always gets the same localized message.
        trueCallerCallBack.onTrueCallFailure(getString(R.string.failed_to_get_data_from_truecaller));
    }
}
