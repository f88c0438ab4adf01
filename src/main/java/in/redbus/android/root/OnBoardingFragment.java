/*
 * Shows a first-run tutorial pager whose pages depend on the app country, with controls to skip,
 * sign up or log in. While the pager is shown, it asks Google Smart Lock for saved credentials to
 * try a silent sign-in. onCreateView builds the Google API client, starts that credential request
 * and fills a ViewPager. The page count lives in a static field that the adapter writes and the
 * page listener reads. A saved password credential, given directly or after a resolution dialog,
 * becomes a login request; on success the login buttons are hidden and a snackbar leads to the
 * home screen.
 */
package in.redbus.android.root;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.React.ReactLoginActivity;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.personalisation.LoginRequest;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.LoginActivity;
import in.redbus.android.login.network.LoginNetworkManager;
import in.redbus.android.tutorial.onboarding.CashbackOffers;
import in.redbus.android.tutorial.onboarding.Convenience;
import in.redbus.android.tutorial.onboarding.CustomerSupport;
import in.redbus.android.tutorial.onboarding.EasyBook;
import in.redbus.android.tutorial.onboarding.OfflineSupport;
import in.redbus.android.tutorial.onboarding.PopularCoaches;
import in.redbus.android.tutorial.onboarding.ReferAndEarn;
import in.redbus.android.tutorial.onboarding.SecurePayment;
import in.redbus.android.tutorial.onboarding.StartBooking;
import in.redbus.android.tutorial.onboarding.TrackBus;
import in.redbus.android.util.L;
import in.redbus.android.util.animations.tutorialcoreanimation.TutorialFragment;
import in.redbus.android.util.animations.tutorialcoreanimation.TutorialRedBusFragment;
import in.redbus.android.view.RbSnackbar;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.reactivex.disposables.CompositeDisposable;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

@EvdezoInclude
public class OnBoardingFragment extends TutorialRedBusFragment implements View.OnClickListener {

    /**
     * Starts at 3 but is overwritten with the page list size when the adapter is built. getCount
     * and the page listener both read it. Because it is static, every instance of this fragment
     * shares the value.
     */
    private static int pageCount = 3;
    /**
     * Request code for the Smart Lock resolution dialog, matched in onActivityResult. It is kept
     * distinct from 101, which the OTP login flow uses.
     */
    private static final int REQUEST_CODE_LOGIN = 3;
    private static final String logTag = OnBoardingFragment.class.getSimpleName();


    private ViewPager viewPager;
    private TextView skipView;
    private LinearLayout loginSignupContainer;
    private GoogleApiClient googleApiClient;
    private Intent redirectIntent;
    /**
     * Set once a resolution dialog has been started. While it is true, resolveResult only logs, so
     * one fragment instance launches at most one resolution.
     */
    private boolean resolving;
    private RelativeLayout onBoardContainer;
    /**
     * Holds the login call's subscription so onDestroy can dispose it. This stops the callback
     * from touching views after the fragment is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Filled by the inject call in onCreate, which has to run before loginWithCredential can use
     * it.
     */
    @Inject
    LoginNetworkManager loginNetworkManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActivityCreated = true;
        View view = inflater.inflate(R.layout.fragment_on_boarding, null, false);

        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(pageChangeListener);

        LinearLayout indicatorContainer= (LinearLayout) view.findViewById(R.id.indicatorHolder);

        skipView = (TextView) view.findViewById(R.id.skip);
        loginSignupContainer = (LinearLayout) view.findViewById(R.id.login_signup_container);
        onBoardContainer = (RelativeLayout) view.findViewById(R.id.on_board_container);
        TextView loginTxt = (TextView) view.findViewById(R.id.login);
        Button signUpbtn = (Button) view.findViewById(R.id.login_signup);

        // Runs only when the wallet is enabled and the onboarding amount is positive. The button
        // text then becomes the sign_up_to_get string, the currency symbol and the amount, joined
        // by single spaces. With an amount of 0 the layout's default text stays.
        if (App.getCountryFeatures().isRBWalletEnabled() && App.getCountryFeatures().getMobAppWalletOnboardingAmount() > 0) {
           String signUpText = getString(R.string.sign_up_to_get) + " " +
                    App.getAppCurrencyUnicode() + " "
                    + App.getCountryFeatures().getMobAppWalletOnboardingAmount();
           signUpbtn.setText(signUpText);
        }

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // A client is built only when there is none or it is not connected. enableAutoManage with
        // client id 0 and no failure listener ties connecting and disconnecting to the host
        // activity's lifecycle.
        if (googleApiClient == null || !googleApiClient.isConnected()) {
            try {
                googleApiClient = new GoogleApiClient.Builder(getActivity())
                        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                        .addApi(Auth.CREDENTIALS_API)
                        .enableAutoManage(getActivity(), 0, null)
                        .build();
            } catch (Exception e) {
                // Without a client the Smart Lock request is skipped.
            }
        }

        // INVISIBLE rather than GONE keeps the hidden buttons' space in the layout. Skip is shown
        // at once here instead of waiting for the last page.
        if (!App.getCountryFeatures().isOnboardingEnabled()) {
            signUpbtn.setVisibility(View.INVISIBLE);
            loginTxt.setVisibility(View.INVISIBLE);
            skipView.setVisibility(View.VISIBLE);
        }

        // Request saved Smart Lock credentials.
        requestSmartLockCredentials();

        // The pages are nested inside this fragment, so they go through the child fragment
        // manager. Building the adapter sets pageCount before setAdapter, so getCount and the
        // listener see the real list size.
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), getTutorialFragments());
        skipView.setOnClickListener(this);
        signUpbtn.setOnClickListener(this);
        loginTxt.setOnClickListener(this);
        viewPager.setAdapter(adapter);

        super.setUpOnBoardAnimation(viewPager, indicatorContainer);

        return view;
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Skip appears on reaching the last page and nothing hides it again on swiping back.
            // For example, the IDN list has 5 pages, so position 4 shows it.
            if (position == pageCount - 1)
                skipView.setVisibility(View.VISIBLE);

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @EvdezoInclude
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<TutorialFragment> tutorialFragments;

        public MyPagerAdapter(FragmentManager fm, ArrayList<TutorialFragment> fragments) {
            super(fm);
            this.tutorialFragments = fragments;
            // Writes the shared static count that getCount and the page listener rely on.
            pageCount = tutorialFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions at or past the count fall back to the first page. Since getCount returns
            // pageCount, the pager itself only asks for 0 to pageCount - 1.
            if (position < pageCount)
                return tutorialFragments.get(position);
            else
                return tutorialFragments.get(0);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

    }

    private ArrayList<TutorialFragment> getTutorialFragments() {

        ArrayList<TutorialFragment> fragments;

        // Picks the page list by the app's country ISO code. Any code not listed, as well as IND,
        // gets the three-page default list.
        switch (App.getAppCountryISO()) {

            case "SGP":
            case "MYS":
                // Cashback, Popular Operators, Refer & Earn, Secure Payment
                fragments = new ArrayList<>(Arrays.asList(CashbackOffers.a(), PopularCoaches.a(), ReferAndEarn.a(), SecurePayment.a()));
                break;
            case "IDN":
                //Start Booking, Offline Support, Cashback, Secure Payment, Refer & Earn
                fragments = new ArrayList<>(Arrays.asList(StartBooking.a(), OfflineSupport.a(), CashbackOffers.a(), SecurePayment.a(), ReferAndEarn.a()));
                break;
            case "PER":
            case "COL":
                //Popular Operators, Secure Payment, Cashback
                fragments = new ArrayList<>(Arrays.asList(PopularCoaches.a(), SecurePayment.a(), CashbackOffers.a()));
                break;
            case "VNM":
                //Start Booking, Customer Support, Cashback, Secure Payment, Refer & Earn
                fragments = new ArrayList<>(Arrays.asList(StartBooking.a(), CustomerSupport.a(), CashbackOffers.a(), SecurePayment.a(), ReferAndEarn.a()));
                break;
            case "IND":
            default:
                //Easy Booking, Convenience, Track Bus
                fragments = new ArrayList<>(Arrays.asList(EasyBook.a(), Convenience.a(), TrackBus.a()));
                break;
        }

        return fragments;
    }


    @Override
    public void onClick(View view) {
        // Each button sends its analytics event before navigating. With OTP sign-up enabled, both
        // sign up (flowId 1) and log in (flowId 2) go to the React login screen; otherwise the
        // native LoginActivity opens with a boolean extra naming the mode.
        switch (view.getId()) {
            case R.id.skip:
                /* User Clicked Skip to go to Homescreen */
                RBAnalyticsEventDispatcher.getInstance().getOnBoardingEvents().sendOnBoardingSkipEvent();
                openHomeScreen();
                break;
            case R.id.login_signup:
                /* User Clicked Login/Signup button */
                RBAnalyticsEventDispatcher.getInstance().getOnBoardingEvents().sendOnBoardingSignUpEvent();
                if(App.getCountryFeatures().isSignUpWithOTPEnabled()) {
                    openReactLogin(1);
                }else{
                    openSignUp();
                }
                break;
            case R.id.login:
                /* User Clicked LOG IN button */
                RBAnalyticsEventDispatcher.getInstance().getOnBoardingEvents().sendOnBoardingLoginEvent();
                if(App.getCountryFeatures().isSignUpWithOTPEnabled()) {
                    openReactLogin(2);
                }else{
                    openLogin();
                }
                break;
        }
    }

    /**
     * Finishing the host activity means Back from the login screen does not return to onboarding.
     */
    private void openSignUp() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("type_signup", true);
        startActivity(intent);
        getActivity().finish();
    }

    private void openLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("type_login", true);
        startActivity(intent);

        getActivity().finish();
    }

    /**
     * Unlike openSignUp and openLogin, this keeps the host activity alive. The flow is started for
     * result with code 101, so onActivityResult can open the home screen on RESULT_OK.
     * REORDER_TO_FRONT brings an existing instance of the login activity forward instead of
     * stacking a new one.
     */
    private void openReactLogin(int flowId){
        Intent i = new Intent(getActivity(), ReactLoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        i.putExtra("flowId", flowId);
        startActivityForResult(i, 101);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * When set before openHomeScreen runs, this intent is started in place of the default home
     * screen.
     */
    public void setRedirectIntent(Intent intent) {
        redirectIntent = intent;
    }

    /*
    * Smart Lock functionality, request the login credentials saved on the device.
    * */

    private void requestSmartLockCredentials() {
        // Asks for password credentials and for Google or Facebook accounts, and also asks for an
        // ID token.
        CredentialRequest mCredentialRequest = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .setIdTokenRequested(true)
                .setAccountTypes(IdentityProviders.GOOGLE, IdentityProviders.FACEBOOK)
                .build();
        if (googleApiClient != null) {
            Auth.CredentialsApi.request(googleApiClient, mCredentialRequest).setResultCallback(
                    credentialRequestResult -> {
                        Status status = credentialRequestResult.getStatus();
                        // Only a successful status carries a credential. After the login attempt,
                        // the switch still runs, and the success code lands in the default branch,
                        // which only logs it.
                        if (status.isSuccess()) {
                            loginWithCredential(credentialRequestResult.getCredential());
                        }

                        switch (status.getStatusCode()) {
                            case CommonStatusCodes.SIGN_IN_REQUIRED:
                                L.warn("SIGN_IN_REQUIRED for SmartLock Credentials" + status);
                                break;
                            // The user has to pick or confirm a credential in a system dialog.
                            // resolveResult launches that dialog, and its result comes back under
                            // REQUEST_CODE_LOGIN.
                            case CommonStatusCodes.RESOLUTION_REQUIRED:
                                L.info("RESOLUTION_REQUIRED for SmartLock Credentials" + status);
                                resolveResult(status, REQUEST_CODE_LOGIN);
                                break;
                            case CommonStatusCodes.NETWORK_ERROR:
                                L.e("NETWORK_ERROR for SmartLock Credentials" + status);
                                break;
                            default:
                                L.log("Unexpected status code: " + status.getStatusCode());
                        }
                    }
            );
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_LOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    // The credential chosen in the resolution dialog arrives under
                    // Credential.EXTRA_KEY of the result intent.
                    Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                    loginWithCredential(credential);
                }
                break;
            // The result of the React login flow started in openReactLogin. Only RESULT_OK shows
            // the toast and leaves for the home screen; any other result keeps onboarding on
            // screen.
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(getContext(), getString(R.string.sign_in_success), Toast.LENGTH_SHORT).show();
                    openHomeScreen();
                }
                break;
        }
    }

    /**
     * Launches the status's resolution dialog from the host activity. If the intent cannot be
     * sent, resolving stays false, so a later status can try again.
     */
    final void resolveResult(Status status, int REQUEST_CODE) {
        if (resolving) {
            L.d(logTag + " resolveResult: already resolving.");
        } else if (status.hasResolution()) {
            L.log(logTag, "STATUS: RESOLVING");
            try {
                status.startResolutionForResult(getActivity(), REQUEST_CODE);
                resolving = true;
            } catch (IntentSender.SendIntentException e) {
                L.e(logTag + " STATUS: Failed to send resolution." + e.getLocalizedMessage());
            }
        } else {
            L.e("STATUS: FAIL");
        }
    }

    private void loginWithCredential(@NonNull Credential credential) {
        // Credentials without a password, such as Google or Facebook account entries, are ignored,
        // so only password logins are attempted.
        if (credential.getPassword() == null)
            return;
        LoginRequest request = new LoginRequest();
        request.setLoginType("Password");

        String loginId;
        // Ids that match the platform's email pattern are sent whole, with no phone code set.
        if (Patterns.EMAIL_ADDRESS.matcher(credential.getId()).matches()) {
            loginId = credential.getId();
        } else if (credential.getId().matches("\\W\\d{3,}")) {
            // A non-email id of a leading symbol followed by digits is read as a phone number with
            // a two-digit country code. For example, "+919876543210" gives phone code 91 and login
            // id "9876543210". Any other id is sent as it is.
            loginId = credential.getId().substring(3);
            request.setPhoneCode(Integer.parseInt(credential.getId().substring(1, 3)));
        } else {
            loginId = credential.getId();
        }
        request.setLoginId(loginId);
        request.setSocialProfile(null);

        try {
            // The password is sent as Base64 of its UTF-8 bytes with DEFAULT flags, which adds a
            // trailing line break: "abc" becomes "YWJj\n". If encoding fails, the request goes out
            // without a password.
            request.setPassword(Base64.encodeToString(credential.getPassword().getBytes("UTF-8"), Base64.DEFAULT));
        } catch (UnsupportedEncodingException e) {
            L.e(e.getLocalizedMessage());
        }

        // The subscription is added to disposables so onDestroy can cancel it. A network error is
        // only logged and a missing connection is ignored, so in both cases onboarding stays as it
        // was.
        disposables.add(loginNetworkManager.login(request, "").subscribeWith(new NetworkCallSingleObserver<RBLoginResponse>() {
            @Override
            public void onCallSuccess(RBLoginResponse loginResponse) {
                handleLoginResponse(loginResponse);
            }

            @Override
            public void onNetworkError(NetworkErrorType errorType) {
                L.warn(logTag + " onNetworkError");
            }

            @Override
            public void onNoInternet() {

            }
        }));
    }

    /**
     * The response body is not inspected; any successful call hides the login and sign-up buttons
     * and offers the snackbar.
     */
    private void handleLoginResponse(RBLoginResponse loginResponse) {
        loginSignupContainer.setVisibility(View.INVISIBLE);
        showSignInSnackbar();
    }

    private void showSignInSnackbar() {
        // Tapping the action dismisses the snackbar and then leaves for the home screen. Without a
        // tap, the user stays on onboarding.
        RbSnackbar.showWithAction(onBoardContainer, getString(R.string.sign_in_success), getString(R.string.got_it_text), () -> {
            RbSnackbar.dismiss();
            openHomeScreen();
        });

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The pending login is disposed first so its callback cannot reach views that are being
        // destroyed. Then the client is released from the activity's auto-management and
        // disconnected.
        if (disposables != null && !disposables.isDisposed())
            disposables.dispose();
        if (googleApiClient != null) {
            googleApiClient.stopAutoManage(getActivity());
            googleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference makes the next onCreateView build a fresh client instead of
        // reusing this one.
        if (googleApiClient != null)
            googleApiClient = null;

    }

    final void openHomeScreen() {

        // A redirect intent set through setRedirectIntent takes precedence over this default.
        // Either way, the host activity finishes so onboarding is not left on the back stack.
        Intent intent = new Intent(getActivity(), HomeScreen.class);
        startActivity((redirectIntent != null) ? redirectIntent : intent);
        getActivity().finish();
    }
}
