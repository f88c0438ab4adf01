/*
 * Carries the extra amount due, the per-km and per-hour charge descriptions, and the amounts from
 * extra kilometres and hours for a GPS tracking cell of type 10.
 */
package `in`.redbus.busHire.srp.model.gpstracking

import android.text.SpannableStringBuilder

data class ExtraAmountInfoCell(
    val extraAmountToBePaid: String,
    val extraChargePerKmDescription: SpannableStringBuilder?,
    val extraChargePerHourDescription: SpannableStringBuilder?,
    val additionalAmountDueToExtraKm: String?,
    val additionalAmountDueToExtraHour: String?,
    val canPayAdditionalPayment: Boolean?
) : BaseGPSTrackingCell() {
    override fun getCellType() = 10
}
