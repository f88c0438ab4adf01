package in.redbus.android.login;

import com.truecaller.android.sdk.TrueProfile;

import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.error.NetworkError;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

/**
 * This is the contract between the login screen and its presenter, covering credential, Truecaller
 * and OTP login.
 */
public interface LoginFragmentInterface {
    public interface Presenter extends CommonPresenterActions {
        RBLoginResponse getLoginResponse();

        void loginWithCredentials(String str, String str2);

        void loginWithTrueCaller(TrueProfile trueProfile);

        /**
         * The presenter reports login and OTP results back through the view passed here.
         */
        void attachView(View view);

        void requestOtp();

        void verifyOtp(String str, String str2);
    }

    public interface View extends CommonActions {
        void logInUserByVerifyingOTP(String str, String str2);

        void onFacebookLoginSuccessful();

        void onGPlusLoginSuccessful();

        void onTrueCallerLoginSuccessful();

        void openSignUpScreen(RBLoginResponse rBLoginResponse);

        void promptExistingUserToLogin(String str);

        void showErrorFromNetwork(NetworkError networkError);
    }
}
