/*
 * Shows the login options screen and routes each sign-in choice: phone login and sign-up are
 * handed to the host activity, while Facebook and Google sign-in start here and pass their results
 * to the injected presenter. The presenter is injected in onCreate, bound in onCreateView, and
 * answers through the View methods. The three social success callbacks all end in
 * completeLoginFlow. That method either swaps in a wallet activation screen, which reports back
 * through onWalletActivationComplete, or tells the host LoginListener that login succeeded. The
 * host activity supplies intent extras that toggle parts of the layout, and it is cast to
 * LoginListener and to LoginActivity or LoginAsDialog.
 */
package in.redbus.auth.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.InitSDKs;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.data.objects.GenericTextBoxCheckBoxModel;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.error.NetworkError;
import in.redbus.android.events.BusEvents;
import in.redbus.android.generalsubscription.GenericTextBoxCheckBoxView;
import in.redbus.android.login.OTPVerificationListener;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.root.RedbusFragment;
import in.redbus.android.util.ET;
import in.redbus.android.util.PackageUtils;
import in.redbus.android.util.TermsClass;
import in.redbus.android.util.Utils;
import in.redbus.android.view.GifMovieView;
import in.redbus.android.view.RbSnackbar;
import in.redbus.android.wallets.WalletActivationFragment;
import in.redbus.auth.login.di.DiHelper;

import javax.inject.Inject;

/**
 * Acts as the MVP view for the login presenter, as the wallet activation screen's listener, and as
 * the single click handler for every button wired in initUi.
 */
public class LoginFragment extends RedbusFragment implements LoginFragmentInterface.View, WalletActivationFragment.WalletActivationListener, View.OnClickListener {
    public static final String TAG = "LoginFragment";
    /**
     * Set by DiHelper's component in onCreate; onCreateView calls setView on it, so injection has
     * to happen first or that call fails.
     */
    @Inject
    LoginFragmentInterface.Presenter loginPresenter;
    public View rootView;
    public View truecallerContainer;
    public Button phoneLoginButton;
    public LinearLayout loginOptionsLayout, promoContainer;
    public TextView termsTextView;
    public TextView loginContextText;
    public TextView fromSaveCardsText;
    /**
     * Set to true only by the Facebook button and never reset here; it gates whether
     * onActivityResult forwards non-Google results to callbackManager.
     */
    public boolean facebookLoginStarted;
    public TextView referralText;
    public ImageView referralImage;
    /**
     * A new manager is created on each Facebook button click and registered with LoginManager, so
     * only the latest click's callback receives results.
     */
    public CallbackManager callbackManager;
    /**
     * Read from the host intent in onCreateView; it shows the save-cards note and clears the title
     * in onResume.
     */
    public boolean isFromSaveCards;
    public boolean isFromBusPassOffline;
    public GifMovieView progressGif;
    public RelativeLayout contentLayout;
    /**
     * When true, onCreateView hides the login context text, though a referral install shows it
     * again further down.
     */
    public boolean typeWindow;
    /**
     * Created only when the promotion subscription feature is on, and null otherwise; onClick
     * checks for null before reading its checkbox state.
     */
    public GenericTextBoxCheckBoxView promoSubscriptionView;
    /**
     * Captures the host when the wallet screen is opened, so onWalletActivationComplete can still
     * notify it after this fragment loses its activity.
     */
    private LoginListener walletLoginListener;
    @Override
    public void showSnackMessage(String message) {
        // The snackbar is anchored to phoneLoginButton, so this works only after initUi has
        // assigned it.
        RbSnackbar.displaySnackBarLong(phoneLoginButton, message);
    }

    @Override
    public void showSnackMessage(int resourceId) {
        RbSnackbar.displaySnackBarLong(phoneLoginButton, getString(resourceId));
    }


    /**
     * Left empty: the presenter may call it, but this screen has nothing to hide or lock.
     */
    @Override
    public void hideSnackMessage() {

    }

    @Override
    public void stopInteraction(boolean t) {

    }

    /**
     * Hides the whole content layout while the progress gif plays, so the buttons cannot be tapped
     * during a request; hideProgressBar reverses both views.
     */
    @Override
    public void showProgressBar() {
        contentLayout.setVisibility(View.GONE);
        progressGif.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        contentLayout.setVisibility(View.VISIBLE);
        progressGif.setVisibility(View.GONE);
    }

    /**
     * Needs rootView to be inflated first. Caches the views later used by onCreateView and routes
     * the sign-up, phone login, terms, Facebook and Google buttons to onClick.
     */
    public void initUi() {
        truecallerContainer = rootView.findViewById(R.id.true_caller_view);
        (rootView.findViewById(R.id.button_signup)).setOnClickListener(this);
        phoneLoginButton = rootView.findViewById(R.id.button_login);
        phoneLoginButton.setOnClickListener(this);
        loginOptionsLayout = rootView.findViewById(R.id.login_options_layout);
        promoContainer = rootView.findViewById(R.id.promo_subscription_card_container);
        termsTextView = rootView.findViewById(R.id.toc_view);
        termsTextView.setOnClickListener(this);
        loginContextText = rootView.findViewById(R.id.context_value);
        progressGif = rootView.findViewById(R.id.progress_bar);
        contentLayout = rootView.findViewById(R.id.main_content_login);
        fromSaveCardsText = rootView.findViewById(R.id.from_save_cards);
        referralText = rootView.findViewById(R.id.ref_txt);
        referralImage = rootView.findViewById(R.id.ref_img);
        ((ImageButton) rootView.findViewById(R.id.fb_login)).setOnClickListener(this);
        ((ImageButton) rootView.findViewById(R.id.g_login)).setOnClickListener(this);
    }

    @Override
    public boolean isTrueCallerAvailable() {
        // Both checks must pass: the com.truecaller package has to be installed and the country
        // feature flag has to be on.
        return PackageUtils.isApplicationInstalled(getActivity(), "com.truecaller") && App.getCountryFeatures().isTrueCallerEnabled();
    }

    @Override
    public void showErrorFromNetwork(NetworkError ne) {
        // The same message, or its default, is both passed to L.e and shown in a snackbar anchored
        // to the phone login button.
        L.e("LoginFragment showErrorFromNetwork " + ne.getErrorMessageOrDeafult(getActivity()));
        showSnackMessage(ne.getErrorMessageOrDeafult(getActivity()));
    }

    @Override
    public void logInUserByVerifyingOTP(String countryCode, final String contactno) {
        L.i("LoginFragment logInUserByVerifyingOTP " + countryCode + contactno);

        showManualVerificationScreen(contactno, countryCode);
    }

    private void showManualVerificationScreen(final String mobileNumber, final String countryCode) {

        L.i("LoginFragment showManualVerificationScreen " + countryCode + mobileNumber);

        // The verification screen opens 500 ms later on the main thread; the run method checks the
        // activity again because the fragment may be detached by then.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ManualOTPVerificationFragment fragment  = new ManualOTPVerificationFragment();
                Bundle b = new Bundle();
                b.putString("mobileNumber", mobileNumber);
                b.putString("phone_code", countryCode);
                b.putBoolean("login", true);
                fragment.setArguments(b);
                // The listener holds this fragment and the number, so the OTP screen can report
                // back here once verification ends.
                fragment.setOTPVerificationListener(new LoginOtpListener(LoginFragment.this, mobileNumber));
                if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                    // The OTP screen replaces the login container and the transaction joins the
                    // back stack, so back returns here; commitAllowingStateLoss lets the commit go
                    // ahead even after the activity saved its state.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(this.getClass().getName()).replace(R.id.login_container,fragment).commitAllowingStateLoss();
                }

            }
        }, 500);

    }

    /**
     * The type picks the L.d text: 1 means Facebook, 3 means the caller-ID app, and any other
     * value means Google. Callers in this class pass 1 or 2. The toast and the analytics event are
     * the same for every type.
     */
    public final void showSocialLoginError(int socialLoginType) {
        L.showShortToastAlways(getActivity(), getActivity().getString(in.redbus.auth.login.R.string.sign_in_failed));
        L.d(socialLoginType == 1 ? "FB login failed" : socialLoginType == 3 ? "True caller login failed" : "Google login failed");
        RBAnalyticsEventDispatcher.getInstance().getBusSignUpEvents().sendBusSignInErrorEvent("SocialLoginError");
    }

    /**
     * Runs completeLoginFlow before the toast, so the toast still reads getActivity after the host
     * has been told about the login or the wallet screen has been swapped in.
     */
    public final void handleSocialLoginSuccess(String event) {
        ET.trackLogin("Social Login", event);
        BusEvents.onSocialLoginSuccess();

        completeLoginFlow();

        L.showShortToastAlways(getActivity(), getActivity().getString(in.redbus.auth.login.R.string.sign_in_success));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must match the request code that onClick passes to startActivityForResult for the Google
        // sign-in intent.
        final int RC_SIGN_IN = 9001;
        L.v("TAG", " ******************************" + requestCode);
        // A null intent returns before either branch, so Google and Facebook results without data
        // are dropped without any error toast.
        if (data == null) return;
        if (requestCode == RC_SIGN_IN) {

            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // Only a successful result whose account carries an ID token reaches the presenter.
            // Every other outcome, including a null result, shows the Google error (type 2).
            if (result != null && result.isSuccess()) {
                GoogleSignInAccount acccount = result.getSignInAccount();
                if (null != acccount && null != acccount.getIdToken()) {
                    loginPresenter.logInWithGoogle(acccount.getIdToken(), acccount.getEmail());
                } else
                    showSocialLoginError(2);
            } else if (null != result) {
                L.e("Status code = " + result.getStatus().getStatusCode());
                L.e("Status message = " + result.getStatus().getStatusMessage());
                showSocialLoginError(2);


            } else {
                L.e("Result is null");
                showSocialLoginError(2);
            }
        } else if(facebookLoginStarted) {
            if(callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.button_signup:
                openSignUpScreen(null);
                BusEvents.onSignUpClicked();
                RBAnalyticsEventDispatcher.getInstance().getBusSignUpEvents().sendBusSignUpEmailProceedEvent();
                break;

            case R.id.button_login:
                // The phone login screen is opened by the host; any activity that is not a
                // LoginActivity is treated as a LoginAsDialog.
                if (getActivity() != null) {
                    if (getActivity() instanceof LoginActivity) {
                        ((LoginActivity) getActivity()).checkFromEvent("PhoneNumberLoginFragment", null);
                    } else {
                        ((LoginAsDialog) getActivity()).checkFromEvent("PhoneNumberLoginFragment", null);
                    }
                }
                BusEvents.onLoginClicked();
                break;

            case R.id.fb_login:
                // The flag is set before the login starts so that the result arriving in
                // onActivityResult is forwarded to callbackManager.
                facebookLoginStarted = true;
                ET.trackLoginFacebook();
                callbackManager = CallbackManager.Factory.create();
                // A hidden LoginButton asking for the email permission is created and clicked from
                // code to start the Facebook login; the button is never added to the layout.
                LoginButton fbLoginButton = new LoginButton(getActivity());
                fbLoginButton.setReadPermissions("email");
                fbLoginButton.performClick();
                LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                            @Override
                            public void onSuccess(LoginResult loginResult) {
                                ET.trackLoginFacebook();
                                // On success the presenter completes the login itself; it answers
                                // through onFacebookLoginSuccessful or an error method.
                                loginPresenter.loginWithFacebook();
                            }

                            @Override
                            public void onCancel() {
                                showSocialLoginError(1);
                            }

                            @Override
                            public void onError(FacebookException exception) {
                                showSocialLoginError(1);
                            }
                        }
                );
                break;

            case R.id.g_login:
                L.d("loginWithGoogle");
                // Without usable Play services no sign-in intent is started, and only the
                // missing-services event is sent.
                if (Utils.isGooglePlayServicesOkay(getActivity())) {
                    ET.trackLoginGoogle();
                    // The host is cast to RedbusActionBarActivity to reuse its credentials API
                    // client. The request is started on the activity with code 9001, which
                    // onActivityResult checks as RC_SIGN_IN.
                    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(((RedbusActionBarActivity) getActivity()).mCredentialsApiClient);
                    getActivity().startActivityForResult(signInIntent, 9001);
                } else {
                    ET.trackGooglePlayServicesMissing();
                }
                break;

            case R.id.toc_view:
                RBAnalyticsEventDispatcher.getInstance().getBusSignUpEvents().sendBusSignUpTermsAndConditionsEvent();
                break;
        }
        // Runs after every click, including views with no case above, and reports the current
        // checkbox state to hosts that implement PromoSubscriptionListener while the feature is
        // on.
        if (getActivity() instanceof PromoSubscriptionListener && MemCache.getFeatureConfig().isPromotionSubscriptionEnabled() && promoSubscriptionView != null) {
            ((PromoSubscriptionListener) getActivity()).onSubscriptionStatus(promoSubscriptionView.getSubscriptionState());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onCreateView, so loginPresenter is ready when the view is
        // built.
        DiHelper.INSTANCE.getAuthAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sign_up_options, container, false);
        initUi();
        // The presenter gets this view only after initUi, so any callback it makes can already use
        // the cached widgets.
        loginPresenter.setView(this);

        // All three flags come from the host activity's intent rather than the fragment arguments;
        // each defaults to false when the extra is missing.
        typeWindow = getActivity().getIntent().getBooleanExtra("type_window", false);
        isFromSaveCards = getActivity().getIntent().getBooleanExtra("isFromSaveCardsLogin", false);
        isFromBusPassOffline= getActivity().getIntent().getBooleanExtra("isFromBusPassOffline", false);
        if (MemCache.getFeatureConfig().isPromotionSubscriptionEnabled()) {
            promoSubscriptionView = new GenericTextBoxCheckBoxView(getContext());
            GenericTextBoxCheckBoxModel promoSubscriptionViewModel = new GenericTextBoxCheckBoxModel();
            promoSubscriptionViewModel.setHeaderRequired(false);
            promoSubscriptionViewModel.setFooterRequired(false);
            promoSubscriptionViewModel.setDesiredBodyFontSize(12);
            promoSubscriptionViewModel.setBody(getResources().getString(in.redbus.auth.login.R.string.promo_subscription_message));
            // The checkbox starts in the state given by the feature config. onClick reads the
            // user's current choice through getSubscriptionState.
            promoSubscriptionViewModel.setDefaultCheckBoxState(MemCache.getFeatureConfig().getIsPromoSubscriptionChecked());
            promoSubscriptionView.setUpView(promoSubscriptionViewModel);
            promoContainer.addView(promoSubscriptionView);
        }
        if (typeWindow){
            loginContextText.setVisibility(View.GONE);
        }
        if (isFromSaveCards) {
            fromSaveCardsText.setVisibility(View.VISIBLE);

        }
        loginOptionsLayout.setVisibility(View.VISIBLE);
        // A null, empty or whitespace-only context leaves the text from the layout in place;
        // otherwise the context text view shows the extra.
        String context = getActivity().getIntent().getStringExtra("login_context");

        if (context != null && context.trim().length() > 0) {
            ((TextView) rootView.findViewById(R.id.context_value)).setText(context);
        }

        final TextView offerBannerImageView = (TextView) rootView.findViewById(R.id.offerDrawable);

        // The offer banner is changed only when a login_type extra exists. It is shown for "hotel"
        // and hidden for any other value.
        if (getActivity().getIntent().hasExtra("login_type")) {
            if (getActivity().getIntent().getStringExtra("login_type").equals("hotel")) {
                offerBannerImageView.setVisibility(View.VISIBLE);
            } else {
                offerBannerImageView.setVisibility(View.GONE);
            }
        }
        /*
            For Referral Installation
        */
        if (Utils.isInstallationThroughReferral()) {
            // On a referral install, the separator and sign-up section are hidden and the referral
            // text, image and context line are shown, even if typeWindow hid the context line
            // earlier.
            rootView.findViewById(R.id.login_separator).setVisibility(View.GONE);
            rootView.findViewById(R.id.signup_layout).setVisibility(View.GONE);
            referralText.setVisibility(View.VISIBLE);
            referralImage.setVisibility(View.VISIBLE);
            loginContextText.setVisibility(View.VISIBLE);
        }

        if(isFromBusPassOffline){
            // The bus pass offline entry hides the same separator and sign-up section, leaving
            // only the login options.
            rootView.findViewById(R.id.login_separator).setVisibility(View.GONE);
            rootView.findViewById(R.id.signup_layout).setVisibility(View.GONE);

        }

        // The caller-ID container is shown only when isTrueCallerAvailable passes both its checks;
        // otherwise it keeps its layout visibility.
        if (isTrueCallerAvailable()) {
            truecallerContainer.setVisibility(View.VISIBLE);
            ET.trackTruecallerInstalled();
            L.i("Trucaller initializeGoogleTagManager");
        }
        TermsClass tc = new TermsClass(getActivity());
        // Any exception thrown while setting up the terms text is caught and passed to L.e, so the
        // screen still returns its view.
        try {
            tc.setUpTermAndConditions(termsTextView, in.redbus.android.R.color.brand_color);
        } catch (Exception e) {
            L.e(e);
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        // Cancels any request the presenter still has running so it cannot call back into a
        // detached fragment; the null check covers detaching before injection.
        if (null != loginPresenter) loginPresenter.cancelRequest();
        super.onDetach();
    }

    @Override
    public void onFacebookLoginSuccessful() {
        L.i("onFacebookLoginSuccessful");
        handleSocialLoginSuccess("Login with FB");
    }

    @Override
    public void onGPlusLoginSuccessful() {
        L.i("onGPlusLoginSuccessful");
        handleSocialLoginSuccess("Login with Google");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title depends on the entry point: a red deals intent wins, then save-cards clears
        // the title, and otherwise the login/sign-up title is used.
        if (isAdded()) {

            if (getActivity().getIntent().getBooleanExtra("IS_FROM_RED_DEALS", false)) {
                getActivity().setTitle(getString(in.redbus.auth.login.R.string.red_deals_login));
            } else {
                if(isFromSaveCards) {
                    getActivity().setTitle("");
                } else
                    getActivity().setTitle(getString(in.redbus.auth.login.R.string.login_signup));
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Logs out of Facebook each time the fragment stops, so every Facebook button press starts
        // a fresh login.
        if (null != LoginManager.getInstance()) {
            LoginManager.getInstance().logOut();
        }
    }

    @Override
    public void onTrueCallerLoginSuccessful() {
        L.v("Truecaller Login Successful call  ");
        ET.trackLogin("Social Login", "Login with TrueCaller");
        InitSDKs.initReferAndEarn(null);
        BusEvents.onSocialLoginSuccess();
        completeLoginFlow();
        L.showShortToastAlways(getActivity(), getActivity().getString(in.redbus.auth.login.R.string.sign_in_success));
    }

    @Override
    public void onWalletActivationComplete() {
        // For example, with wallets enabled, an onboarding amount of 50 and a currency symbol S,
        // the amount argument is "S 50 " and is joined to the base text with ", ". With no
        // positive amount, only the base text is shown.
        String successMsg = App.getContext().getResources().getString(in.redbus.auth.login.R.string.wallet_activated_text);
        if (App.getCountryFeatures().isRBWalletEnabled() && App.getCountryFeatures().getMobAppWalletOnboardingAmount() > 0) {
            successMsg += ", ";
            successMsg += App.getContext().getResources().getString(in.redbus.auth.login.R.string.wallet_activation_amount,
                    App.getAppCurrencyUnicode() + " " + App.getCountryFeatures().getMobAppWalletOnboardingAmount() + " ");
        }

        Toast.makeText(App.getContext(), successMsg, Toast.LENGTH_SHORT).show();

        // The host must implement LoginListener. If this fragment is detached, the host saved when
        // the wallet screen was opened is notified.
        LoginListener listener = getActivity() != null ? (LoginListener) getActivity() : walletLoginListener;
        // The cast throws if the current activity is not a LoginListener. The null check matters
        // only when the activity is gone and no wallet screen was opened.
        if (listener != null)
            listener.onLoginSuccess();
    }

    @Override
    public void openSignUpScreen(RBLoginResponse passengerDetails) {
        L.i("openSignUpScreen");
        if (getActivity() != null) {
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).checkFromEvent("SignUpFragment", passengerDetails);
            } else {
                ((LoginAsDialog) getActivity()).checkFromEvent("SignUpFragment", passengerDetails);
            }
        }
    }

    /**
     * Decides how a finished login ends. The wallet activation screen opens only when the app
     * needs activation, wallets are enabled for the country and deferred OTP is off; otherwise the
     * host gets onLoginSuccess.
     */
    public final void completeLoginFlow() {
        L.i("onSocialLoginSuccess ++++++++++++++++++++++++++");
        // Defaults to false when the fragment has no arguments, so only an explicit true argument
        // skips wallet activation.
        boolean isDeferredOtpEnabled = false;
        if(getArguments() != null) {
            isDeferredOtpEnabled = getArguments().getBoolean("isDeferredOtpEnabled", false);
        }

        //Wallet changes
        if (App.isWalletActivationRequired() && App.getCountryFeatures().isRBWalletEnabled() && !isDeferredOtpEnabled) {
            ((LoginListener) getActivity()).onRegisterSuccess();
            // onRegisterSuccess goes to the host before the wallet screen opens, and the host is
            // saved for onWalletActivationComplete.
            walletLoginListener = (LoginListener) getActivity();
            WalletActivationFragment walletActivationFragment = new WalletActivationFragment();
            walletActivationFragment.setWalletActivationListener(this);
            RBLoginResponse response = loginPresenter.getPassengerDetails();
            // Without a primary mobile number the wallet screen is not shown, yet the method still
            // returns below without calling onLoginSuccess.
            if (response != null && response.getPrimaryMobile() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("mobileno", response.getPrimaryMobile());
                bundle.putBoolean("activation_skippable", getActivity().getIntent().getBooleanExtra("activation_skippable", false));
                bundle.putBoolean("isSignUpFlow", true);
                walletActivationFragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.login_container, walletActivationFragment);
                transaction.commitAllowingStateLoss();
                // Runs the replace right away rather than waiting for the next frame, so the
                // wallet screen is in place before this method returns.
                getActivity().getSupportFragmentManager().executePendingTransactions();
            }
            L.i("initiateWalletActivation return +++++++++++++++");
            return;
        }

        // Reached only when wallet activation is skipped; the host's onLoginSuccess is the only
        // completion signal on this path.
        L.i("finishActivity ++++++++++++++++++++++++++");
        L.i("LoginFragment finishActivity");
        ((LoginListener) getActivity()).onLoginSuccess();
    }

    @Override
    public void promptExistingUserToLogin(String emailId) {
        if (getActivity() != null) {
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).checkFromEvent("PasswordLoginFragment", emailId);
            } else {
                ((LoginAsDialog) getActivity()).checkFromEvent("PasswordLoginFragment", emailId);
            }
        }
    }

    @Override
    public void showManualOTPScreen(Bundle b, OTPVerificationListener listener) {
        FragmentActivity activity = getActivity();
        if (activity != null) {

            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            if (transaction != null) {

                Fragment fragment = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getManualOtpVerificationFragment(listener);
                fragment.setArguments(b);
                transaction.replace(R.id.login_container, fragment);
                transaction.addToBackStack("manualotp");
                transaction.commitAllowingStateLoss();

            }
        }
    }


    /**
     * Implemented by hosts that want the promo checkbox state; onClick calls it after every click
     * while the feature is on.
     */
    public interface PromoSubscriptionListener {

        public void onSubscriptionStatus(boolean currentState);

    }
}
