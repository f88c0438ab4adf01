/*
 * Runs the login flow as one activity that swaps screens in a single container and reports back to
 * its caller through setResult before finishing. Screen names arrive as strings from the injected
 * FragmentTransactionObservable and are turned into fragments by showFragment. The same observable
 * also supplies the login data passed to the sign-up, phone and password screens. Activity results
 * and permission callbacks are forwarded to whichever fragment is in the container. Login success,
 * referral success, referral-screen back presses and wallet activation end the activity, and the
 * Credentials API methods route resolution results back through onActivityResult.
 */
package in.redbus.android.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.ResolvingResultCallbacks;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import in.redbus.android.App;
import in.redbus.android.InitSDKs;
import in.redbus.android.R;
import in.redbus.android.data.objects.Events;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.events.BusEvents;
import in.redbus.android.login.dataprovider.FragmentTransactionObservable;
import in.redbus.android.rbfirebase.RBFirebaseController;
import in.redbus.android.rbfirebase.SERVICES;
import in.redbus.android.referral.AVInitListener;
import in.redbus.android.referral.ReferralCodeFragment;
import in.redbus.android.referral.ReferralController;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.util.AppLogger;
import in.redbus.android.util.AuthUtils;
import com.lorralin.core.utils.location.MPermission;
import com.lorralin.core.utils.location.MPermissionListener;
import in.redbus.android.wallets.WalletActivationFragment;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

/**
 * Hosts the login flow in one container; every screen change goes through showFragment, which also
 * puts the screen on the back stack. Each method first asks EvdezoCrashReporter for a patch and,
 * if one is found, runs it instead of or alongside the body below.
 */
@EvdezoInclude
public class LoginAsDialog extends RedbusActionBarActivity implements LoginListener, AVInitListener, MPermissionListener, WalletActivationFragment.WalletActivationListener {

    /**
     * Created in onCreate and set to null once dismissed in onPause, so every later use must check
     * for null first.
     */
    private ProgressDialog progressDialog;
    /**
     * Keeps the link from the sign-in observable to showFragment so onDestroy can cut it and stop
     * screen changes after the activity is gone.
     */
    private Subscription signInSubscription;
    /**
     * Guards against pushing the referral screen more than once per activity instance; it is reset
     * to false in onCreate.
     */
    private boolean referralShown;

    /**
     * Injected in onCreate by App.getAppComponent().inject, so it is null until that call runs. It
     * provides both the screen-name stream and the optional login data handed to several screens.
     */
    @Inject
    public FragmentTransactionObservable userSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With a patch present, neither patch branch reaches the setup below. Injection, the
        // subscription and the progress dialog then never happen, leaving those fields null.
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog.class, "onCreate", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        // Injection must come before the subscribe call on the next line, because userSignIn is
        // only assigned here.
        App.getAppComponent().inject(this);
        // Every emitted value is cast to String and treated as a screen name, so the observable
        // must emit only strings or the cast throws inside the subscriber.
        signInSubscription = userSignIn.getFragmentObservable().subscribe(o -> showFragment((String) o));
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please wait....");
        referralShown = false;
        // Only pushes the first screen when the back stack is empty, so existing entries are not
        // stacked a second time.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // A signed-in user who still needs wallet activation starts on the activation screen.
            // Everyone else starts on the login screen.
            if (AuthUtils.isUserSignedIn() && App.isWalletActivationRequired())
                showFragment("WalletActivationFragment");
            else
                showFragment("LoginFragment");
        }
    }

    @Override
    protected void onStart() {
        // A patch that asks for super only gets super.onStart(), so the screen-view event is not
        // sent in that case.
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog.class, "onStart", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[0]).toPatchJoinPoint());
            } else {
                super.onStart();
            }
            return;
        }
        super.onStart();
        // Reports the screen view under the activity's simple class name on every start, including
        // returns from the background.
        BusEvents.sendScreenViewEvent(getClass().getSimpleName());

    }

    final void showFragment(String fragment) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog.class, "a", String.class);
        // Unlike the lifecycle methods, a patch that asks for super does not return here; it falls
        // through and the normal body runs.
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{fragment}).toPatchJoinPoint());
            return;
        }

        Fragment f = null;
        // Only the wallet activation branch fills this bundle; the other branches ignore it.
        Bundle args = new Bundle();


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The default label shares the LoginFragment case, so any unknown name also shows the
        // login screen. It is still pushed under the unknown name, for example "Foo" adds a login
        // screen entry named "Foo".
        switch (fragment) {
            case "LoginFragment":
            default:
                f = new LoginFragment();
                // Marks the launching intent with type_window = true each time the login screen is
                // built. Anything reading that extra later sees it set.
                getIntent().putExtra("type_window", true);
                break;
            case "WalletActivationFragment":
                f = new WalletActivationFragment();
                ((WalletActivationFragment) f).setWalletActivationListener(this);
                // Copies the caller's activation_skippable flag into the fragment arguments,
                // defaulting to false when the intent lacks it.
                args.putBoolean("activation_skippable", getIntent().getBooleanExtra("activation_skippable", false));
                f.setArguments(args);
                break;
            case "SignUpFragment":
                 // When login data is present it must be an RBLoginResponse, since it is cast
                 // without a check; otherwise null is passed.
                 f = SignUpFragment.getInstance((userSignIn.getLoginData() != null) ? (RBLoginResponse) userSignIn.getLoginData() : null, true);
                break;
            case "ForgotPasswordFragment":
                f = ForgotPasswordFragment.getInstance();
                break;
            case "PhoneNumberLoginFragment":
                // Passes the login data as a string via toString(), or null when there is none.
                f = PhoneNumberLoginFragment.getInstance((userSignIn.getLoginData() != null) ? (userSignIn.getLoginData().toString()) : (null));
                break;
            case "PasswordLoginFragment":
                // Uses the same login-data handling as the phone screen: toString() of the data,
                // or null.
                f = PasswordLoginFragment.getInstance((userSignIn.getLoginData() != null) ? (userSignIn.getLoginData().toString()) : (null));
                break;
        }
        // Skips the transaction once the activity is finishing, so no fragment is attached to an
        // activity that is going away.
        if (!isFinishing()) {
            // Each screen is pushed under its own name, so one back press returns to the previous
            // screen until a single entry is left.
            transaction.addToBackStack(fragment);
            transaction.replace(R.id.container, f);
            // Allows the commit even after the state has been saved, so a screen name emitted late
            // does not throw; such a change may be lost if the activity is recreated.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onPostResume() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog.class, "onPostResume", null);
        // A patch that asks for super falls through to the normal super call rather than
        // returning, the same pattern used in onResume.
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        super.onPostResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog.class, "onSaveInstanceState", Bundle.class);
        // Without a patch the state is intentionally not saved.
        if (patch != null) {
            // With callSuper the framework saves state normally; otherwise only the patch runs.
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{outState}).toPatchJoinPoint());
            } else {
                super.onSaveInstanceState(outState);
            }
        }
    }

    @Override
    protected void onResume() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog.class, "onResume", null);
        // Nothing besides the super call runs here, so a callSuper patch behaves the same as
        // having no patch.
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog.class, "onPause", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        super.onPause();
        // Dismisses an open dialog so it is not left attached while paused. The field is nulled
        // afterwards, so onLoginSuccess then skips its own dismiss.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog.class, "onBackPressed", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[0]).toPatchJoinPoint());
            } else {
                super.onBackPressed();
            }
            return;
        }
        // The checks run in order. With one entry left, popping would leave an empty container, so
        // the activity finishes with a slide-out animation instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof ReferralCodeFragment) {
            finish();
        } else if (getIntent().getBooleanExtra("FROM_AV", false)) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            // Otherwise the framework pops the top back stack entry and returns to the previous
            // login screen.
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog.class, "onActivityResult", Integer.TYPE, Integer.TYPE, Intent.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{requestCode, resultCode, data}).toPatchJoinPoint());

            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one passed to the callbacks in saveSmartLockCredentials, so this
        // logs the outcome of a credential save resolution. Code 2 from deletion has no case and
        // is only forwarded.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    AppLogger.debug("Credential Save: OK");
                } else {
                    AppLogger.error("Credential Save: NOT OK");
                }
                break;
        }

        // Every result, including code 1, is also handed to the fragment currently in the
        // container. That fragment sees results for requests it started.
        getSupportFragmentManager().findFragmentById(R.id.container).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handling failure of referral code attempts.
     *
     * @param referralFailureEvent the event we receive.
     */
    public void onEventMainThread(Events.ReferralFailureEvent referralFailureEvent) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog.class, "onEventMainThread", Events.ReferralFailureEvent.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{referralFailureEvent}).toPatchJoinPoint());
            return;
        }
        // The failure message is always shown, even when the referral screen has already been
        // pushed.
        Toast.makeText(getApplicationContext(), referralFailureEvent.message, Toast.LENGTH_LONG).show();
        // Only the first failure pushes the referral screen. Later failures in the same activity
        // only show the toast.
        if (!referralShown) {
            referralShown = true;
            Bundle bundle = new Bundle();
            bundle.putString("ReferralCode", referralFailureEvent.referralCode);
            ReferralCodeFragment referralCodeFragment = new ReferralCodeFragment();
            referralCodeFragment.setArguments(bundle);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Pushed under the name referralCodeFragment, and onBackPressed finishes the activity
            // when this screen is on top.
            transaction.addToBackStack("referralCodeFragment");
            transaction.replace(R.id.container, referralCodeFragment);
            // Unlike showFragment, this uses commit(), which throws if called after the activity
            // state has been saved.
            transaction.commit();
        }
    }

    /**
     * Handling success of referral code attempts.
     *
     * @param loginReferralEvent the event we receive.
     */
    public void onEventMainThread(Events.ReferralSucessEvent loginReferralEvent) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog.class, "onEventMainThread", Events.ReferralSucessEvent.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{loginReferralEvent}).toPatchJoinPoint());
            return;
        }
        Toast.makeText(this, loginReferralEvent.message, Toast.LENGTH_LONG).show();
        // A successful referral ends the flow as a success for the caller.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onGranted(MPermission.Permission permission) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog.class, "onGranted", MPermission.Permission.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{permission}).toPatchJoinPoint());
            return;
        }
        AppLogger.debug("Permission received in login activity " + permission);
        // The grant is forwarded only when the fragment in the container implements
        // MPermissionListener; otherwise it is just logged.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof MPermissionListener) {
            ((MPermissionListener) getSupportFragmentManager().findFragmentById(R.id.container)).onGranted(permission);
        }
    }

    @Override
    public void onDenied(MPermission.Permission permission) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog.class, "onDenied", MPermission.Permission.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{permission}).toPatchJoinPoint());
            return;
        }
        AppLogger.debug("Permission denied in login activity " + permission);
        // Mirrors onGranted: the denial reaches the container fragment only if it implements
        // MPermissionListener.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof MPermissionListener) {
            ((MPermissionListener) getSupportFragmentManager().findFragmentById(R.id.container)).onDenied(permission);
        }
    }

    @Override
    public void onLoginSuccess() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog.class, "onLoginSuccess", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // The null check is needed because onPause may already have dismissed the dialog and
        // cleared the field.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Card services are started only in countries whose features enable OTB, passing a
        // single-item list with SERVICES.CARD.
        if (App.getCountryFeatures().isOTBEnabled()) {
            List<SERVICES> services = new ArrayList<>();
            services.add(SERVICES.CARD);
            RBFirebaseController.initServices(services);
        }
        // Starts the referral SDK with this activity as its AVInitListener. finish() follows at
        // once, so its callbacks arrive after the activity is finishing, where the shown bodies do
        // nothing without a patch.
        InitSDKs.initReferralSdk(this, ReferralController.getUserDetails(""), this);
        // The caller receives RESULT_OK before finish so it can tell login succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog.class, "onDestroy", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[0]).toPatchJoinPoint());
            } else {
                // With a patch present, the subscription is never cut here, because only the patch
                // or the super call runs.
                super.onDestroy();
            }
            return;
        }
        super.onDestroy();
        // Unsubscribing stops the observable from calling showFragment on a destroyed activity;
        // the null check covers the case where onCreate returned early through a patch.
        if (signInSubscription != null && !signInSubscription.isUnsubscribed()) {
            signInSubscription.unsubscribe();
        }
    }

    @Override
    public void onAvInitAndCampaignSuccess() {
        // With no patch, this callback does nothing; there is no return and no body after the
        // patch check.
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog.class, "onAvInitAndCampaignSuccess", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint());
        }

    }

    @Override
    public void onAvInitAndCampaignError() {
        // Like the success callback, this does nothing unless a patch is found.
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog.class, "onAvInitAndCampaignError", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint());
        }

    }

    @Override
    public void onRegisterSuccess() {
        // Registration success needs no extra work in this activity; only a patch can add
        // behavior.
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog.class, "onRegisterSuccess", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint());
        }

    }

    public void saveSmartLockCredentials(Credential credential) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog.class, "saveSmartLockCredentials", Credential.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{credential}).toPatchJoinPoint());
            return;
        }

        // Request code 1 is used if the save needs user resolution; the Credentials API starts
        // that flow and the outcome comes back to onActivityResult, which logs it.
        Auth.CredentialsApi.save(mCredentialsApiClient, credential).setResultCallback(
                new ResolvingResultCallbacks<Status>(this, 1) {
                    @Override
                    public void onSuccess(@NonNull Status status) {
                        // getClass() here is the anonymous callback class, so patches for these
                        // callbacks are looked up under that class, not LoginAsDialog.
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onSuccess", Result.class);
                        if (patch != null && !patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                    .setClassOfMethod(patch.getClassForPatch())
                                    .setMethod(patch.getMethodForPatch())
                                    .setTarget(this)
                                    .setArguments(new Object[]{status}).toPatchJoinPoint());
                            return;
                        }
                        // A successful save only logs its status.
                        logSaveStatus(status);
                    }

                    public void logSaveStatus(@NonNull Status status) {
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", Status.class);
                        if (patch != null && !patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                    .setClassOfMethod(patch.getClassForPatch())
                                    .setMethod(patch.getMethodForPatch())
                                    .setTarget(this)
                                    .setArguments(new Object[]{status}).toPatchJoinPoint());
                            return;
                        }
                        // Logs the status text after a save succeeds.
                        AppLogger.info("Credential Saved " + ((Status) status).toString());
                    }

                    @Override
                    public void onUnresolvableFailure(@NonNull Status status) {
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onUnresolvableFailure", Status.class);
                        if (patch != null && !patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                    .setClassOfMethod(patch.getClassForPatch())
                                    .setMethod(patch.getMethodForPatch())
                                    .setTarget(this)
                                    .setArguments(new Object[]{status}).toPatchJoinPoint());
                            return;
                        }
                        // Reached when the save fails in a way that needs no resolution or cannot
                        // be resolved, so nothing comes back through onActivityResult.
                        AppLogger.info("Credential Failed to Save " + ((Status) status).toString());

                    }
                }
        );
    }

    public void deleteSmartLockCredentials(Credential credential) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog.class, "deleteSmartLockCredentials", Credential.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{credential}).toPatchJoinPoint());
            return;
        }

        // Request code 2 is used for any delete resolution; onActivityResult has no case for it
        // and only forwards the result to the container fragment.
        Auth.CredentialsApi.delete(mCredentialsApiClient, credential).setResultCallback(
                new ResolvingResultCallbacks<Status>(this, 2) {
                    @Override
                    public void onSuccess(@NonNull Status status) {
                        // Looked up under the anonymous class for the delete callbacks, which is
                        // separate from the save callbacks' class.
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onSuccess", Result.class);
                        if (patch != null && !patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                    .setClassOfMethod(patch.getClassForPatch())
                                    .setMethod(patch.getMethodForPatch())
                                    .setTarget(this)
                                    .setArguments(new Object[]{status}).toPatchJoinPoint());
                            return;
                        }
                        // A successful delete only logs its status.
                        logDeleteStatus(status);
                    }

                    public void logDeleteStatus(@NonNull Status status) {
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", Status.class);
                        if (patch != null && !patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                    .setClassOfMethod(patch.getClassForPatch())
                                    .setMethod(patch.getMethodForPatch())
                                    .setTarget(this)
                                    .setArguments(new Object[]{status}).toPatchJoinPoint());
                            return;
                        }
                        // Logs the status text after a delete succeeds.
                        AppLogger.info("Credential Saved " + ((Status) status).toString());
                    }

                    @Override
                    public void onUnresolvableFailure(@NonNull Status status) {
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onUnresolvableFailure", Status.class);
                        if (patch != null && !patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                    .setClassOfMethod(patch.getClassForPatch())
                                    .setMethod(patch.getMethodForPatch())
                                    .setTarget(this)
                                    .setArguments(new Object[]{status}).toPatchJoinPoint());
                            return;
                        }
                        // Reached when the delete fails with no resolution available; the failure
                        // is only logged.
                        AppLogger.info("Credential Failed to Save " + ((Status) status).toString());

                    }
                }
        );
    }

    @Override
    public void onWalletActivationComplete() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginAsDialog.class, "onWalletActivationComplete", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // Finishes without calling setResult, so the caller gets whatever result was set earlier,
        // or RESULT_CANCELED if none was.
        finish();
    }
}
