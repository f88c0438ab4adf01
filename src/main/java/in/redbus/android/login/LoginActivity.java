/*
 * Runs the sign-in screen. onCreate subscribes to the injected FragmentTransactionObservable, so
 * each tag it emits reaches a(String), which builds the matching fragment, feeds it data from that
 * observable and swaps it into the container as one new back-stack entry. Back, the home menu
 * item, activity results and permission callbacks are routed by back-stack depth or by the
 * fragment currently in the container. On login success the activity dismisses its dialog, may
 * send the subscription choice stored by onSubscriptionStatus and starts the referral SDK. It then
 * either returns RESULT_OK or opens HomeScreen, depending on intent extras read in onCreate.
 * Methods testing patch != null && !patch.callSuper() ignore a patch that calls super and run
 * their normal body, while onCreate, onStart, onBackPressed and onDestroy run only the super call
 * for such a patch.
 */
package in.redbus.android.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MenuItem;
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
import in.redbus.android.network.PromoSubscriptionNetwork;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.rbfirebase.RBFirebaseController;
import in.redbus.android.rbfirebase.SERVICES;
import in.redbus.android.referral.AVInitListener;
import in.redbus.android.referral.ReferralCodeFragment;
import in.redbus.android.referral.ReferralController;
import in.redbus.android.root.HomeScreen;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.util.L;
import com.lorralin.core.utils.location.MPermission;
import com.lorralin.core.utils.location.MPermissionListener;
import in.redbus.android.wallets.WalletActivationFragment;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

/**
 * Hosts the login flow, showing one fragment at a time in R.id.container and pushing each onto the
 * back stack under its tag. Every method first asks EvdezoCrashReporter for a patch. If the patch
 * does not call super, the patch replaces the whole body. In several methods, a patch that does
 * call super runs only the super call and skips this class's own body.
 */
@EvdezoInclude
public class LoginActivity extends RedbusActionBarActivity implements LoginFragment.PromoSubscriptionListener, LoginListener, AVInitListener, MPermissionListener, WalletActivationFragment.WalletActivationListener {

    /**
     * Created in onCreate and set to null by onPause only when it was showing; nothing recreates
     * it afterwards, so every later use must check for null first.
     */
    private ProgressDialog progressDialog;
    /**
     * Reset to false in onCreate, so only the first ReferralFailureEvent per activity instance
     * pushes a ReferralCodeFragment; later failures only show their toast.
     */
    private boolean referralShown;
    /**
     * True when either the type_signup or the type_login extra is true; together with
     * avWelcomeOrigin it makes onLoginSuccess open HomeScreen instead of returning a result.
     */
    private boolean typeSignupOrLogin;
    /**
     * Assigned only by a() when promotion subscription is enabled, and cancelled in onDestroy if
     * set; each call to a() replaces the reference, so only the latest instance is kept.
     */
    private PromoSubscriptionNetwork promoSubscription;
    /**
     * Read from the avWelcomeOrigin extra with a default of false; a true value sends a successful
     * login to HomeScreen rather than back to the caller.
     */
    private boolean avWelcomeOrigin;
    /**
     * Stays false until onSubscriptionStatus reports a value; a() reads it at the moment it builds
     * PromoSubscriptionNetwork.
     */
    private boolean subscriptionActive;
    /**
     * Null until the inject call in onCreate fills it; it supplies both the stream of fragment
     * tags and the data handed to the phone, password and sign-up fragments.
     */
    @Inject
    public FragmentTransactionObservable userSignIn;
    /**
     * Kept so onDestroy can unsubscribe and stop tag requests from reaching a(String) once the
     * activity is gone.
     */
    private Subscription userSignInSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The patch is looked up by this class, the method name and the parameter types, so
        // overloads such as the two onEventMainThread methods are told apart by their parameter
        // class.
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "onCreate", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState})
                        .toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
        } else {
            super.onCreate(savedInstanceState);
            // The layout must be set before any fragment is placed, because a(String) replaces
            // into R.id.container, which this layout provides.
            setContentView(R.layout.activity_login);
            BusEvents.init();
            // Injection has to come before the next line, since userSignIn is null until the
            // component fills it.
            App.getAppComponent().inject(this);
            // Each requested fragment tag is shown in the container
            userSignInSubscription = userSignIn.getFragmentRequests().subscribe(fragmentTag -> a(fragmentTag));
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Please wait....");
            boolean isForcedLogout = getIntent().getBooleanExtra("IS_FORCED_LOGOUT", false);

            // Uses the FORCED_LOG_OUT_ERROR_MSG extra when present, otherwise the please_login
            // string; the message is only used when IS_FORCED_LOGOUT is true.
            String errormsg = getIntent().getStringExtra("FORCED_LOG_OUT_ERROR_MSG") != null ? getIntent().getStringExtra("FORCED_LOG_OUT_ERROR_MSG"): getString(R.string.please_login);
            if (isForcedLogout) {
                L.showMessage(LoginActivity.this, errormsg);
            }
            referralShown = false;
            avWelcomeOrigin = getIntent().getBooleanExtra("avWelcomeOrigin", false);
            boolean initiateWalletActivation = getIntent().getBooleanExtra("initiateWalletActivation", false);
            // Example: type_signup false and type_login true gives true, so onLoginSuccess will
            // open HomeScreen.
            typeSignupOrLogin = getIntent().getBooleanExtra("type_signup",false) || getIntent().getBooleanExtra("type_login",false);

            // When the activity is recreated from saved state, the fragment manager restores the
            // back stack, so the count is non-zero and no second initial fragment is pushed; on a
            // fresh start, initiateWalletActivation picks the wallet fragment over the login
            // fragment.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                if (initiateWalletActivation) {
                    a("WalletActivationFragment");
                } else {
                    a("LoginFragment");
                }
            }
        }
    }

    @Override
    protected void onStart() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "onStart", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onStart();
            }
        } else {
            super.onStart();
            // Reports the runtime class's simple name, e.g. LoginActivity, so a subclass would be
            // tracked under its own name.
            BusEvents.trackScreenOpen(this.getClass().getSimpleName());
        }
    }

    @Override
    protected void onResume() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "onResume", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            super.onResume();
            // Checked on every resume, not only at creation, so the screen closes as soon as login
            // is turned off for the country.
            if (!App.getCountryFeatures().isLoginEnabled()) finish();
        }
    }

    @Override
    public void onPause() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "onPause", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            super.onPause();
            // The reference is cleared only when the dialog was showing, so a dialog that was
            // never shown survives into later calls.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "onBackPressed", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onBackPressed();
            }
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof ReferralCodeFragment) {
            finish();
        } else if (getIntent().getBooleanExtra("FROM_AV", false)) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            // Otherwise the superclass handling pops the top entry, returning to the previously
            // shown fragment.
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true so the home branch reports the item as handled; the default branch and a
        // patch result overwrite it.
        boolean handled = true;
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "onOptionsItemSelected", MenuItem.class);
        if (patch != null && !patch.callSuper()) {
            handled = Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{item}).toPatchJoinPoint()));
        } else {
            switch (item.getItemId()) {
                case android.R.id.home:
                    // The up arrow goes through the same rules as the back key, including
                    // finishing at depth 1.
                    onBackPressed();
                    break;
                default:
                    handled = super.onOptionsItemSelected(item);
                    break;
            }
        }
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "onActivityResult", int.class, int.class,
                Intent.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(requestCode), new Integer(resultCode), data}).toPatchJoinPoint());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // Request codes 1 and 2 are the ones passed to ResolvingResultCallbacks in
            // saveSmartLockCredentials and deleteSmartLockCredentials; only the result code is
            // branched on here.
            switch (requestCode) {
                case 1:
                case 2:
                    if (resultCode == RESULT_OK) {
                        L.debug("Credential : OK");
                    } else {
                        L.log("Credential : NOT OK");
                    }
                    break;
            }
            // Every result, including codes 1 and 2, is then forwarded to the fragment currently
            // in the container, so fragments that start their own activities get their results
            // through this call.
            getSupportFragmentManager().findFragmentById(R.id.container).onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onEventMainThread(Events.ReferralFailureEvent event) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "onEventMainThread",
                Events.ReferralFailureEvent.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{event})
                    .toPatchJoinPoint());
        } else {
            // The toast is shown for every failure event, even after the referral fragment has
            // already been pushed once.
            Toast.makeText(getApplicationContext(), event.message, Toast.LENGTH_LONG).show();
            if (!referralShown) {
                referralShown = true;
                Bundle args = new Bundle();
                // The event's referral code reaches the fragment through its arguments under the
                // key ReferralCode.
                args.putString("ReferralCode", event.referralCode);
                ReferralCodeFragment referralCodeFragment = new ReferralCodeFragment();
                referralCodeFragment.setArguments(args);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // This back-stack name is not one of the tags a(String) handles; onBackPressed
                // recognises the screen by its class instead. It uses commit() rather than the
                // state-loss-tolerant commit used in a(String).
                fragmentTransaction.addToBackStack("referralCodeFragment");
                fragmentTransaction.replace(R.id.container, referralCodeFragment);
                fragmentTransaction.commit();
            }
        }
    }

    public void onEventMainThread(Events.ReferralSucessEvent event) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "onEventMainThread",
                Events.ReferralSucessEvent.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{event})
                    .toPatchJoinPoint());
        } else {
            Toast.makeText(this, event.message, Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this, HomeScreen.class);
            // The same flag value is used when onLoginSuccess opens HomeScreen; this path then
            // finishes the login activity.
            intent.setFlags(4194304);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onGranted(MPermission.Permission permission) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "onGranted", MPermission.Permission.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{permission})
                    .toPatchJoinPoint());
        } else {
            L.log("Permission received in login activity " + permission);
            // Only a container fragment that implements MPermissionListener receives the grant;
            // with any other fragment the callback goes no further than this activity.
            if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof MPermissionListener) {
                ((MPermissionListener) getSupportFragmentManager().findFragmentById(R.id.container)).onGranted(permission);
            }
        }
    }

    @Override
    public void onDenied(MPermission.Permission permission) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "onDenied", MPermission.Permission.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{permission})
                    .toPatchJoinPoint());
        } else {
            L.log("Permission denied in login activity " + permission);
            // Mirrors onGranted: the denial reaches only a container fragment that implements
            // MPermissionListener.
            if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof MPermissionListener) {
                ((MPermissionListener) getSupportFragmentManager().findFragmentById(R.id.container)).onDenied(permission);
            }
        }
    }

    // Shows the fragment for the given tag in the container
    final void a(String forwardingToFragment) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "a", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{forwardingToFragment})
                    .toPatchJoinPoint());
        } else {

            // The bundle is only filled and attached in the wallet case; the other fragments get
            // their input through getInstance.
            Bundle bundle = new Bundle();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = null;
            // Java's switch on a String throws NullPointerException for a null tag, so callers
            // must pass a non-null value.
            switch (forwardingToFragment) {

                case "WalletActivationFragment":
                    fragment= new WalletActivationFragment();
                    ((WalletActivationFragment)fragment).setWalletActivationListener(this);
                    // The activation_skippable extra is copied from the activity's intent,
                    // defaulting to false when absent.
                    bundle.putBoolean("activation_skippable", getIntent().getBooleanExtra("activation_skippable",false));
                    fragment.setArguments(bundle);
                    break;
                case "LoginFragment":
                // Placing default before later cases does not change matching, since Java still
                // jumps to an exact case first; only LoginFragment and unknown tags build a
                // LoginFragment. Example: the tag Foo shows LoginFragment, pushed under the
                // back-stack name Foo.
                default:
                    fragment = new LoginFragment();
                    // This writes into the activity's own intent, so any later getIntent reader
                    // sees type_window as false.
                    getIntent().putExtra("type_window", false);

                    break;
                case "PhoneNumberLoginFragment":
                    // The observable's current data is passed as text, or null when it has none.
                    fragment = PhoneNumberLoginFragment.getInstance(userSignIn.getData() != null ? userSignIn.getData().toString() : null);
                    break;
                case "SignUpFragment":
                    // The data is cast to RBLoginResponse, so data of any other type throws
                    // ClassCastException here; the second argument is always false from this path.
                    fragment = SignUpFragment.getInstance(userSignIn.getData() != null ? (RBLoginResponse) userSignIn.getData() : null, false);
                    break;
                case "ForgotPasswordFragment":
                    fragment = ForgotPasswordFragment.getInstance();
                    break;
                case "PasswordLoginFragment":
                    fragment = PasswordLoginFragment.getInstance(userSignIn.getData() != null ? userSignIn.getData().toString() : null);
                    break;
            }

            // Nothing is pushed once the activity is finishing. commitAllowingStateLoss lets a tag
            // that arrives after onSaveInstanceState still be shown, at the cost of that change
            // possibly not being restored later.
            if (!isFinishing()) {
                // Each call adds exactly one entry named after the tag, which is what
                // onBackPressed counts when it finishes at depth 1.
                fragmentTransaction.addToBackStack(forwardingToFragment);
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    // The state is saved unless a patch replaces the body without calling super
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "onSaveInstanceState", Bundle.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{outState})
                    .toPatchJoinPoint());
        } else {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onPostResume() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "onPostResume", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            super.onPostResume();
        }
    }

    @Override
    public void onLoginSuccess() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "onLoginSuccess", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            L.debug("onLoginSuccess +++++++++++++++++++");
            // The null check is needed because onPause may already have dismissed and cleared the
            // dialog.
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            // The subscription choice is sent before any navigation, using the subscriptionActive
            // value held at this moment.
            a();
            if (App.getCountryFeatures().isOTBEnabled()) {
                List<SERVICES> services = new ArrayList<>();
                services.add(SERVICES.CARD);
                // Only the CARD service is requested, and only when the country enables OTB.
                RBFirebaseController.fetchServices(services);
            }
            String referralCode = ReferralController.getReferralCode("");
            // This activity is passed as the AVInitListener; without a patch, both of its
            // callbacks do nothing.
            InitSDKs.initReferralSdk(this, referralCode, this);
            // Both flags false means the caller gets RESULT_OK and this activity finishes. Either
            // flag true starts HomeScreen instead, and this method does not call finish on that
            // path.
            if (!typeSignupOrLogin && !avWelcomeOrigin) {
                setResult(RESULT_OK);
                finish();
            } else {
                Intent intent = new Intent(this, HomeScreen.class);
                intent.setFlags(4194304);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRegisterSuccess() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "onRegisterSuccess", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Registration only sends the subscription choice; it neither navigates nor sets a
            // result.
            a();
        }
    }

    // Sends the promotion subscription choice when the feature is enabled
    private void a() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Each call builds a new PromoSubscriptionNetwork from the current subscriptionActive
            // value. A second call, e.g. registration followed by login, replaces the one
            // onDestroy would cancel.
            if (MemCache.getFeatureConfig().isPromotionSubscriptionEnabled()) {
                promoSubscription = new PromoSubscriptionNetwork(subscriptionActive);
                promoSubscription.sendSubscription(1);
            }
        }
    }


    @Override
    protected void onDestroy() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "onDestroy", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onDestroy();
            }
        } else {
            super.onDestroy();
            // Cancels only the instance created by the most recent call to a(), if any.
            if (promoSubscription != null)
                promoSubscription.cancel();
            if (userSignInSubscription != null) {
                // Checking isUnsubscribed first avoids a second unsubscribe when the subscription
                // has already ended.
                if (!userSignInSubscription.isUnsubscribed()) {
                    userSignInSubscription.unsubscribe();
                }
            }
        }
    }

    /**
     * Without a patch this callback does nothing, so a referral SDK success leaves the login flow
     * unchanged.
     */
    @Override
    public void onAvInitAndCampaignSuccess() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "onAvInitAndCampaignSuccess", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    /**
     * Likewise, a referral SDK error is ignored unless a patch supplies a body.
     */
    @Override
    public void onAvInitAndCampaignError() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "onAvInitAndCampaignError", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    public void saveSmartLockCredentials(Credential newCredential) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "saveSmartLockCredentials", Credential.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{newCredential})
                    .toPatchJoinPoint());
        } else {
            // Saving needs a non-empty password and id and a connected credentials client;
            // otherwise the method returns silently. A null credential would throw
            // NullPointerException at getPassword, unlike the delete path, which checks for null.
            if (!TextUtils.isEmpty(newCredential.getPassword())
                    && !TextUtils.isEmpty(newCredential.getId())
                    && mCredentialsApiClient.isConnected()) {
                Auth.CredentialsApi.save(mCredentialsApiClient, newCredential).setResultCallback(
                        new ResolvingResultCallbacks<Status>(this, 1) {

                            @Override
                            public void onSuccess(@NonNull Status status) {
                                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onSuccess", Result.class);
                                if (patch != null && !patch.callSuper()) {
                                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                            .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                            .setTarget(this).setArguments(new Object[]{status}).toPatchJoinPoint());
                                } else {
                                    // A successful save is passed on to a(status) in this same
                                    // callback object.
                                    a(status);
                                }
                            }

                            // Logs the result of the save request
                            public void a(@NonNull Status status) {
                                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", Status.class);
                                if (patch != null && !patch.callSuper()) {
                                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                            .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                            .setTarget(this).setArguments(new Object[]{status}).toPatchJoinPoint());
                                } else {
                                    L.debug("Credential Saved " + status.toString());
                                }
                            }

                            @Override
                            public void onUnresolvableFailure(@NonNull Status status) {
                                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onUnresolvableFailure",
                                        Status.class);
                                if (patch != null && !patch.callSuper()) {
                                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                            .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                            .setTarget(this).setArguments(new Object[]{status}).toPatchJoinPoint());
                                } else {
                                    // Reached when the save status cannot be resolved by starting
                                    // a resolution for the user.
                                    L.debug("Credential Failed to Save " + status.toString());
                                }

                            }
                        });

            }

        }
    }

    public void deleteSmartLockCredentials(Credential newCredential) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "deleteSmartLockCredentials", Credential.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{newCredential})
                    .toPatchJoinPoint());
        } else {
            // A null credential skips the request entirely, so no callback runs.
            if (newCredential != null) {
                Auth.CredentialsApi.delete(mCredentialsApiClient, newCredential).setResultCallback(
                        new ResolvingResultCallbacks<Status>(this, 2) {

                            @Override
                            public void onSuccess(@NonNull Status status) {
                                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onSuccess", Result.class);
                                if (patch != null && !patch.callSuper()) {
                                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                            .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                            .setTarget(this).setArguments(new Object[]{status}).toPatchJoinPoint());
                                } else {
                                    // A successful delete is passed on to a(status) in this
                                    // callback object.
                                    a(status);
                                }
                            }

                            // Logs the result of the delete request
                            public void a(@NonNull Status status) {
                                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", Status.class);
                                if (patch != null && !patch.callSuper()) {
                                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                            .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                            .setTarget(this).setArguments(new Object[]{status}).toPatchJoinPoint());
                                } else {
                                    L.debug("Credential Saved " + status.toString());
                                }
                            }

                            @Override
                            public void onUnresolvableFailure(@NonNull Status status) {
                                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onUnresolvableFailure",
                                        Status.class);
                                if (patch != null && !patch.callSuper()) {
                                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                            .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                            .setTarget(this).setArguments(new Object[]{status}).toPatchJoinPoint());
                                } else {
                                    // Reached when the delete status has no resolution that can be
                                    // started.
                                    L.debug("Credential Failed to Save " + status.toString());
                                }

                            }
                        });

            }

        }
    }


    @Override
    public void onWalletActivationComplete() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "onWalletActivationComplete", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
           // Finishes without calling setResult, so the caller receives whatever result was set
           // earlier, or the default.
           finish();
        }
    }

    @Override
    public void onSubscriptionStatus(boolean subscriptionEnabled) {
         Patch patch = EvdezoCrashReporter.getPatch(LoginActivity.class, "onSubscriptionStatus", boolean.class);
         if (patch != null && !patch.callSuper()) {
             patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                     .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{ new Boolean(subscriptionEnabled)})
                     .toPatchJoinPoint());
         }else{
             // Only stored here; it takes effect the next time a() builds a
             // PromoSubscriptionNetwork, so a status reported after login success does not change
             // the value already sent.
             this.subscriptionActive= subscriptionEnabled;
         }
    }
}
