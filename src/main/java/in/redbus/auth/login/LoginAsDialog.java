/*
 * Hosts the login, sign-up, password, phone-number, forgot-password, wallet-activation,
 * referral-code and manual-OTP screens as fragments swapped into one container, and returns a
 * result to the caller once login or activation ends. onCreate picks the first screen from intent
 * extras and login state, and checkFromEvent maps a screen name to a new fragment and pushes it on
 * the back stack under that name. Permission results and activity results are forwarded to
 * whichever fragment is in the container. Referral outcomes arrive as EventBus events, which are
 * received only between onStart and onStop. Back presses and login success read the same caller
 * flags (FROM_AV, fromSafetyAudit, fromGFTScreen, DIRECT_TO_PHONE_FRAGMENT) to decide the result
 * code and whether to finish.
 */
package in.redbus.auth.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.ResolvingResultCallbacks;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.location.MPermission;
import com.lorralin.core.utils.location.MPermissionListener;

import in.redbus.android.App;
import in.redbus.android.InitSDKs;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.analytics.bus.SignUpEvents;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.data.objects.Events;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.data.objects.personalisation.ReferralResponse;
import in.redbus.android.events.BusEvents;
import in.redbus.android.login.OTPVerificationListener;
import in.redbus.android.referral.RBInitListener;
import in.redbus.android.referral.ReferralCodeFragment;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.root.RedbusFragment;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.Constants;
import in.redbus.android.util.Utils;
import in.redbus.android.wallets.WalletActivationFragment;
import in.redbus.auth.login.di.DiHelper;

import io.branch.referral.Branch;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginAsDialog extends RedbusActionBarActivity implements MPermissionListener, RBInitListener, WalletActivationFragment.WalletActivationListener, LoginListener {

/**
 * Progress indicator built in onCreate; onPause dismisses it and sets it to null if it is showing,
 * so every later use checks for null first.
 */
public ProgressDialog dialog;
    /**
     * Makes sure the referral-code screen is re-shown at most once per activity instance; onCreate
     * resets it to false.
     */
    public boolean referralShown;

    /**
     * Runs on the main thread because it shows a toast and commits a fragment transaction.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.ReferralFailureEvent event) {
        Toast.makeText(getApplicationContext(), event.message, Toast.LENGTH_LONG).show();
        // Show referralCode Again
        if(!referralShown){
            referralShown = true;
            Bundle bundle = new Bundle();
            // The failed code is passed under "ReferralCode" so the new ReferralCodeFragment can
            // show it again.
            bundle.putString("ReferralCode",event.referralCode);
             Fragment fragment = new ReferralCodeFragment();
            fragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();
            fragmentTransaction.addToBackStack("referralCodeFragment");
            // Uses the same container id as every other replace and lookup in this class, so this
            // fragment becomes the one that later receives results and permission callbacks.
            fragmentTransaction.replace(-2096955353, fragment);
            fragmentTransaction.commit();
        }

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.ReferralSucessEvent event) {
        Gson gson = new Gson();
        // event.message is JSON; Gson maps it onto ReferralResponse, whose message is shown before
        // the activity closes with RESULT_OK.
        ReferralResponse referralResponse = gson.fromJson(event.message, ReferralResponse.class);
        Toast.makeText(this, referralResponse.getMessage(), Toast.LENGTH_LONG).show();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Maps a screen name to a position code and shows that screen. Names that match none of the
     * checks keep -1 and fall to the default branch, which shows LoginFragment. For example
     * "SignUpFragment" gives 3, so frag must be an RBLoginResponse or null. For
     * "PhoneNumberLoginFragment" and "PasswordLoginFragment", frag is passed on as its toString().
     * The name is also used as the back-stack entry name.
     */
    public void checkFromEvent(String from, Object frag) {
        int position = -1;
        if (from.equals("LoginFragment")) {
            position = 5;
        }
        if (from.equals("PhoneNumberLoginFragment")) {
            position = 1;
        }
        if (from.equals("PasswordLoginFragment")) {
            position = 2;
        }
        if (from.equals("SignUpFragment")) {
            position = 3;
        }
        if (from.equals("ForgotPasswordFragment")) {
            position = 4;
        }
        if (from.equals("WalletActivationFragment")) {
            position = 0;
        }


        Bundle args = new Bundle();
        RedbusFragment fragment = null;
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        switch (position) {
            case 5:
            default:
                fragment = new LoginFragment();
                // Re-writes IS_FROM_RED_DEALS with its own value (false when absent) and sets
                // type_window, so LoginFragment can read both from the activity intent.
                getIntent().putExtra("IS_FROM_RED_DEALS", getIntent().getBooleanExtra("IS_FROM_RED_DEALS", false));
                getIntent().putExtra("type_window", true);
                break;
            case 3:
                RBLoginResponse response = null;
                if (frag != null) {
                    response = (RBLoginResponse) frag;
                }
                // Ends up true only when the Branch params report a clicked link and
                // referralCheckDefaultState is true. A missing key makes the org.json getBoolean
                // throw, and the empty catch leaves it false.
                boolean twelvecodeagainstbranch = false;
                try {
                    if (Branch.getInstance().getLatestReferringParams().getBoolean("+clicked_branch_link")) {
                        if (Branch.getInstance().getLatestReferringParams().getBoolean("referralCheckDefaultState"))
                            twelvecodeagainstbranch = true;
                        else
                            twelvecodeagainstbranch = false;
                    } else {
                        twelvecodeagainstbranch = false;
                    }
                } catch (Exception ex) {

                }
                // The last argument is isSpecialReferral(), so the sign-up screen and the
                // contextual analytics event below are based on the same Branch flags.
                fragment = SignUpFragment.getInstance(response, true, twelvecodeagainstbranch, false, isSpecialReferral());
                if(isSpecialReferral()){
                    SignUpEvents signUpEvents=RBAnalyticsEventDispatcher.getInstance().getBusSignUpEvents();
                    // Starts empty so the event is still sent, with "", when $marketing_title is
                    // missing and getString throws.
                    String featureName="";
                    try {
                         featureName = Branch.getInstance().getLatestReferringParams().getString("$marketing_title");
                    }catch (Exception ignore){}
                    signUpEvents.sendContextualLoginDisplayEvent(featureName);
                }
                break;
            case 4:

                fragment = ForgotPasswordFragment.getInstance();
                break;
            case 2:
                fragment = PasswordLoginFragment.getInstance(frag != null ? frag.toString() : null);
                break;
            case 1:
                fragment = PhoneNumberLoginFragment.getInstance(frag != null ? frag.toString() : null);
                break;
            case 0:
                fragment = new WalletActivationFragment();
                ((WalletActivationFragment) fragment).setWalletActivationListener(this);
                boolean isSkipable = getIntent().getBooleanExtra("activation_skippable", false);
                String labelVerifyMobile = getIntent().getStringExtra("labelVerifyMobile");
                String title = getIntent().getStringExtra("title");
                //NOTE: Pass all the values to WalletActivationFragment here, don't add any values afterwards..
                args.putBoolean("activation_skippable", isSkipable);
                args.putString("labelVerifyMobile", labelVerifyMobile);
                args.putString("title", title);
                fragment.setArguments(args);
                break;
        }
        // No transaction is committed once the activity is finishing. commitAllowingStateLoss lets
        // the switch still go through after state has been saved.
        if (!isFinishing()) {
            ft.addToBackStack(from);
            ft.replace(-2096955353, fragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Uses request code 2 for resolution, so a resolution result comes back through
     * onActivityResult and is forwarded to the current fragment; both outcomes are only logged.
     */
    public void deleteSmartLockCredentials(Credential credential) {
        Auth.CredentialsApi.delete(mCredentialsApiClient, credential).setResultCallback(
                new ResolvingResultCallbacks<Status>(LoginAsDialog.this, 2) {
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

    /**
     * Checks if it is special referral or not.
     * @return true if referral campaign is special
     */
    public final boolean isSpecialReferral(){
        // Stays false unless both Branch flags are present and true. A missing key or any other
        // exception is swallowed and yields false.
        boolean isSpecial = false;
        try {
            Boolean isBranchReferral = Branch.getInstance().getLatestReferringParams().getBoolean("+clicked_branch_link");
            Boolean isSpecialReferral = Branch.getInstance().getLatestReferringParams().getBoolean("isSpecialReferralCampaign");
            if (isBranchReferral && isSpecialReferral) isSpecial = true;
        }catch (Exception ignore){}
        return isSpecial;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


        // Request code 1 matches the one given to the save callback in saveSmartLockCredentials,
        // so only credential-save resolutions are logged here.
        if (requestCode == 1) {

            if (resultCode == RESULT_OK)
                L.d("Credential Save: OK");
            else
                L.e("Credential Save: NOT OK");

        }

        // Every result, whatever its request code, is then passed to the fragment currently in the
        // container.
        Fragment wnd = getSupportFragmentManager().findFragmentById(-2096955353);
        wnd.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Log event for analytics *
     */
    public final void sendLoginDisplayEvent(String featureName, boolean activationReqd) {
        // Raw map of event parameters. A null or empty feature name is sent as "generic", so
        // sendLoginDisplayEvent(null, true) pushes FeatureName=generic and OtpRequired=true.
        HashMap param = new HashMap();
        if(featureName==null||featureName.isEmpty())
        {
            param.put("FeatureName","generic");
        }else
        {
            param.put("FeatureName",featureName);
        }
        param.put("OtpRequired",activationReqd);
        param.put("uxEventType","OnScreenLoad");
        param.put("page","Login/SignUp");

        AnalyticsEngine.Companion.getInstance().pushEvent("LoginDisplay",param);
    }

    @Override
    public void onBackPressed() {
        // With a single entry, popping would leave an empty container, so the activity finishes
        // instead and plays a slide-out animation.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if ((getSupportFragmentManager().findFragmentById(-2096955353) instanceof ReferralCodeFragment)){
            finish();
        } else {
            // The caller flags are checked in this order and the first one set wins. The
            // safety-audit and GFT callers get code 102 and the top screen is popped, while the
            // FROM_AV and direct-phone callers get RESULT_CANCELED and the activity closes.
            if (getIntent().getBooleanExtra("FROM_AV", false)) {
                setResult(RESULT_CANCELED);
                finish();
            } else if (getIntent().getBooleanExtra("fromSafetyAudit", false)) {
                setResult(102);
                super.onBackPressed();
            } else if (getIntent().getBooleanExtra("fromGFTScreen", false)) {
                setResult(102);
                super.onBackPressed();
            } else if (getIntent().getBooleanExtra(Constants.DIRECT_TO_PHONE_FRAGMENT, false)) {
                setResult(RESULT_CANCELED);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_just_frame);
        if(!Utils.isOreo()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Injection runs right after setContentView, before any fragment is created.
        DiHelper.INSTANCE.getAuthAppComponent().inject(this);

        dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);

        dialog.setMessage("Please wait....");
        referralShown = false;
        // Callers that go straight to phone login skip the first-screen choice and the
        // LoginDisplay event.
        if (getIntent().getBooleanExtra(Constants.DIRECT_TO_PHONE_FRAGMENT, false)) {
            checkFromEvent("PhoneNumberLoginFragment", null);
            return;
        }
        // The first screen is added only when the back stack is empty, so the initial fragment is
        // pushed just once.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // A signed-in user who still needs wallet activation sees the activation screen, and
            // the display event reports OtpRequired=true for that path.
            if (AuthUtils.isUserSignedIn() && App.isWalletActivationRequired()) {


                checkFromEvent("WalletActivationFragment", null);
                sendLoginDisplayEvent(getIntent().getStringExtra("featureName"),true);
            } else {

                checkFromEvent("LoginFragment", null);
                sendLoginDisplayEvent(getIntent().getStringExtra("featureName"),false);

            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDenied(MPermission.Permission permission) {
        L.d("Permission denied in login activity " + permission);
        Fragment f = getSupportFragmentManager().findFragmentById(-2096955353);
        if (f instanceof MPermissionListener) {
            ((MPermissionListener) f).onDenied(permission);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override

    public void onGranted(MPermission.Permission permission) {
        L.d("Permission received in login activity " + permission);
        Fragment f = getSupportFragmentManager().findFragmentById(-2096955353);
        if (f instanceof MPermissionListener) {
            ((MPermissionListener) f).onGranted(permission);
        }
    }


    @Override
    public void onLoginSuccess() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        //Do Referral Steps Here
        InitSDKs.initReferAndEarn(this);

        if (getIntent().getBooleanExtra("fromSafetyAudit", false)) {
            Intent safetyIntent = new Intent();
            safetyIntent.putExtra("login_success", true);
            setResult(102, safetyIntent);
            finish();
        }
        if (getIntent().getBooleanExtra("fromGFTScreen", false)) {
            Intent intent = new Intent();
            intent.putExtra("login_success", true);
            setResult(102, intent);
            finish();
        }
        if (getIntent().getBooleanExtra(Constants.DIRECT_TO_PHONE_FRAGMENT, false)) {
            String mobileNumber = "";
            if (AuthUtils.getPhoneNumber() != null) {
                mobileNumber = AuthUtils.getPhoneNumber();
            }
            Intent reviewActivity = new Intent();
            reviewActivity.putExtra("login_success", true);
            reviewActivity.putExtra("mobile_no", mobileNumber);
            setResult(RESULT_OK, reviewActivity);
            finish();
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dropped only when it is showing; the other code paths check it for null.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }


    /**
     * These RBInitListener callbacks do nothing in this activity.
     */
    @Override
    public void onRbInitAndCampaignSuccess() {

    }

    @Override
    public void onRegisterSuccess() {

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        BusEvents.gaOpenScreen(getClass().getSimpleName());
        // Registration is paired with unregister in onStop, so the referral subscribers only
        // receive events while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        BusEvents.gaCloseScreen(getClass().getSimpleName());
    }

    @Override
    public void onWalletActivationComplete() {
        finish();
    }

    /**
     * Uses request code 1, which onActivityResult logs as the credential-save outcome; an outcome
     * that cannot be resolved is only logged.
     */
    public void saveSmartLockCredentials(Credential credential) {
        Auth.CredentialsApi.save(mCredentialsApiClient, credential).setResultCallback(
                new ResolvingResultCallbacks<Status>(this, 1) {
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

    @Override
    public void showManualOTPScreen(Bundle args,OTPVerificationListener listener)
    {
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        Fragment fragment = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getManualOtpVerificationFragment(listener);

        fragment.setArguments(args);
        ft.replace(-2096955353, fragment);
        ft.addToBackStack("manualotp");
        ft.commitAllowingStateLoss();
    }

}
