/*
 * Contract for phone-number verification, in which the presenter requests and submits an OTP under
 * a request id and exposes an access token. The view shows progress, errors, messages and the
 * verified state.
 */
package in.redbus.android.login;

import in.redbus.android.mvp.interfaces.CommonActions;

public interface TrueCallerInterface {

    interface Presenter {
        void requestVerification(String phoneNo, String requestId);
        void submitVerification(String otp, String requestId);
        String getAccessToken();
    }

    interface View extends CommonActions {
        void showProgress();
        void hideProgress();
        void showError(String message);
        void showVerified();
        void showMessage(String message);
        void onBackPressed();
    }
}
