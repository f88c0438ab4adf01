package in.redbus.android.wallets;

import in.redbus.android.error.NetworkError;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

/**
 * Contract of the manual OTP verification screen: the presenter requests an OTP and tells the view
 * whether to start the resend timer.
 */
public interface ManualOTPInterface {
    interface View extends CommonActions {
        void decideTimerFate(boolean startTimer);

        void showErrorFromNetwork(NetworkError networkError);
    }

    interface Presenter extends CommonPresenterActions {
        void fetchOTP(String mobileNumber, String code, boolean whatsAppOptIn);
    }
}
