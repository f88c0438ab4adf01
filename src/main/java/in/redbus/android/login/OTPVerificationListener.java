/*
 * Callback interface with one method that receives a phone number once OTP verification succeeds.
 */
package in.redbus.android.login;

public interface OTPVerificationListener {
    void onOTPVerified(String phoneNumber);
}
