/*
 * Carries the end-of-trip OTP, the odometer readings and the kilometre totals for a GPS tracking
 * cell that reports type 9.
 */
package `in`.redbus.busHire.srp.model.gpstracking

import android.text.SpannableStringBuilder

data class EndOTPAndOdometerCell(
    val endOtp: String,
    val endOdometerReading: String,
    val startOdometerInfo: SpannableStringBuilder?,
    val totalKmsTravelled: String? = "",
    val kmsIncluded: String? = "",
    val extraKmsTravelled: String? = "",

    ) : BaseGPSTrackingCell() {
    override fun getCellType() = 9
}
