/*
 * The contract between the sign-up screen and its presenter. The presenter answers through View
 * callbacks: failed checks as string resource ids, network errors, the OTP step and referral
 * results.
 */
package in.redbus.auth.login;

import in.redbus.android.error.NetworkError;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

public interface SignUpInterface {

    interface View extends CommonActions {

        void onRegisterUserSuccess();

        void onRegisterUserError();

        void onEmailInvalid();

        void onPhoneNumberInvalid(int message);

        void onPasswordInvalid(StringBuffer sb, int type);

        void showErrorFromNetwork(NetworkError error);

        void handleOtpFetchError();

        void initiateOTP(boolean sendIfValid);

        void onReferralValueNotNull(String value);

        void onReferralValueNull();

    }

    interface Presenter extends CommonPresenterActions {

        /**
         * SignUpFragmentPresenter passes the third argument to the user-exists check as the phone
         * code.
         */
        void checkUserRegistrationAndProceed(final String emailId, final String mobileNo, final String password, final boolean sendOTP);

        /**
         * In SignUpFragmentPresenter, a true result means a check failed.
         */
        boolean isSignUpParamsValid(String emailId, String mobileNo, String password, String countryCode);

        void registerTheUser(String emailId, String mobileNo, String password, String otp, String countryCode);

        void validateReferralCode(String code);

    }

}
