/*
 * Contract between a login screen and its presenter. The presenter receives its view through
 * attachView and handles credential, TrueProfile and OTP logins, while the view is told the
 * outcome through per-provider success callbacks, a prompt for an existing email, the sign-up
 * screen, or a network error.
 */
package in.redbus.android.login;

import com.truecaller.android.sdk.TrueProfile;

import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.error.NetworkError;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

public interface LoginFragmentInterface {
    public interface Presenter extends CommonPresenterActions {
        RBLoginResponse getLoginResponse();

        void loginWithCredentials(String token, String email);

        void loginWithTrueCaller(TrueProfile trueProfile);

        /**
         * View here resolves to the nested LoginFragmentInterface.View, not android.view.View,
         * which this file does not import.
         */
        void attachView(View view);

        void requestOtp();

        void verifyOtp(String phoneNumber, String otp);
    }

    public interface View extends CommonActions {
        void logInUserByVerifyingOTP(String phoneCode, String mobileNumber);

        void onFacebookLoginSuccessful();

        void onGPlusLoginSuccessful();

        void onTrueCallerLoginSuccessful();

        void openSignUpScreen(RBLoginResponse loginResponse);

        void promptExistingUserToLogin(String email);

        void showErrorFromNetwork(NetworkError networkError);
    }
}
