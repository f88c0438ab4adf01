/*
 * Runs the login and sign-up flow in one container, swapping screens into the login_top_fragment
 * slot based on intent extras read in onCreate. On success it sends the user either to the home
 * screen or back to the caller with a result. checkFromEvent is the common way to show a screen by
 * tag, and it pushes each one onto the back stack so onBackPressed can choose between popping and
 * finishing. Referral outcomes arrive as EventBus events, delivered only between onStart and
 * onStop while registered. Login and registration success start a promo subscription request using
 * the flag from onSubscriptionStatus, and credential save and delete use request codes 1 and 2,
 * which onActivityResult checks.
 */
package in.redbus.auth.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import in.redbus.auth.login.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.ResolvingResultCallbacks;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.core.utils.location.MPermission;
import com.lorralin.core.utils.location.MPermissionListener;

import in.redbus.android.App;
import in.redbus.android.InitSDKs;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.analytics.bus.SignUpEvents;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.data.objects.Events;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.data.objects.personalisation.ReferralResponse;
import in.redbus.android.events.BusEvents;
import in.redbus.android.login.OTPVerificationListener;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.network.PromoSubscriptionNetwork;
import in.redbus.android.payment.paymentv3.common.FenbenorUtils;
import in.redbus.android.referral.RBInitListener;
import in.redbus.android.referral.ReferralCodeFragment;
import in.redbus.android.referral.ReferralConversionActivity;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.root.RedbusFragment;
import in.redbus.android.wallets.WalletActivationFragment;
import in.redbus.auth.login.di.DiHelper;

import io.branch.referral.Branch;

import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends RedbusActionBarActivity implements MPermissionListener, RBInitListener, WalletActivationFragment.WalletActivationListener, LoginListener, LoginFragment.PromoSubscriptionListener {
    public static final String IS_RIDE_FLOW = "IS_RIDE_FLOW";
    /**
     * Keeps repeated failure events from pushing the referral code screen more than once; it is
     * reset to false in each onCreate.
     */
    public boolean isReferralScreenShown;
    public boolean isAvWelcomeOrigin;
    /**
     * Created in onCreate, then dismissed and set to null in onPause, so every later use must
     * check for null.
     */
    public ProgressDialog progressDialog;
    /**
     * True when either the type_signup or type_login extra is set; it is passed to the referral
     * and sign-up screens and makes login success open the home screen.
     */
    public boolean isOnBoardingOrigin;
    /**
     * Last value reported by onSubscriptionStatus, false until then; it is read only when a promo
     * subscription request is built on login or register success.
     */
    public boolean isPromoSubscribed;
    public PromoSubscriptionNetwork promoSubscriptionNetwork;
    /**
     * Raw string extra in which only the value "1" matters: it selects phone-number login at start
     * and routes login success to the home screen.
     */
    public String showLoginScreenType;
    /**
     * Only the value "1" has an effect, and only when login success takes the home-screen branch,
     * where it adds shouldOpenMyTrips to the intent.
     */
    public String openMyTripsAfterLogin;

    /**
     * Shows the error toast on every failure, but only the first failure per activity instance
     * opens the referral code screen, prefilled with the event's code; MAIN thread mode lets the
     * fragment transaction run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.ReferralFailureEvent event) {
        Toast.makeText(getApplicationContext(), getApplicationContext().getText(R.string.oops_something_went_wrong_try_again), Toast.LENGTH_LONG).show();
        if (isReferralScreenShown) return;
        isReferralScreenShown = true;
        Fragment fragment = new ReferralCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ReferralCode", event.referralCode);
        bundle.putBoolean("isOnBoardingOrigin", isOnBoardingOrigin);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Putting this screen on the back stack lets onBackPressed find ReferralCodeFragment in
        // the slot and close the activity.
        fragmentTransaction.addToBackStack("referralCodeFragment");
        fragmentTransaction.replace(R.id.login_top_fragment, fragment);
        fragmentTransaction.commit();
    }

    /**
     * The event message is JSON parsed into ReferralResponse; the raw JSON, not the parsed object,
     * is what goes to the conversion screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.ReferralSucessEvent event) {
        Gson gson = new Gson();
        ReferralResponse referralResponse = gson.fromJson(event.message, ReferralResponse.class);
        boolean show = MemCache.getFeatureConfig().isReferralConversionScreenEnabled();
        // Locale.ROOT keeps the upper-casing independent of the device language, so "signup" or
        // "SignUp" both match SIGNUP; both the feature flag and this match are needed for the
        // conversion screen, otherwise the message is toasted and home opens.
        if(show && referralResponse.getCampaignConfigData().getCampaignConstruct().toUpperCase(Locale.ROOT).contentEquals("SIGNUP")){
            Intent referralConversionActivityIntent = new Intent(this,ReferralConversionActivity.class);
            referralConversionActivityIntent.putExtra("referralResponse", event.message);
            startActivity(referralConversionActivityIntent);
            finish();
        } else{
            Toast.makeText(this, referralResponse.getMessage(), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this, Navigator.getHomeScreenClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Injection runs right after the layout is set and before any screen is chosen, so
        // injected members are ready when fragments are built.
        DiHelper.INSTANCE.getAuthAppComponent().inject(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please wait....");
        boolean isForcedLogout = getIntent().getBooleanExtra("IS_FORCED_LOGOUT", false);
        // Falls back to the please_login string when a forced logout carries no error message.
        final String errorMessage = getIntent().getStringExtra("FORCED_LOG_OUT_ERROR_MSG") != null ?
                (getIntent().getStringExtra("FORCED_LOG_OUT_ERROR_MSG")) : (getString(R.string.please_login));
        if (isForcedLogout) {
            L.showShortToastAlways(this, errorMessage);
        }
        isReferralScreenShown = false;
        isAvWelcomeOrigin = getIntent().getBooleanExtra("avWelcomeOrigin", false);
        final boolean isFromActivation = getIntent().getBooleanExtra("initiateWalletActivation", false);
        final boolean isFromSignUp = getIntent().getBooleanExtra("IS_SHOW_SIGNUP_SCREEN", false);
        showLoginScreenType = getIntent().getStringExtra("IS_SHOW_LOGIN_SCREEN");
        openMyTripsAfterLogin = getIntent().getStringExtra("OPEN_MY_TRIPS_AFTER_LOGIN");
        String mobileNumber = getIntent().getStringExtra("userMobNo");
        isOnBoardingOrigin = getIntent().getBooleanExtra("type_signup", false) || getIntent().getBooleanExtra("type_login", false);
        // The first screen is chosen only when nothing is on the back stack yet. Priority runs
        // wallet activation, then phone login for type "1", then sign-up, then plain login; only
        // wallet activation and plain login send the display event, with OtpRequired true only for
        // wallet activation.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (isFromActivation) {
                checkFromEvent("WalletActivationFragment", null);
                sendLoginDisplayEvent(getIntent().getStringExtra("featureName"),true);
            } else if (showLoginScreenType!=null && showLoginScreenType.equals("1")) {
                checkFromEvent("PhoneNumberLoginFragment", mobileNumber);
            } else if (isFromSignUp) {
                checkFromEvent("SignUpFragment", null);
            } else {
                checkFromEvent("LoginFragment", null);
                sendLoginDisplayEvent(getIntent().getStringExtra("featureName"),false);
            }
        }
    }

    /**
     * Builds the screen for a tag, then replaces the slot and pushes it onto the back stack under
     * the tag name. Unknown tags fall through to the LoginFragment branch. For the phone and
     * password screens obj becomes a string such as a mobile number; for sign-up it must be an
     * RBLoginResponse or null, because it is cast.
     */
    public void checkFromEvent(String checkTag, Object obj) {
        RedbusFragment fragment;
        Bundle args = new Bundle();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (checkTag) {
            case "LoginFragment":
            default: {
                fragment = new LoginFragment();
                args.putBoolean("isDeferredOtpEnabled", getIntent().getBooleanExtra("isDeferredOtpEnabled", false));
                fragment.setArguments(args);
                getIntent().putExtra("type_window", false);
                break;
            }
            case "PhoneNumberLoginFragment": {
                fragment = PhoneNumberLoginFragment.getInstance(obj != null ? obj.toString() : null);
                break;
            }
            case "PasswordLoginFragment": {
                fragment = PasswordLoginFragment.getInstance(obj != null ? obj.toString() : null);
                break;
            }
            case "SignUpFragment": {
                RBLoginResponse userData = null;
                if (obj != null) {
                    userData = (RBLoginResponse) obj;
                }
                // Becomes true only when the latest Branch referring params report a clicked link
                // and referralCheckDefaultState; a missing key throws, is swallowed and leaves it
                // false.
                boolean isSpecialReferralCampaign = false;
                try {
                    if (Branch.getInstance().getLatestReferringParams().getBoolean("+clicked_branch_link")
                            && Branch.getInstance().getLatestReferringParams().getBoolean("referralCheckDefaultState")) {
                        isSpecialReferralCampaign = true;
                    }
                } catch (Exception e) {

                }
                // Two separate flags reach sign-up: the local one from referralCheckDefaultState
                // and hasSpecialReferralCampaign from the isSpecialReferralCampaign key.
                fragment = SignUpFragment.getInstance(userData, false, isSpecialReferralCampaign, isOnBoardingOrigin, hasSpecialReferralCampaign());
                if (hasSpecialReferralCampaign()) {
                    SignUpEvents busSignUpEvents = RBAnalyticsEventDispatcher.getInstance().getBusSignUpEvents();
                    // Stays empty if the marketing title can't be read, so the contextual display
                    // event is still sent.
                    String deepLinkName = "";
                    try {
                        deepLinkName = Branch.getInstance().getLatestReferringParams().getString("$marketing_title");
                    } catch (Exception e) {

                    }
                    busSignUpEvents.sendContextualLoginDisplayEvent(deepLinkName);
                }
                break;
            }
            case "ForgotPasswordFragment": {
                fragment = ForgotPasswordFragment.getInstance();
                break;
            }
            case "WalletActivationFragment": {
                WalletActivationFragment walletActivationFragment = new WalletActivationFragment();
                fragment = walletActivationFragment;
                walletActivationFragment.setWalletActivationListener(this);
                args.putBoolean("activation_skippable", getIntent().getBooleanExtra("activation_skippable", false));
                args.putString("labelVerifyMobile", getIntent().getStringExtra("labelVerifyMobile"));
                args.putString("title", getIntent().getStringExtra("title"));
                fragment.setArguments(args);
                break;
            }
        }
        // Nothing is pushed while finishing; commitAllowingStateLoss lets the commit go through
        // even after state has been saved.
        if (!isFinishing()) {
            fragmentTransaction.addToBackStack(checkTag);
            fragmentTransaction.replace(R.id.login_top_fragment, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // With only the first screen on the stack, popping would leave an empty container, so the
        // activity finishes with a slide animation instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
            overridePendingTransition(in.redbus.android.R.anim.slide_in_left, in.redbus.android.R.anim.slide_out_right);
        } else if (getSupportFragmentManager().findFragmentById(R.id.login_top_fragment) instanceof ReferralCodeFragment) {
            finish();
        } else {
            // Callers that set FROM_AV get RESULT_CANCELED; all others just return to the previous
            // screen.
            if (getIntent().getBooleanExtra("FROM_AV",false)) {
                setResult(RESULT_CANCELED);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 1 and 2 are the ones given to the save and delete callbacks for resolution; here
        // the outcome is only logged.
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == RESULT_OK) {
                L.i("Credential : OK");
            } else {
                L.d("Credential : NOT OK");
            }
        }
        // Every result is forwarded to the screen in the slot, so requests that screen started
        // reach it.
        Fragment appFragment = getSupportFragmentManager().findFragmentById(R.id.login_top_fragment);
        appFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGranted(MPermission.Permission permission) {
        L.d("Permission received in login activity " + permission);
        // The permission result goes on only when the current screen implements
        // MPermissionListener; otherwise it is just logged.
        if (getSupportFragmentManager().findFragmentById(R.id.login_top_fragment) instanceof MPermissionListener) {
            ((MPermissionListener) getSupportFragmentManager().findFragmentById(R.id.login_top_fragment)).onGranted(permission);
        }
    }

    @Override
    public void onDenied(MPermission.Permission permission) {
        L.d("Permission denied in login activity " + permission);
        if (getSupportFragmentManager().findFragmentById(R.id.login_top_fragment) instanceof MPermissionListener) {
            ((MPermissionListener) getSupportFragmentManager().findFragmentById(R.id.login_top_fragment)).onDenied(permission);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        BusEvents.gaOpenScreen(this.getClass().getSimpleName());
        FenbenorUtils.Companion.logEvent("LOGIN");
        // Registered here and unregistered in onStop, so referral events reach this activity only
        // while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        BusEvents.gaCloseScreen(this.getClass().getSimpleName());
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Does not call super, so no instance state is saved.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the request held from the most recent login or register success, if any.
        if (promoSubscriptionNetwork != null) {
            promoSubscriptionNetwork.cancel();
        }
    }

    public void saveSmartLockCredentials(Credential credential) {
        // Saves only when both id and password are non-empty and the client is connected;
        // otherwise nothing happens. If the save needs user resolution, it comes back to
        // onActivityResult with code 1.
        if (!TextUtils.isEmpty(credential.getPassword()) && !TextUtils.isEmpty(credential.getId())) {
            if (mCredentialsApiClient.isConnected()) {
                Auth.CredentialsApi.save(mCredentialsApiClient,
                        credential).setResultCallback(new ResolvingResultCallbacks<Status>(this, 1) {
                    @Override
                    public void onSuccess(@NonNull Status status) {
                        L.i("Credential Saved " + status.toString());
                    }

                    @Override
                    public void onUnresolvableFailure(@NonNull Status status) {
                        L.i("Credential Failed to Save " + status.toString());
                    }
                });
            }
        }

    }

    public void deleteSmartLockCredentials(Credential credential) {
        // A null credential does nothing; a resolution started by the delete comes back with
        // request code 2.
        if (credential != null) {
            Auth.CredentialsApi.delete(mCredentialsApiClient, credential).setResultCallback(new ResolvingResultCallbacks<Status>(this, 2) {
                @Override
                public void onSuccess(@NonNull Status status) {
                    L.i("Credential Saved " + status.toString());
                }

                @Override
                public void onUnresolvableFailure(@NonNull Status status) {
                    L.i("Credential Failed to Save " + status.toString());
                }
            });
        }
    }

    /**
     * Returns true only when the referring params report both a clicked link and
     * isSpecialReferralCampaign; any exception, such as a missing key, gives false. The params are
     * read again on each call.
     */
    public final boolean hasSpecialReferralCampaign() {
        try {
            if (Branch.getInstance().getLatestReferringParams().getBoolean("+clicked_branch_link")
                    && Branch.getInstance().getLatestReferringParams().getBoolean("isSpecialReferralCampaign")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Order: close the dialog, send the promo request with the current isPromoSubscribed, start
     * refer-and-earn, then route. Onboarding, AV welcome and type "1" logins open the home screen;
     * every other caller gets RESULT_OK and the activity finishes.
     */
    @Override
    public void onLoginSuccess() {
        L.i("onLoginSuccess +++++++++++++++++++");
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if(MemCache.getFeatureConfig().isPromotionSubscriptionEnabled()) {
            promoSubscriptionNetwork = new PromoSubscriptionNetwork(isPromoSubscribed);
            promoSubscriptionNetwork.getData(1);
        }
        InitSDKs.initReferAndEarn(this);
        if (isOnBoardingOrigin || isAvWelcomeOrigin || (showLoginScreenType!=null && showLoginScreenType.equals("1"))) {
            Intent intent = new Intent(this, Navigator.getHomeScreenClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            if (openMyTripsAfterLogin!=null && openMyTripsAfterLogin.equals("1")){
                intent.putExtra("shouldOpenMyTrips",true);
            }
            startActivity(intent);
        } else {
            LoginActivity.this.setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onRegisterSuccess() {
        if(MemCache.getFeatureConfig().isPromotionSubscriptionEnabled()) {
            promoSubscriptionNetwork = new PromoSubscriptionNetwork(isPromoSubscribed);
            promoSubscriptionNetwork.getData(1);
        }
    }

    @Override
    public void showManualOTPScreen(Bundle bundle, OTPVerificationListener callback) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment manualOtpVerificationFragment = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getManualOtpVerificationFragment(callback);
        manualOtpVerificationFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.login_top_fragment, manualOtpVerificationFragment);
        fragmentTransaction.addToBackStack("manualotp");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Closes the activity without setting a result.
     */
    @Override
    public void onWalletActivationComplete() {
        LoginActivity.this.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onRbInitAndCampaignSuccess() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!App.getCountryFeatures().isLoginEnabled()) {
            finish();
        }
    }

    /**
     * A null or empty feature name is reported as "generic"; for example, null with isOtpRequired
     * false pushes LoginDisplay with FeatureName generic, OtpRequired false, uxEventType
     * OnScreenLoad and page Login/SignUp.
     */
    public final void sendLoginDisplayEvent(String featureName, boolean isOtpRequired) {
        HashMap<String, Object> data = new HashMap<>();
        if(featureName==null || featureName.isEmpty()) data.put("FeatureName", "generic");
        else data.put("FeatureName", featureName);

        data.put("OtpRequired", isOtpRequired);
        data.put("uxEventType", "OnScreenLoad");
        data.put("page", "Login/SignUp");
        AnalyticsEngine.Companion.getInstance().pushEvent("LoginDisplay", data);
    }

    @Override
    public void onSubscriptionStatus(boolean isSubscribed) {
        isPromoSubscribed = isSubscribed;
    }
}
