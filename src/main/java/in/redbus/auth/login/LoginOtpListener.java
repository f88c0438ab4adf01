package in.redbus.auth.login;

import in.redbus.android.login.OTPVerificationListener;

/**
 * Logs in with the given mobile number once the OTP has been verified.
 */
public final class LoginOtpListener implements OTPVerificationListener {

    public final LoginFragment loginFragment;
    /**
     * Fixed at construction, so the number that asked for the OTP is the one logged in.
     */
    public final String mobileNumber;

    public LoginOtpListener(LoginFragment loginFragment, String mobileNumber) {
        this.loginFragment = loginFragment;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public final void onOTPVerified(String otp) {
        // loginPresenter is read only at verification time, so the fragment must be injected by
        // then.
        loginFragment.loginPresenter.initLoginWithOTPAndMobile(mobileNumber, otp);
    }
}
