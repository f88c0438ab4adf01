/*
 * Handles an OTP read automatically from SMS. A non-empty code is written into the fragment's
 * field and view model, logged to analytics and flagged as auto-filled, and the auto-submit state
 * is chosen from the OTP configuration. When auto-submit is on, a delayed stop-auto-submit
 * runnable is scheduled on the fragment's handler.
 */
package `in`.dortarix.trident.ui

import org.json.JSONObject

internal class OtpPopulatedHandler(private val owner: OtpFragment) : Function1<String, Unit> {
    override fun invoke(otp: String) {
        try {
            // An empty string changes nothing: the field, flags and pending callbacks stay as they
            // were.
            if (otp.isNotEmpty()) {
                owner.otpField.setText(otp)
                owner.smsViewModel.enteredOtp.value = otp
                owner.mainViewModel.analyticsTracker.trackAction("system", "info", "otp_field", JSONObject().also {
                    it.put("sms_populated", "true")
                })
                owner.autoFillPending = true
                owner.autoReadStarted = true

                if (owner.uiCustomization.otpConfigs.enableAutoSubmit) {
                    owner.showOtpState(AutoSubmitStatus.POPULATING)
                    // Removing first means a second populated OTP restarts the countdown instead
                    // of queueing another runnable.
                    owner.handler.removeCallbacks(owner.stopAutoSubmitRunnable)
                    owner.handler.postDelayed(
                        owner.stopAutoSubmitRunnable,
                        owner.mainViewModel.uiCustomization.otpConfigs.autoSubmitTimeInSeconds *
                            1000L
                    )
                } else {
                    owner.showOtpState(AutoSubmitStatus.STOP_AUTO_SUBMIT)
                    // With auto-submit off, any stop runnable left from an earlier populate is
                    // cancelled.
                    owner.handler.removeCallbacks(owner.stopAutoSubmitRunnable)
                }
            }
        } catch (e: Exception) {
            // Do nothing
        }
    }
}
