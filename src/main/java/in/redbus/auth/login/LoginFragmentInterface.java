/*
 * Defines the contract between the login screen and its presenter. The view shows results and
 * moves between screens, while the presenter starts OTP, Facebook and Google logins and holds the
 * passenger details read after login.
 */
package in.redbus.auth.login;

import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.error.NetworkError;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

public interface LoginFragmentInterface {

    /**
     * Callbacks the presenter uses to update the screen or hand off to another screen.
     */
    interface View extends CommonActions {
        void openSignUpScreen(RBLoginResponse passengerDetails);

        void showErrorFromNetwork(NetworkError error);

        void logInUserByVerifyingOTP(String countryCode, String contactno);

        boolean isTrueCallerAvailable();

        void promptExistingUserToLogin(String emailId);

        void onFacebookLoginSuccessful();

        void onGPlusLoginSuccessful();

        void onTrueCallerLoginSuccessful();

    }

    interface Presenter extends CommonPresenterActions {
        void initLoginWithOTPAndMobile(String contactno, String countryCode);

        /**
         * Must be called before any login starts so results have a view to report to.
         */
        void setView(LoginFragmentInterface.View view);

        void loginWithFacebook();

        void logInWithGoogle(String idToken, String emailId);

        RBLoginResponse getPassengerDetails();


    }
}
