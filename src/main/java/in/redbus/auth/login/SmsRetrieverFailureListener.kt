/*
 * Failure callback for starting the SMS retriever, shared by three OTP screens and chosen by mode.
 * Mode 0 reports a failed result to EnterOtpFragment, 1 reports it to
 * LoginSignUpScreenBottomSheet, and any other value shows a manual-entry message on
 * ManualOTPVerificationFragment. Only a fixed log line is written; the exception itself is not
 * used.
 */
package `in`.redbus.auth.login

import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.OnFailureListener
import com.lorralin.core.utils.L

class SmsRetrieverFailureListener(
    private val fragment: Fragment,
    private val mode: Int
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        when (mode) {
            0 -> {
                val otpFragment = fragment as EnterOtpFragment
                L.d("SMS", "SMS retriever client Failed to start.")
                otpFragment.sendSmsRetrieverResponse(0, false)
            }
            1 -> {
                val sheet = fragment as LoginSignUpScreenBottomSheet
                L.d("SMS", "SMS retriever client Failed to start.")
                sheet.handleSmsRetrieverResult(0, false)
            }
            else -> {
                val manualFragment = fragment as ManualOTPVerificationFragment
                L.d("SMS", "SMS retriever client Failed to start.")
                manualFragment.resendOtp("Sorry. Unable to read your OTP. Please Enter the OTP manually.")
            }
        }
    }
}
