/*
 * Reads the otp field from a JSON message and passes it to the callback; invalid JSON becomes an
 * empty object and optString still returns non-null, so only a null message records a parse error.
 */
package `in`.dortarix.trident.ui

import `in`.dortarix.trident.core.JsonUtils
import org.json.JSONObject

class OtpJsonParser(
    private val otpFragment: OtpFragment,
    private val callback: (String) -> Unit
) : Function1<String?, Unit> {
    override fun invoke(message: String?) {
        val otp = message?.let {
            try {
                JSONObject(it)
            } catch (e: Exception) {
                JSONObject()
            }
        }?.optString("otp")
        if (otp != null) {
            callback(otp)
        } else {
            otpFragment.mainViewModel.analyticsTracker.trackDeviceInfo(
                "otp_parse_error",
                JsonUtils.jsonObjectOf("error", "Unable to parse OTP")
            )
        }
    }
}
