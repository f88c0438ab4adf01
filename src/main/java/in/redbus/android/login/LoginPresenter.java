/*
 * Runs the login screen's network work. It builds LoginRequest objects for Facebook, Google,
 * Truecaller and phone-plus-OTP sign-in, sends them through LoginNetworkManager, and reports each
 * outcome to the view. The view is supplied by onLoginButtonClicked and must be set before any
 * request method runs, because every result path calls into it. Truecaller first goes through
 * checkUserExists, whose outcome chooses among OTP login, prompting an existing email user, or
 * opening sign-up. Each subscription goes to one shared CompositeDisposable that cancelRequest
 * disposes. Every method except the constructor, including each observer callback, first checks
 * EvdezoCrashReporter for a patch that can replace its body.
 */
package in.redbus.android.login;

import android.support.annotation.NonNull;

import com.truecaller.android.sdk.TrueProfile;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.personalisation.LoginRequest;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.LoginNetworkManager;
import in.redbus.android.root.Model;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Reports results only through the stored view, never by return values; getLoginResponse is the
 * one method that returns data.
 */
@EvdezoInclude
public class LoginPresenter implements LoginFragmentInterface.Presenter {

    /**
     * Filled by the component injection in the constructor, so it stays null until that call
     * returns.
     */
    @Inject
    LoginNetworkManager networkManager;
    /**
     * Null until onLoginButtonClicked runs, and every callback uses it without a null check.
     */
    private LoginFragmentInterface.View view;
    /**
     * Final and shared by both request paths, so disposing it cancels every pending login and user
     * check at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LoginPresenter() {
        // Dependencies are injected here rather than passed as constructor parameters, so App's
        // component must already exist when a presenter is created.
        App.getAppComponent().inject(this);
    }


    /**
     * <p></p>Checks if the user exists with the passed credentials.
     * based on this we will show where user wants to signup or login</p>
     */
    private void checkUserExists(final String email, final String phoneCode, final String mobile, final int type) {
        // The patch is looked up under the name a with four parameter types; the patch then
        // receives the four values, with type boxed as an Integer.
        Patch patch = EvdezoCrashReporter.getPatch(LoginPresenter.class, "a", String.class, String.class, String.class,
                int.class);
        if (patch != null && !patch.callSuper()) {
            Object[] args = new Object[]{email, phoneCode, mobile, new Integer(type)};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
            return;
        }

        // The observer captures the four final parameters, so the callbacks below can still use
        // the entered email, phone code, mobile and type after the request completes.
        disposables.a(networkManager.loginWithCredentials(email, phoneCode, mobile, true).subscribeWith(new NetworkCallSingleObserver() {
            @Override
            public void onCallSuccess(Object result) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onCallSuccess", Object.class);
                if (patch != null && !patch.callSuper()) {
                    Object[] args = new Object[]{result};
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
                    return;
                }
                // The cast assumes the success value is an RBLoginResponse; any other type throws
                // ClassCastException here.
                handleLoginResponse((RBLoginResponse) result);
            }

            @Override
            public void onNoInternet() {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNoInternet", null);
                if (patch != null && !patch.callSuper()) {
                    Object[] args = new Object[0];
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
                    return;
                }
                // Stops the spinner and shows a message; the user stays on the login screen and
                // can try again.
                view.hideProgressBar();
                view.showSnackMessage(R.string.no_internet);
            }

            @Override
            public void onNetworkError(NetworkErrorType networkError) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNetworkError", NetworkErrorType.class);
                if (patch != null && !patch.callSuper()) {
                    Object[] args = new Object[]{networkError};
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
                    return;
                }
                // Any network error in the check is treated as an unknown user. A new response is
                // filled with the entered phone code, mobile and email and passed to the sign-up
                // screen, so those values carry over.
                L.e("isUserExist " + networkError.getStatusErrorCode());
                RBLoginResponse response = new RBLoginResponse();
                response.setPhCode(phoneCode);
                response.setPrimaryMobile(mobile);
                response.setPrimaryEmail(email);
                view.hideProgressBar();
                view.openSignUpScreen(response);
            }

            public void handleLoginResponse(RBLoginResponse response) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", RBLoginResponse.class);
                if (patch != null && !patch.callSuper()) {
                    Object[] args = new Object[]{response};
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
                    return;
                }
                view.hideProgressBar();
                // type chooses the next step. 1, which the Truecaller path passes, sends the
                // number to OTP verification. 2 prompts the user to log in with the existing
                // email. Any other value only hides the progress bar.
                if (type == 1) {
                    view.logInUserByVerifyingOTP(phoneCode, mobile);
                    L.info("isUserNumberOrEmailExist Mobile Check Success " + phoneCode + mobile);
                } else if (type == 2) {
                    view.promptExistingUserToLogin(email);
                    L.info("isUserNumberOrEmailExist Email Check Success " + email);
                }
            }

        }));
    }

    /**
     * Sends a request that is already built. socialType goes to the network manager and later
     * chooses which success callback the view gets, so a success reaches the view only for
     * TrueCaller, Gmail or Facebook.
     */
    private void doUserLogin(LoginRequest loginRequest, @NonNull final String socialType) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginPresenter.class, "a", LoginRequest.class, String.class);
        if (patch != null && !patch.callSuper()) {
            Object[] args = new Object[]{loginRequest, socialType};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
            return;
        }

        disposables.a(networkManager.login(loginRequest, socialType).subscribeWith(new NetworkCallSingleObserver() {
            @Override
            public void onCallSuccess(Object result) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onCallSuccess", Object.class);
                if (patch != null && !patch.callSuper()) {
                    Object[] args = new Object[]{result};
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
                    return;
                }
                handleLoginResponse((RBLoginResponse) result);
            }

            @Override
            public void onNoInternet() {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNoInternet", null);
                if (patch != null && !patch.callSuper()) {
                    Object[] args = new Object[0];
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
                    return;
                }
                view.hideProgressBar();
                view.showSnackMessage(R.string.no_internet);
            }

            @Override
            public void onNetworkError(NetworkErrorType networkError) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNetworkError", NetworkErrorType.class);
                if (patch != null && !patch.callSuper()) {
                    Object[] args = new Object[]{networkError};
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
                    return;
                }
                L.e("doUserLogin  onNetworkError" + networkError.getStatusErrorCode());
                view.hideProgressBar();
                // Unlike the user check, a failed login shows the network error to the user rather
                // than opening sign-up.
                view.showErrorFromNetwork(networkError);
            }

            public void handleLoginResponse(RBLoginResponse response) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", RBLoginResponse.class);
                if (patch != null && !patch.callSuper()) {
                    Object[] args = new Object[]{response};
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
                    return;
                }
                // A string switch on socialType, so a null here would throw NullPointerException.
                // A value matching no case ends the call without any view callback.
                switch (socialType) {
                    case "TrueCaller":
                        view.onTrueCallerLoginSuccessful();
                        break;
                    case "Gmail":
                        view.onGPlusLoginSuccessful();

                        break;
                    case "Facebook":
                        view.onFacebookLoginSuccessful();
                        break;
                }
            }
        }));
    }

    @Override
    public void onLoginButtonClicked(LoginFragmentInterface.View view) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginPresenter.class, "a", LoginFragmentInterface.View.class);
        if (patch != null && !patch.callSuper()) {
            Object[] args = new Object[]{view};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
            return;
        }
        // view is assigned only here, so this must run before requestOtp, loginWithCredentials,
        // loginWithTrueCaller or verifyOtp.
        this.view = view;
    }

    @Override
    public RBLoginResponse getLoginResponse() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginPresenter.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            Object[] args = new Object[0];
            return (RBLoginResponse) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(args).toPatchJoinPoint());
        }
        // Returns the primary passenger data that Model holds, not a response from this
        // presenter's own requests.
        return Model.getPrimaryPassengerData();
    }


    @Override
    public void requestOtp() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginPresenter.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            Object[] args = new Object[0];
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
            return;
        }
        // Builds a Facebook social login from the access token that AuthUtils returns; no OTP
        // request is made here.
        view.showProgressBar();
        final String accessToken = AuthUtils.getFacebookAccessToken();
        // A null, empty or whitespace-only token, such as "  ", skips the network call and shows
        // the Facebook failure message, hiding again the progress bar shown just above.
        if ((accessToken != null) && (accessToken.trim().length() > 0)) {
            LoginRequest loginRequest = new LoginRequest();
            loginRequest.setLoginType("Social");
            loginRequest.getSocialProfile().setAccessToken(accessToken);
            loginRequest.getSocialProfile().setType("Facebook");
            doUserLogin(loginRequest, "Facebook");
        } else {
            view.hideProgressBar();
            view.showSnackMessage(R.string.sign_in_with_facebook_failed);
        }
    }

    @Override
    public void loginWithCredentials(String token, String email) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginPresenter.class, "a", String.class, String.class);
        if (patch != null && !patch.callSuper()) {
            Object[] args = new Object[]{token, email};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
            return;
        }
        view.showProgressBar();
        // Same guard as the Facebook path: the Google token must contain at least one non-blank
        // character before a Gmail social login is sent.
        if ((token != null) && (token.trim().length() > 0)) {

            LoginRequest loginRequest = new LoginRequest();
            loginRequest.setLoginType("Social");
            loginRequest.getSocialProfile().setAccessToken(token);
            loginRequest.getSocialProfile().setType("Gmail");
            doUserLogin(loginRequest, "Gmail");
        } else {
            view.hideProgressBar();
            view.showSnackMessage(R.string.sign_in_with_google_failed);
        }
    }

    @Override
    public void loginWithTrueCaller(TrueProfile trueProfileObject) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginPresenter.class, "a", TrueProfile.class);
        if (patch != null && !patch.callSuper()) {
            Object[] args = new Object[]{trueProfileObject};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
            return;
        }
        String phoneNumber = trueProfileObject.phoneNumber;
        // Only numbers with country code IN (compared ignoring case) that start with "+91"
        // continue. For "+919876543210", substring(3) removes the three characters "+91" and
        // leaves "9876543210".
        if ("IN".equalsIgnoreCase(trueProfileObject.countryCode) && phoneNumber.startsWith("+91")) {
            if (phoneNumber.startsWith("+")) {
                phoneNumber = phoneNumber.substring(3);
            }
            L.info("Truecaller phoneNumber +91 removal " + phoneNumber);

        } else {
            // This branch turns Truecaller off for the country and stops without checking the
            // user.
            view.showSnackMessage(R.string.oops_something_went_wrong);
            App.getCountryFeatures().setTrueCallerEnabled(false);
            L.e("Truecaller checkIsUsersNumberExist Failed");
            return;
        }
        L.log("Truecaller CheckIsUserNumber Exist " + trueProfileObject.email + App.getAppCountryISDCode(), phoneNumber);
        // Type 1 sends a successful check on to OTP verification of this number. The phone code
        // comes from the app's country setting, not from the Truecaller profile.
        checkUserExists(trueProfileObject.email, App.getAppCountryISDCode(), phoneNumber, 1);
    }

    @Override
    public void cancelRequest() {
        Patch patch = EvdezoCrashReporter.getPatch(LoginPresenter.class, "cancelRequest", null);
        if (patch != null && !patch.callSuper()) {
            Object[] args = new Object[0];
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
            return;
        }
        L.debug("cancelGetBpDpRequest ");
        // The isDisposed check skips a repeat dispose; once disposed, the composite stays disposed
        // for the rest of this presenter's life.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }

    }

    @Override
    public void verifyOtp(@NonNull String phoneNumber, @NonNull String otp) {
        Patch patch = EvdezoCrashReporter.getPatch(LoginPresenter.class, "b", String.class, String.class);
        if (patch != null && !patch.callSuper()) {
            Object[] args = new Object[]{phoneNumber, otp};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
            return;
        }
        // Builds a mobile-number login from the number and OTP, leaving social profile and
        // password null.
        LoginRequest loginRequest = new LoginRequest();
        loginRequest
                .setLoginType("MobileNo");
        loginRequest.setMobile(phoneNumber);
        loginRequest.setOtp(otp);
        // Integer.parseInt throws NumberFormatException if the app's ISD code is empty or contains
        // anything other than digits and an optional leading sign.
        loginRequest.setPhoneCode(Integer.parseInt(App.getAppCountryISDCode()));
        loginRequest.setSocialProfile(null);
        loginRequest.setPassword(null);
        L.debug("initLoginWithOTPAndMobile " + loginRequest.toString());
        // Passing TrueCaller as socialType means a successful OTP login reports
        // onTrueCallerLoginSuccessful to the view.
        doUserLogin(loginRequest, "TrueCaller");
    }

}
