/*
 * Applies a received OTP: it is stored in the SMS view model and the field, the fill is logged,
 * pending timers are cleared and the auto-submit state chosen; any exception is swallowed.
 */
package `in`.dortarix.trident.ui

import org.json.JSONObject

// Handles a received OTP and updates the SMS view model and state accordingly.
class OtpTextListener(private val fragment: OtpFragment) : Function1<String, Unit> {
    override fun invoke(otp: String) {
        try {
            if (otp.length > 0) {
                fragment.smsViewModel.mutableError.value = otp
                fragment.otpField.setText(otp)
                fragment.mainViewModel.analyticsTracker.trackAction(
                    `object` = "system", action = "info", message = "otp_field", params = JSONObject().apply { put("sms_populated", "true") }
                )
                // Both runnables are cleared so neither the auto-read timeout nor an earlier stop
                // fires for this OTP.
                fragment.handler.removeCallbacks(fragment.autoReadTimeoutRunnable)
                fragment.handler.removeCallbacks(fragment.stopAutoSubmitRunnable)
                // When mutableResult is already true, auto-submit stops and the UI redraws without
                // updating smsViewModel.mutableState.
                if (fragment.smsViewModel.mutableResult.value == true) {
                    fragment.otpState = OtpState.STOP_AUTO_SUBMIT
                    fragment.updateUi()
                } else {
                    val state = if (fragment.uiCustomization.otpConfigs.enableAutoSubmit) {
                        // The stop is scheduled after autoSubmitTimeInSeconds, so 5 gives 5000 ms;
                        // the flag comes from the fragment's customization, the delay from the
                        // main view model's.
                        fragment.handler.postDelayed(
                            fragment.stopAutoSubmitRunnable,
                            1000L * fragment.mainViewModel.uiCustomization.otpConfigs.autoSubmitTimeInSeconds
                        )
                        OtpState.POPULATING
                    } else {
                        OtpState.STOP_AUTO_SUBMIT
                    }
                    fragment.otpState = state
                    fragment.smsViewModel.mutableState.value = state
                }
            }
        } catch (ignored: Exception) {

        }
    }
}
