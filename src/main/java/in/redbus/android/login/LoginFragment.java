/*
 * Drives a login screen that offers sign up, phone sign-in, Facebook, Google and Truecaller, and
 * turns each provider's result into a call on the injected presenter. The presenter answers
 * through the LoginFragmentInterface.View callbacks here, which open other screens through
 * transactionObservable, toggle a progress view, show snackbars, or tell the host's LoginListener
 * that login finished. Activity results are routed by request code and by facebookLoginInProgress
 * to Google result parsing, the Facebook CallbackManager or the TrueClient. After a social login
 * succeeds, either a WalletActivationFragment replaces this screen or the host is told login
 * succeeded. Views are bound in onCreateView and unbound in onDetach, so any method touching bound
 * views must run between those two calls.
 */
package in.redbus.android.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueClient;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;

import in.redbus.android.App;
import in.redbus.android.InitSDKs;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.GenericTextBoxCheckBoxModel;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.error.NetworkError;
import in.redbus.android.events.BusEvents;
import in.redbus.android.generalsubscription.GenericTextBoxCheckBoxView;
import in.redbus.android.login.dataprovider.FragmentTransactionObservable;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.referral.ReferralController;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.root.RedbusFragment;
import in.redbus.android.util.ET;
import in.redbus.android.util.L;
import com.lorralin.core.utils.location.MPermission;
import com.lorralin.core.utils.location.MPermissionListener;
import in.redbus.android.util.PackageUtils;
import in.redbus.android.util.TermsClass;
import in.redbus.android.util.Utils;
import in.redbus.android.view.GifMovieView;
import in.redbus.android.view.RbSnackbar;
import in.redbus.android.wallets.WalletActivationFragment;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Inject;

/**
 * Login screen offering sign up, phone sign in, Facebook, Google and Truecaller. Every method
 * first asks EvdezoCrashReporter for a patch keyed by this class, a name string and the parameter
 * types. If one exists and does not ask for super, the patch runs instead of the body. The host
 * activity must implement LoginListener and, for Google sign-in, be a RedbusActionBarActivity, or
 * the casts below throw ClassCastException.
 */
@EvdezoInclude
public class LoginFragment extends RedbusFragment implements ITrueCallback, LoginFragmentInterface.View, MPermissionListener, WalletActivationFragment.WalletActivationListener {
    public static final String TAG = "LoginFragment";
    private Unbinder unbinder;
    private View rootView;
    /**
     * Set only by initTrueCaller, which runs only when isTrueCallerAvailable returned true;
     * otherwise it stays null, and onActivityResult checks for null before forwarding to it.
     */
    private TrueClient trueClient;
    /**
     * Read from the "type_window" intent extra, default false, in onCreateView before
     * initLoginViews, which hides join_others_text when it is true.
     */
    private boolean typeWindow;

    /**
     * Created only when the app config enables promotion subscription; onViewClicked checks it for
     * null before reading its checkbox state.
     */
    private GenericTextBoxCheckBoxView promoSubscriptionView;
    /**
     * Replaced with a fresh CallbackManager on every Facebook attempt, so results are always fed
     * to the manager registered for the latest attempt.
     */
    private CallbackManager callbackManager;
    /**
     * While set, activity results other than Google's go to the Facebook callback manager instead
     * of Truecaller.
     */
    private boolean facebookLoginInProgress;
    /**
     * Kept together with mobileNumber so onGranted or onDenied can reopen the manual verification
     * screen after the asynchronous SMS permission result arrives.
     */
    private String phoneCode;
    /**
     * Saved by logInUserByVerifyingOTP; stays null until that method has run at least once.
     */
    private String mobileNumber;

    /**
     * Supplied by component injection in onCreate; it holds the login logic and calls back into
     * the View methods of this class.
     */
    @Inject
    LoginFragmentInterface.Presenter presenter;

    /**
     * Opens the other login screens by string name, and sendData passes an object after the screen
     * is opened.
     */
    @Inject
    FragmentTransactionObservable transactionObservable;

    @BindView(R.id.btnTrueCaller)
    ImageButton btnTrueCaller;

    @BindView(R.id.btnSignUp)
    Button btnSignUp;

    @BindView(R.id.gif_v)
    GifMovieView redbusLoadingView;

    @BindView(R.id.btnSignIn)
    Button signIn;

    @BindView(R.id.join_others_text)
    TextView join_others_text;

    @BindView(R.id.old_school_login_container)
    LinearLayout oldSchoolLoginContainer;

    @BindView(R.id.truecaller_sperator_view)
    View trueCallerSeperatorView;

    @BindView(R.id.login_container)
    RelativeLayout relLoginContainer;

    @BindView(R.id.refund_promo_ll)
    LinearLayout refundPromoLineraLayout;

    @BindView(R.id.txtTerms)
    TextView termsView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Each lookup is keyed by this class, the name string and the parameter types; when no
        // patch exists the original body runs, and when one exists callSuper decides between the
        // patch and only the superclass call.
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "onCreate", Bundle.class);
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
            // Fills presenter and transactionObservable; onCreateView calls presenter immediately,
            // so injection must have happened before the view is created.
            App.getAppComponent().inject(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        if (patch != null) {
            // On the patched path the view returned is whatever the patch returns, cast to View,
            // or the superclass view when callSuper is true.
            return (View) (!patch.callSuper() ? patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState})
                    .toPatchJoinPoint()) : super.onCreateView(inflater, container, savedInstanceState));
        } else {
            rootView = inflater.inflate(R.layout.fragment_login, container, false);
            // Binding must come before initLoginViews and initTrueCaller, because both touch
            // @BindView fields such as join_others_text and btnTrueCaller.
            unbinder = ButterKnife.bind(this, rootView);
            // Hands this fragment to the presenter as its view before any login option can be
            // used.
            presenter.onLoginButtonClicked(this);
            // Read before initLoginViews, which depends on it to decide whether join_others_text
            // is hidden.
            typeWindow = getActivity().getIntent().getBooleanExtra("type_window", false);
            initLoginViews();
            // Truecaller is set up only when the app is installed and the country enables it;
            // otherwise trueClient stays null.
            if (isTrueCallerAvailable()) {
                initTrueCaller();
            }

            /**
             * Adding Terms and coditions
             */
            TermsClass tc = new TermsClass(getActivity());
            try {
                // Any exception while setting the terms text is printed and ignored, so a failure
                // here never stops the view from being returned.
                tc.setTermsText(termsView);
            } catch (Exception e) {

                e.printStackTrace();
            }


            return rootView;
        }
    }

    private void initTrueCaller() {
        // The key is the name plus parameter types, so this no-argument "a" is distinct from the
        // "a" lookups taking (String, String), int or String further down.
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            // The TrueClient receives this fragment as its ITrueCallback, so profile results
            // arrive in onSuccesProfileShared or onFailureProfileShared.
            trueClient = new TrueClient(getActivity(), this);
            // Shows the separator and the Truecaller button; onViewClicked calls trueClient
            // without a null check, and this is the only place the button is made visible here.
            trueCallerSeperatorView.setVisibility(View.VISIBLE);
            btnTrueCaller.setVisibility(View.VISIBLE);
            ET.trackTruecallerInstalled();
            L.debug("Trucaller initialize");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "onActivityCreated", Bundle.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState})
                    .toPatchJoinPoint());
        } else {
            super.onActivityCreated(savedInstanceState);
        }
    }

    private void initLoginViews() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            // Looked up by id from rootView rather than bound, and only shown or hidden further
            // down when a "login_type" extra is present.
            TextView login_benefits = (TextView) rootView.findViewById(R.id.login_benifits_hotel);

            if (MemCache.getAppConfig().isPromotionSubscriptionEnabled()) {
                addPromoSubscription();
            }

            // When the screen was opened as a window, the "join others" text is hidden entirely.
            if (typeWindow)
                join_others_text.setVisibility(View.GONE);

            oldSchoolLoginContainer.setVisibility(View.VISIBLE);

            // A non-blank "login_context" extra replaces the "join others" text; for example "  "
            // trims to length 0 and leaves the layout's text unchanged, while "Sign in to
            // continue" is shown as is.
            String loginContext = getActivity().getIntent().getStringExtra("login_context");
            if (loginContext != null && loginContext.trim().length() > 0) {
                TextView contexttext = (TextView) rootView.findViewById(R.id.join_others_text);
                contexttext.setText(loginContext);
            }
            // Only the value "hotel" shows the hotel benefits text; any other value hides it, and
            // when the extra is absent the visibility set by the layout is kept.
            if (getActivity().getIntent().hasExtra("login_type"))
                if (getActivity().getIntent().getStringExtra("login_type").equals("hotel")) {
                    login_benefits.setVisibility(View.VISIBLE);
                } else
                    login_benefits.setVisibility(View.GONE);


        }

    }

    private void addPromoSubscription() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            // Builds a checkbox view with no header or footer, 12 size body text and the box
            // checked by default, then appends it to the refund promo layout.
            promoSubscriptionView = new GenericTextBoxCheckBoxView(getContext());
            GenericTextBoxCheckBoxModel model = new GenericTextBoxCheckBoxModel();
            model.setHeaderRequired(false);
            model.setFooterRequired(false);
            model.setDesiredBodyFontSize(12);
            model.setBody(getResources().getString(R.string.promo_subscription_message));
            model.setDefaultCheckBoxState(true);
            promoSubscriptionView.setUpView(model);
            refundPromoLineraLayout.addView(promoSubscriptionView);
        }

    }


    /**
     * Implemented by a host activity that wants the promo checkbox state; onViewClicked reports it
     * after every handled click when the feature is enabled.
     */
    public interface PromoSubscriptionListener {
        void onSubscriptionStatus(boolean status);
    }

    @Override
    public void onResume() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "onResume", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                        .toPatchJoinPoint());
            } else {
                super.onResume();
            }
        } else {
            super.onResume();
            // The title is set only while the fragment is attached, since getActivity would be
            // null otherwise.
            if (isAdded()) {
                getActivity().setTitle(getString(R.string.login_signup));
            }
        }
    }

    private void openPhoneNumberLogin() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "d", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            // Replaces this screen by name through the observable; no data is sent with it.
            transactionObservable.openFragment("PhoneNumberLoginFragment");
        }
    }

    @Override
    public void openSignUpScreen(RBLoginResponse rbLoginResponse) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "openSignUpScreen", RBLoginResponse.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{rbLoginResponse})
                    .toPatchJoinPoint());
        } else {
            L.debug("openSignUpScreen");
            // The screen is opened first and the response sent afterwards; the sign-up button
            // passes null, in which case no data is sent.
            transactionObservable.openFragment("SignUpFragment");
            if (rbLoginResponse != null)
                transactionObservable.sendData(rbLoginResponse);
        }
    }

    @Override
    public void showErrorFromNetwork(NetworkError networkError) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "showErrorFromNetwork", NetworkError.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{networkError})
                    .toPatchJoinPoint());
        } else {
            // The same message, falling back to a default from the activity, is logged and then
            // shown in a snackbar.
            L.error("LoginFragment showErrorFromNetwork " + networkError.getErrorMessageOrDeafult(getActivity()));
            showSnackMessage(networkError.getErrorMessageOrDeafult(getActivity()));
        }
    }


    private void onSocialLoginSuccess() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "e", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            L.debug("onSocialLoginSuccess ++++++++++++++++++++++++++");
            // Both the app flag and the country wallet feature must be on; for example, with
            // wallet activation required but the wallet disabled, the host gets onLoginSuccess
            // directly.
            if (App.isWalletActivationRequired() && App.getCountryFeatures().isRBWalletEnabled()) {
                ((LoginListener) (getActivity())).onRegisterSuccess();
                initiateWalletActivation();
                L.debug("initiateWalletActivation return +++++++++++++++");
            } else {
                L.debug("finishActivity ++++++++++++++++++++++++++");
                finishActivity();
            }
        }
    }

    private void trackSocialLoginError() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "f", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            // Called only from onLoginFailed, after the failure message and bus event.
            RBAnalyticsEventDispatcher.getInstance().getLoginEvents().trackEvent("SocialLoginError");
        }
    }

    private void loginWithGooglePlus() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "g", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            L.info("loginWithGPlus");
            // Without usable Play services, only the missing-services event is tracked and no
            // sign-in starts.
            if (Utils.isGooglePlayServicesOkay(getActivity())) {
                ET.trackLoginGoogle();
                // The host activity must be a RedbusActionBarActivity because its credentials API
                // client builds the sign-in intent.
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(((RedbusActionBarActivity) getActivity()).mCredentialsApiClient);
                // Started on the activity with request code 9001, the same number onActivityResult
                // tests to recognize a Google result.
                getActivity().startActivityForResult(signInIntent, 9001);
            } else {
                ET.trackGooglePlayServicesMissing();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "onActivityResult", int.class, int.class, Intent.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{requestCode, resultCode, data})
                        .toPatchJoinPoint());
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            L.infoWithTag("TAG", " ******************************" + requestCode);
            // A null data intent is ignored entirely, so no provider is notified and no failure is
            // reported for it.
            if (null != data) {
                if (requestCode == 9001) {
                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    // A failed or missing result and a missing ID token both end in
                    // onLoginFailed(2), which logs "G+ login failed".
                    if (result != null && result.isSuccess()) {

                        GoogleSignInAccount googleSignInAccount = result.getSignInAccount();
                        if (googleSignInAccount != null && googleSignInAccount.getIdToken() != null) {
                            // The presenter signs in with the Google ID token and email; on
                            // success it calls onGPlusLoginSuccessful.
                            presenter.loginWithCredentials(googleSignInAccount.getIdToken(), googleSignInAccount.getEmail());
                        } else {
                            onLoginFailed(2);
                        }
                    } else {
                        onLoginFailed(2);
                    }
                } else {
                    // Every other request code goes to exactly one SDK: Facebook while its login
                    // is in progress, otherwise Truecaller; the flag is set in loginWithFacebook
                    // and cleared on the Truecaller click.
                    if (facebookLoginInProgress) {
                        if (callbackManager != null)
                            callbackManager.onActivityResult(requestCode, resultCode, data);
                    } else {
                        if (trueClient != null)
                            trueClient.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    private void initiateWalletActivation() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "h", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            WalletActivationFragment fragment = new WalletActivationFragment();
            fragment.setWalletActivationListener(this);

            // The wallet screen needs the signed-in user's primary mobile number from the
            // presenter's stored login response.
            RBLoginResponse rbLoginResponse = presenter.getLoginResponse();

            // When the response or its mobile number is null, nothing is shown here and
            // onLoginSuccess is not called from this path.
            if (rbLoginResponse != null && rbLoginResponse.getPrimaryMobile() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("mobileno", rbLoginResponse.getPrimaryMobile());
                // Whether activation may be skipped is copied from the launching intent,
                // defaulting to false.
                bundle.putBoolean("activation_skippable", getActivity().getIntent().getBooleanExtra("activation_skippable", false));
                bundle.putBoolean("isSignUpFlow", true);
                fragment.setArguments(bundle);

                FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                        .beginTransaction();
                transaction.replace(R.id.container, fragment);
                // Allowing state loss lets the replacement commit even after the activity saved
                // its state, and executePendingTransactions applies it at once.
                transaction.commitAllowingStateLoss();
                getActivity().getSupportFragmentManager().executePendingTransactions();
            }
        }
    }

    private void finishActivity() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "i", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            L.debug("LoginFragment finishActivity");
            ((LoginListener) (getActivity())).onLoginSuccess();
        }
    }

    @Override
    public void onSuccesProfileShared(@NonNull final TrueProfile trueProfile) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "onSuccesProfileShared", TrueProfile.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{trueProfile})
                    .toPatchJoinPoint());
        } else {
            L.verbose("Truecaller  Successful profileShared " + trueProfile.phoneNumber);
            ET.trackTruecallerTapped();
            String phoneNo = trueProfile.phoneNumber;
            // Only a non-empty phone number starts a Truecaller login; otherwise the tap is
            // tracked and nothing else happens.
            if (phoneNo != null && !phoneNo.isEmpty()) {

                // On success the presenter calls back onTrueCallerLoginSuccessful.
                presenter.loginWithTrueCaller(trueProfile);
            }
        }
    }

    @Override
    public void onFailureProfileShared(@NonNull TrueError trueError) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "onFailureProfileShared", TrueError.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{trueError})
                    .toPatchJoinPoint());
        } else {
            L.error("Truecaller FailureProfileShared");
            // A short toast reports the failure; the same tap event is tracked as on success.
            Toast.makeText(getActivity(), getActivity().getString(R.string.failed_to_get_data_from_truecaller), Toast.LENGTH_SHORT).show();
            ET.trackTruecallerTapped();
        }
    }

    @Override
    public void showProgressBar() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "showProgressBar", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            // Progress and the login options are shown one at a time: the container is hidden
            // while the loading GIF is visible, and hideProgressBar reverses both.
            relLoginContainer.setVisibility(View.GONE);
            redbusLoadingView.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void hideProgressBar() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "hideProgressBar", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            relLoginContainer.setVisibility(View.VISIBLE);
            redbusLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSnackMessage(String message) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "showSnackMessage", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{message})
                    .toPatchJoinPoint());
        } else {
            // Snackbars are anchored on the sign-in button, so it must still be bound when this
            // runs.
            RbSnackbar.show(signIn, message);
        }
    }

    @Override
    public void showSnackMessage(int message) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "showSnackMessage", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{message})
                    .toPatchJoinPoint());
        } else {
            // The int is a string resource id, resolved with getString before showing.
            RbSnackbar.show(signIn, getString(message));
        }
    }

    @Override
    public void hideSnackMessage() {
        // Without a patch this method does nothing.
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "hideSnackMessage", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        }
    }

    @Override
    public void stopInteraction(boolean stopInteraction) {
        // Without a patch this method does nothing, whatever the flag.
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "stopInteraction", boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{stopInteraction})
                    .toPatchJoinPoint());
        }
    }

    @Override
    public void onFacebookLoginSuccessful() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "onFacebookLoginSuccessful", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            L.debug("onFacebookLoginSuccessful");
            // Shares the tracking, bus event, navigation and success message of trackSocialLogin
            // with the Google path.
            trackSocialLogin("Login with FB");
        }
    }

    @Override
    public void onGPlusLoginSuccessful() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "onGPlusLoginSuccessful", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            L.debug("onGPlusLoginSuccessful");
            trackSocialLogin("Login with G+");
        }
    }

    @Override
    public void onTrueCallerLoginSuccessful() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "onTrueCallerLoginSuccessful", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            L.verbose("Truecaller Login Successful call  ");
            // Repeats the steps of trackSocialLogin by hand, with user data initialized first from
            // the referral code lookup.
            ET.trackLogin("Social Login", "Login with TrueCaller");
            InitSDKs.initUserData(getActivity(), ReferralController.getReferralCode(""), null);
            BusEvents.loginSucceeded();
            // Decides between wallet activation and finishing, before the success message is
            // shown.
            onSocialLoginSuccess();
            L.showMessage(getActivity(), getActivity().getString(R.string.sign_in_success));
        }
    }

    @Override
    public void logInUserByVerifyingOTP(String mobileNo, String phoneCode) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "logInUserByVerifyingOTP", String.class, String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{mobileNo, phoneCode})
                    .toPatchJoinPoint());
        } else {
            L.debug("LoginFragment logInUserByVerifyingOTP " + mobileNo + phoneCode);
            // Both values are stored first because the permission result may arrive later through
            // onGranted or onDenied, which reuse them.
            this.mobileNumber = mobileNo;
            this.phoneCode = phoneCode;
            // When checkAndRequest returns true the screen opens immediately; otherwise it opens
            // from the permission callback.
            if (new MPermission(getActivity()).checkAndRequest(MPermission.Permission.SMS)) {
                showManualVerificationScreen(mobileNo, phoneCode);
            }
        }
    }

    private void showManualVerificationScreen(final String mobileNo, final String phoneCode) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "a", String.class, String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{mobileNo, phoneCode})
                    .toPatchJoinPoint());
        } else {
            L.debug("LoginFragment showManualVerificationScreen " + mobileNo + phoneCode);

            // Posts the screen change to the main thread to run after 500 ms, so by then the
            // fragment may be detached, which the getActivity check below guards against.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "run", null);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                                .toPatchJoinPoint());
                    } else {
                        ManualOTPVerificationFragment manualVerificationFragment = new ManualOTPVerificationFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("mobileNumber", phoneCode);
                        bundle.putString("phone_code", mobileNo);
                        bundle.putBoolean("login", true);
                        manualVerificationFragment.setArguments(bundle);
                        // Entering the OTP hands it with the phone code to presenter.verifyOtp;
                        // when patched, the patch receives the runnable instance, the phone code
                        // and the OTP.
                        manualVerificationFragment.setOTPVerificationListener(otp -> {
                            // the verification callback is patched under the runnable's class
                            Patch otpPatch = EvdezoCrashReporter.getPatch(getClass(), "a", getClass(), String.class, String.class);
                            if (otpPatch != null && !otpPatch.callSuper()) {
                                otpPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(otpPatch.getClassForPatch())
                                        .setMethod(otpPatch.getMethodForPatch()).setTarget(getClass()).setArguments(new Object[]{this, phoneCode, otp})
                                        .toPatchJoinPoint());
                            } else {
                                presenter.verifyOtp(phoneCode, otp);
                            }
                        });
                        // The replacement is added to the back stack under the runnable's class
                        // name, so Back returns to the screen that was in the container; state
                        // loss is allowed because the commit is delayed.
                        if (getActivity() != null && getActivity().getSupportFragmentManager() != null)
                            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(getClass().getName()).replace(R.id.container, manualVerificationFragment).commitAllowingStateLoss();
                    }
                }
            }, 500L);
        }
    }

    @Override
    public void promptExistingUserToLogin(String mobileNumber) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "promptExistingUserToLogin", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{mobileNumber})
                    .toPatchJoinPoint());
        } else {
            // Like openSignUpScreen, the screen is opened first and the mobile number is sent to
            // it afterwards.
            transactionObservable.openFragment("PasswordLoginFragment");
            transactionObservable.sendData((Object) mobileNumber);
        }
    }

    public boolean isTrueCallerAvailable() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "isTrueCallerAvailable", null);
        if (patch != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint()));
        } else {
            // Both the installed "com.truecaller" package and the country feature are required;
            // either one missing returns false.
            return PackageUtils.isPackageInstalled(getActivity(), "com.truecaller") && App.getCountryFeatures().isTrueCallerEnabled();
        }
    }

    @Override
    public void onWalletActivationComplete() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "onWalletActivationComplete", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            String message = App.getContext().getResources().getString(R.string.wallet_activated_text);
            // The amount part is added only when the wallet is enabled and the onboarding amount
            // is positive; with amount 100 and currency "$", ", " plus the resource formatted with
            // "$ 100 " is appended.
            if (App.getCountryFeatures().isRBWalletEnabled() &&
                    App.getCountryFeatures().getMobAppWalletOnboardingAmount() > 0) {
                message += ", " + getResources().getString(R.string.wallet_activation_amount,
                        App.getAppCurrencyUnicode() + " " +
                                App.getCountryFeatures().getMobAppWalletOnboardingAmount() + " ");
            }
            // Uses the application context, so the toast still shows if this fragment has already
            // been detached; the host is then told login succeeded only if still attached.
            Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
            if (getActivity() != null)
                ((LoginListener) (getActivity())).onLoginSuccess();
        }
    }

    @Override
    public void onGranted(MPermission.Permission permission) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "onGranted", MPermission.Permission.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{permission})
                    .toPatchJoinPoint());
        } else {
            L.info("Permission granted " + permission);
            // Only the SMS permission is handled; any other permission is logged and ignored.
            switch (permission) {
                case SMS:
                    showManualVerificationScreen(mobileNumber, phoneCode);
                    break;
            }
        }
    }

    @Override
    public void onDenied(MPermission.Permission permission) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "onDenied", MPermission.Permission.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{permission})
                    .toPatchJoinPoint());
        } else {
            L.info("Permission denied " + permission);
            switch (permission) {
                case SMS:
                    // A denied SMS permission opens the same manual verification screen as a
                    // granted one.
                    showManualVerificationScreen(mobileNumber, phoneCode);
                    break;
            }
        }
    }

    @Override
    public void onDetach() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "onDetach", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                        .toPatchJoinPoint());
            } else {
                super.onDetach();
            }
        } else {
            if (presenter != null) {
                // Cancels the presenter's pending request so no callback reaches this fragment
                // after it detaches.
                presenter.cancelRequest();
            }
            if (trueClient != null) {
                trueClient = null;
            }
            // Releases the bound views before the superclass detach; later callbacks that touch
            // bound views would find them unbound.
            unbinder.unbind();
            super.onDetach();
        }
    }

    @OnClick({R.id.btnSignUp, R.id.btn_fb_login, R.id.btnSignIn, R.id.btn_gplus_sign_in, R.id.txtTerms, R.id.btnTrueCaller})
    public void onViewClicked(View view) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "onViewClicked", View.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view})
                    .toPatchJoinPoint());
        } else {
            // Each button starts one flow; the terms text only records a click event.
            switch (view.getId()) {
                case R.id.btnSignUp:
                    openSignUpScreen(null);
                    BusEvents.signUpClicked();
                    RBAnalyticsEventDispatcher.getInstance().getLoginEvents().trackSignUpClicked();
                    break;
                case R.id.btnSignIn:
                    openPhoneNumberLogin();
                    BusEvents.signInClicked();
                    break;
                case R.id.txtTerms:
                    RBAnalyticsEventDispatcher.getInstance().getLoginEvents().trackTermsClicked();
                    break;
                case R.id.btn_fb_login:
                    loginWithFacebook();
                    break;

                case R.id.btn_gplus_sign_in:
                    loginWithGooglePlus();
                    break;

                case R.id.btnTrueCaller:
                    L.debug("Truecaller Btn Clicked");
                    // Clearing the flag makes onActivityResult forward the Truecaller result to
                    // trueClient instead of the Facebook manager.
                    facebookLoginInProgress = false;
                    // trueClient is used without a null check, relying on the button being shown
                    // only after initTrueCaller ran.
                    trueClient.getTruecallerUserProfile(getActivity());
                    break;

            }

            // Runs after every handled click, so the host learns the checkbox state whichever
            // option was chosen.
            if (getActivity() instanceof PromoSubscriptionListener && MemCache.getAppConfig().isPromotionSubscriptionEnabled()
                    && promoSubscriptionView != null) {
                ((PromoSubscriptionListener) getActivity()).onSubscriptionStatus(promoSubscriptionView.getSubscriptionState());
            }
        }

    }

    private void loginWithFacebook() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "j", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            // Set before the login starts so the resulting activity result is routed to
            // callbackManager.
            facebookLoginInProgress = true;
            ET.trackLoginFacebook();

            callbackManager = CallbackManager.Factory.create();

            // An unattached LoginButton with the "email" read permission is clicked in code to
            // launch the Facebook login flow.
            LoginButton loginButton = new LoginButton(getActivity());
            loginButton.setReadPermissions("email");
            loginButton.performClick();
            // fb callback registration

            LoginManager.getInstance().registerCallback(callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            // Lookups in this anonymous callback are keyed by its own class;
                            // onSuccess is looked up with Object as the parameter type.
                            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onSuccess", Object.class);
                            if (patch != null && !patch.callSuper()) {
                                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{loginResult})
                                        .toPatchJoinPoint());
                            } else {
                                handleLoginResult(loginResult);
                            }
                        }

                        public void handleLoginResult(LoginResult loginResult) {
                            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", LoginResult.class);
                            if (patch != null && !patch.callSuper()) {
                                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{loginResult})
                                        .toPatchJoinPoint());
                            } else {
                                ET.trackLoginFacebook();
                                // After Facebook succeeds the presenter is asked for an OTP; the
                                // Facebook event is tracked again here after the one at launch.
                                presenter.requestOtp();
                            }
                        }

                        @Override
                        public void onCancel() {
                            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onCancel", null);
                            if (patch != null && !patch.callSuper()) {
                                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                                        .toPatchJoinPoint());
                            } else {
                                // Cancelling and an SDK error are treated alike, both reported as
                                // loginType 1.
                                onLoginFailed(1);
                            }
                        }

                        @Override
                        public void onError(FacebookException e) {
                            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onError", FacebookException.class);
                            if (patch != null && !patch.callSuper()) {
                                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{e})
                                        .toPatchJoinPoint());
                            } else {
                                onLoginFailed(1);
                            }
                        }
                    });
        }
    }

    private void onLoginFailed(int loginType) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "a", int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{loginType})
                    .toPatchJoinPoint());
        } else {
            // The log text follows loginType: 1 gives "FB login failed", 3 gives "True caller
            // login failed", and any other value, such as 2, gives "G+ login failed".
            L.showMessage(getActivity(), getActivity().getString(R.string.sign_in_failed));
            L.info(loginType == 1 ? "FB login failed" : (loginType == 3 ? "True caller login failed" : "G+ login failed"));
            BusEvents.loginFailed();
            trackSocialLoginError();
        }
    }

    private void trackSocialLogin(String provider) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "a", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{provider})
                    .toPatchJoinPoint());
        } else {
            // The provider string is the label tracked, for example "Login with FB" or "Login with
            // G+".
            ET.trackLogin("Social Login", provider);
            BusEvents.loginSucceeded();
            // Navigation happens before the success message, which still uses getActivity.
            onSocialLoginSuccess();
            L.showMessage(getActivity(), getActivity().getString(R.string.sign_in_success));
        }
    }

    @Override
    public void onStop() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginFragment.class, "onStop", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{})
                    .toPatchJoinPoint());
        } else {
            super.onStop();
            // Logs out of Facebook each time this fragment stops, so the Facebook session does not
            // outlive the screen.
            if (LoginManager.getInstance() != null) LoginManager.getInstance().logOut();
        }
    }


}
