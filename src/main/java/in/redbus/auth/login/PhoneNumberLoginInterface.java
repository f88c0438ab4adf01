/*
 * Contract between the phone-number login screen and its presenter: the presenter takes the
 * number, code and channel, then the OTP, and the view receives validation errors, number
 * rewrites, the signal to ask for the OTP, and the login result or error.
 */
package in.redbus.auth.login;

import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.error.NetworkError;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

public interface PhoneNumberLoginInterface {

    interface Presenter extends CommonPresenterActions{
        void initiateLogin(String phoneNo, String phoneCode,boolean isWhatsAppOtp);
        /**
         * Uses the number and code kept from the preceding initiateLogin call.
         */
        void initiateLoginWithRedBusServer(String otp);
    }

    interface View extends CommonActions{
        void onPhoneNumberInvalid(int messageId);
        void onUserCheckResponse(boolean isWhatsAppOptIn);
        void onLoginResponse(RBLoginResponse response);
        void onLoginError();
        void showErrorFromNetwork(NetworkError error);
        void updatePhoneNumber(String phoneNumber);
    }
}
