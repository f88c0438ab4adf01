/*
 * Runs the onboarding screen: a swipeable set of tutorial pages chosen by the app's country,
 * buttons to skip, log in or sign up, and a silent sign-in attempt using a password credential
 * saved with Google's credentials API. onCreateView builds the views, connects the Google client,
 * requests a saved credential and fills the pager through the inner adapter, whose page count the
 * page listener also reads. A credential returned directly, or picked by the user in the
 * resolution dialog and delivered to onActivityResult, goes through loginWithCredential to the
 * auth module; success there ends in openHomeScreen. Callers set the launch intent and deeplink
 * flag before the user acts, and onDestroy drops pending network calls and the Google connection.
 */
package in.redbus.onboardingmodule;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.auth.AuthModuleHelper;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.data.objects.personalisation.SignUpRequest;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.util.Utils;
import in.redbus.android.tutorial.onboarding.SecurePayment;
import in.redbus.android.tutorial.onboarding.StartBooking;
import in.redbus.android.tutorial.onboarding.TrackBus;
import in.redbus.android.util.animations.tutorialcoreanimation.TutorialFragment;
import in.redbus.android.util.animations.tutorialcoreanimation.TutorialRedBusFragment;
import in.redbus.android.view.RbSnackbar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The host activity is finished on every exit path (skip, login, sign up, home), so going back
 * never lands on onboarding again.
 */
public class OnBoardingFragment extends TutorialRedBusFragment implements View.OnClickListener {

    public ViewPager pager;
    /**
     * Static and shared by every instance: it starts at 3 and is overwritten with the real page
     * count when MyPagerAdapter is built, and both the page listener and the adapter read it.
     */
    public static int pageCount2 = 3;
    public TextView skipView;
    public LinearLayout loginSignupContainer;
    public RelativeLayout onBoardContainer;
    /**
     * Optional destination set through setLaunchIntent; when non-null it replaces the default home
     * screen intent.
     */
    public Intent launchIntent;
    public GoogleApiClient googleApiClient;
    /**
     * Set once a credential resolution dialog has been launched, so a later RESOLUTION_REQUIRED
     * result does not open a second dialog.
     */
    public boolean resolvingCredential;
    /**
     * Holds the login request subscriptions so that onDestroy can dispose them and their callbacks
     * do not touch views after the fragment is gone.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * When true, the home screen is not started and login screens are opened in full-screen mode
     * instead of as onboarding-origin screens.
     */
    public boolean isFromDeeplink = false;

    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
    }
    /**
     * In deeplink mode nothing new is started and only the host activity is finished, leaving
     * whatever activity lies underneath. Otherwise the launch intent, if one was given, is started
     * in place of the home screen.
     */
    public final void openHomeScreen() {
        if (!isFromDeeplink) {
            Intent intentHomeScreen = new Intent(getActivity(), Navigator.getHomeScreenClass());
            if (launchIntent != null) {
                intentHomeScreen = launchIntent;
            }
            startActivity(intentHomeScreen);
        }
        getActivity().finish();
    }

    /**
     * Builds a password login request from a saved credential and sends it through the auth
     * module. Credentials without a password, such as ID-token-only accounts, are ignored. An id
     * that matches the email pattern is sent as the email; any other id is treated as a phone
     * number.
     */
    public final void loginWithCredential(Credential credentialToLogin) {
        if (credentialToLogin.getPassword() == null) {
            return;
        }
        SignUpRequest user = new SignUpRequest();
        user.setLoginType("Password");
        if (android.util.Patterns.EMAIL_ADDRESS
                .matcher(credentialToLogin.getId()).matches()) {
            user.setEmailId(credentialToLogin.getId());
        } else {
            // Phone id: a leading '+', a two-digit country code, then the number
            try {
                // Example: id "+911234567890" gives country code 91 from characters 1 to 2 and
                // "1234567890" from index 3 on, which is stored in the email field. If characters
                // 1 to 2 are not digits, parseInt throws, the exception is recorded to Crashlytics
                // and no login is sent.
                String extractedEmail = credentialToLogin.getId().substring(3);
                int countryCode = Integer.parseInt(credentialToLogin.getId().substring(1, 3));
                user.setPhoneCode(countryCode);
                user.setEmailId(extractedEmail);
            } catch (NumberFormatException numberFormatException) {
                FirebaseCrashlytics.getInstance().recordException(numberFormatException);
                return;
            }
        }
        // Passing null as the social profile marks this as a plain password login.
        user.setSocialProfile(null);
        try {
            // The encoded password is sent in Base64.DEFAULT encoding.
            user.setPassword(Base64.encodeToString(credentialToLogin.getPassword().getBytes("UTF-8"), Base64.DEFAULT));
        } catch (UnsupportedEncodingException e) {
            L.e(e.getLocalizedMessage());
        }

            // The subscription is kept in compositeDisposable. Network errors are only logged and
            // no-internet does nothing, so the user simply stays on onboarding with the buttons
            // still available.
            Disposable disposable= AuthModuleHelper.Companion.getAuthCommunicatorInstance().getUserLoginRequest(user, "").subscribeWith(new RBNetworkCallSingleObserver<RBLoginResponse>() {
                @Override
                public void onCallSuccess(RBLoginResponse response) {
                    // The login and sign-up buttons are hidden at once so the user cannot start a
                    // second login, but the home screen opens only when the snackbar action is
                    // tapped.
                    loginSignupContainer.setVisibility(View.INVISIBLE);
                    RbSnackbar.showSnackbarWithAction(onBoardContainer, getString(R.string.sign_in_success), getString(R.string.got_it_text), new RbSnackbar.SnackActionListener() {
                        @Override
                        public void onSnackActionPerformed() {
                            RbSnackbar.dismiss();
                            openHomeScreen();

                        }
                    });
                }

                @Override
                public void onNetworkError(NetworkErrorType type) {
                    L.d("OnBoardingFragment onNetworkError");
                }

                @Override
                public void onNoInternet() {

                }
            });
            compositeDisposable.add(disposable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 3 is the request code passed to startResolutionForResult below, so this branch
            // receives the credential the user picked in the Smart Lock dialog. A cancelled dialog
            // returns a different result code and is ignored.
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                    loginWithCredential(credential);
                }
                break;
            // Any other successful result with this code shows a toast and leaves onboarding.
            // Results that are not RESULT_OK are dropped.
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(getContext(), getString(R.string.sign_in_success), Toast.LENGTH_SHORT).show();
                    openHomeScreen();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.skip:
                RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendOnBoardingSkipEvent();
                openHomeScreen();
                break;
            case R.id.login_signup:
                RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendOnBoardingSignUpEvent();
                // Referral installs go straight to the sign-up screen. All other installs open the
                // login screen flagged for sign-up.
                if (Utils.isInstallationThroughReferral()) {
                    if (getActivity() != null) {
                        final Intent signUpScreenIntent = Utils.getSignUpScreenIntent(view.getContext());
                        signUpScreenIntent.putExtra("featureId", 6);
                        startActivity(signUpScreenIntent);
                        getActivity().finish();
                    }
                } else {
                    Intent loginIntent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginIntent(getContext());
                    loginIntent.putExtra("type_signup", true);
                    loginIntent.putExtra("featureId", 6);
                    // The same deeplink rule is applied for both login buttons: deeplink mode asks
                    // for full-screen login, otherwise the login screen is told it came from
                    // onboarding.
                    if (isFromDeeplink) {
                        loginIntent.putExtra("showFullScreenLogin", true);
                        startActivity(loginIntent);
                    } else {
                        loginIntent.putExtra("isOnBoardingOrigin", true);
                        startActivity(loginIntent);
                    }
                    getActivity().finish();
                }
                break;
            case R.id.login:
                RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendOnBoardingLoginEvent();
                Intent loginIntent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginIntent(getContext());
                loginIntent.putExtra("type_login", true);
                // The deferred-OTP flag is read from the cached feature config at click time and
                // passed on only with the login button, not with sign-up.
                loginIntent.putExtra("isDeferredOtpEnabled", MemCache.getFeatureConfig().isDeferredOtpEnabled());
                loginIntent.putExtra("featureId", 6);
                if (isFromDeeplink) {
                    loginIntent.putExtra("showFullScreenLogin", true);
                    startActivity(loginIntent);
                } else {
                    loginIntent.putExtra("isOnBoardingOrigin", true);
                    startActivity(loginIntent);
                }
                getActivity().finish();
                break;
            default:
                break;
        }
    }


    public final ViewPager.OnPageChangeListener pageChangeListener =
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The skip link is revealed when the last page is reached and is never hidden
                    // again here. With five pages, it appears at position 4.
                    if (position == pageCount2 - 1) {
                        skipView.setVisibility(View.VISIBLE);
                    }
                    RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendSwipeEvent(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // isActivityCreated is an inherited field; it is set before the pager and animation are
        // set up.
        super.onCreate(savedInstanceState);
        isActivityCreated = true;
        View v = inflater.inflate(R.layout.fragment_on_boarding, null, false);
        pager = v.findViewById(R.id.viewPager);
        pager.addOnPageChangeListener(pageChangeListener);
        LinearLayout indicatorHolder = v.findViewById(R.id.indicatorHolder);
        skipView = v.findViewById(R.id.skip);
        loginSignupContainer = v.findViewById(R.id.login_signup_container);
        onBoardContainer = v.findViewById(R.id.on_board_container);
        MaterialButton login = v.findViewById(R.id.login);
        MaterialButton loginSignup = v.findViewById(R.id.login_signup);

        // When the wallet is enabled with a positive onboarding amount, the sign-up button shows
        // that amount after the currency symbol. Otherwise the button keeps its layout text.
        if (App.getCountryFeatures().isRBWalletEnabled() && App.getCountryFeatures().getMobAppWalletOnboardingAmount() > 0) {
            loginSignup.setText(getString(R.string.sign_up_to_get) + " " + App.getAppCurrencyUnicode() + " " + App.getCountryFeatures().getMobAppWalletOnboardingAmount());
        }
        final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        // The client is built only when there is none or it is not connected. enableAutoManage
        // ties its connection to the host activity's lifecycle. Any build failure is swallowed and
        // leaves the client null, which skips the credential request below.
        if (googleApiClient == null || !googleApiClient.isConnected()) {
            try {
                googleApiClient = new GoogleApiClient.Builder(getActivity())
                        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                        .addApi(Auth.CREDENTIALS_API).enableAutoManage(getActivity(), 0, null).build();
            } catch (Exception ignore) {
            }
        }

        // With onboarding disabled by country, both login buttons are hidden and skip is shown at
        // once instead of waiting for the last page.
        if (!App.getCountryFeatures().isOnboardingEnabled()) {
            loginSignup.setVisibility(View.INVISIBLE);
            login.setVisibility(View.INVISIBLE);
            skipView.setVisibility(View.VISIBLE);

        }
        // Asks for saved password credentials and ID tokens for the two listed account types.
        final CredentialRequest credentialRequest = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .setIdTokenRequested(true)
                .setAccountTypes("https://accounts.google.com", "https://www.facebook.com")
                .build();
        if (googleApiClient != null) {
            Auth.CredentialsApi.request(googleApiClient, credentialRequest).setResultCallback(new ResultCallback<CredentialRequestResult>() {
                @Override
                public void onResult(@NonNull CredentialRequestResult credentialRequestResult) {
                    Status status = credentialRequestResult.getStatus();
                    // A successful result logs in right away. The status code is still passed to
                    // the switch below, where a success code falls to the default branch and is
                    // only logged.
                    if (status.isSuccess()) {
                        loginWithCredential(credentialRequestResult.getCredential());
                    }
                    switch (status.getStatusCode()) {
                        case CommonStatusCodes.RESOLUTION_REQUIRED:
                            L.v("RESOLUTION_REQUIRED for SmartLock Credentials" + status);
                            if (resolvingCredential) {
                                L.w("OnBoardingFragment resolveResult: already resolving.");
                            } else {
                                // The dialog is started on the host activity with request code 3,
                                // and its result returns through onActivityResult. The flag is set
                                // only after the launch succeeds, so a failed launch allows a
                                // later retry.
                                if (status.hasResolution()) {
                                    L.d("OnBoardingFragment", "STATUS: RESOLVING");
                                    try {
                                        status.startResolutionForResult(getActivity(), 3);
                                        resolvingCredential = true;
                                    } catch (IntentSender.SendIntentException e) {
                                        L.e("OnBoardingFragment STATUS: Failed to send resolution." + e.getLocalizedMessage());
                                    }
                                } else {
                                    L.e("STATUS: FAIL");
                                }
                            }
                            break;
                        case CommonStatusCodes.SIGN_IN_REQUIRED:
                            L.d("SIGN_IN_REQUIRED for SmartLock Credentials" + status);
                            break;

                        case CommonStatusCodes.NETWORK_ERROR:
                            L.e("NETWORK_ERROR for SmartLock Credentials" + status);
                            break;

                        default:
                            L.i("Unexpected status code: " + status.getStatusCode());
                            break;
                    }

                }
            });
        }


        FragmentManager fm = getChildFragmentManager();

        ArrayList<TutorialFragment> fragments = null;
        // Pages depend on the app's country ISO code. Unknown codes get the same three pages as
        // "IND"; "IDN" gets five and the "SGP", "MYS" and "KHM" group gets four.
        switch (AppUtils.INSTANCE.getAppCountryISO()) {
            case "IND":
                fragments = new ArrayList<>(Arrays.asList(EasyBook.newInstance(), Convenience.newInstance(), TrackBus.newInstance()));
                break;
            case "IDN":
                fragments = new ArrayList<>(Arrays.asList(CashbackOffers.newInstance(), StartBooking.newInstance(), OfflineSupport.newInstance(), SecurePayment.newInstance(), ReferAndEarn.newInstance()));
                break;
            case "VNM":
                fragments = new ArrayList<>(Arrays.asList(StartBooking.newInstance(), CashbackOffers.newInstance(), SecurePayment.newInstance()));
                break;
            case "SGP":
            case "MYS":
            case "KHM":
                fragments = new ArrayList<>(Arrays.asList(CashbackOffers.newInstance(), PopularCoaches.newInstance(), ReferAndEarn.newInstance(), SecurePayment.newInstance()));
                break;
            case "COL":
            case "PER":
                fragments = new ArrayList<>(Arrays.asList(PopularCoaches.newInstance(), SecurePayment.newInstance(), CashbackOffers.newInstance()));
                break;
            default:
                fragments = new ArrayList<>(Arrays.asList(EasyBook.newInstance(), Convenience.newInstance(), TrackBus.newInstance()));
                break;
        }

        // Building the adapter sets pageCount2 to the size of the chosen list before the page
        // listener can run.
        MyPagerAdapter adapter = new MyPagerAdapter(fm, fragments);
        skipView.setOnClickListener(this);
        loginSignup.setOnClickListener(this);
        login.setOnClickListener(this);
        pager.setAdapter(adapter);
        // The indicator dots and page animation are set up by the inherited helper only after the
        // adapter is attached, so it sees the final page count.
        setUpOnBoardAnimation(pager, indicatorHolder);

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Disposing the subscriptions stops login callbacks from reaching the views of a destroyed
        // fragment.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        // Auto-management is stopped before disconnecting so the host activity no longer manages
        // the client.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.stopAutoManage(getActivity());
            googleApiClient.disconnect();
        }
        super.onDestroy();
    }

    public void setLaunchIntent(Intent launchIntent) {
        this.launchIntent = launchIntent;
    }

    /**
     * Supplies the tutorial pages to the pager. The list is stored as a raw ArrayList, so each
     * page is cast back to Fragment when read.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList fragments;

        public MyPagerAdapter(FragmentManager fm, ArrayList<TutorialFragment> fragments) {
            super(fm);
            this.fragments = fragments;
            // Overwrites the shared static count, which getCount and the page listener both use.
            pageCount2 = this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions past the end fall back to the first page instead of throwing.
            if (position < pageCount2) {
                return (Fragment) fragments.get(position);
            } else
                return (Fragment) fragments.get(0);
        }

        @Override
        public int getCount() {
            return pageCount2;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference makes the null check in onCreateView build a fresh client if the
        // fragment is attached again.
        if (googleApiClient != null) {
            googleApiClient = null;
        }
    }

    /**
     * Must be set before the user taps a button, since openHomeScreen and both login paths read it
     * at that moment.
     */
    public void setIsFromDeeplink(boolean isFromDeeplink){
        this.isFromDeeplink= isFromDeeplink;
    }
}
