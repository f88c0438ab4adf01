/*
 * Carries one card's identifiers, eligibility and enrollment flags as a Parcelable value, so it
 * can be passed between Android components.
 */
package `in`.redbus.android.payment.paymentv3.data.visa

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VisaEligibilityCheckData(
        val sectionId: Int,
        val instrumentId: Int,
        val cardAlias: String,
        val cardBin: String,
        val cardToken: String,
        val eligibility: Boolean,
        val isEligibleForNativeOtp: Boolean,
        val enrolled: Boolean,
        val isUserOptedToEnroll: Boolean,
        val expired: Boolean,
        val card: VisaEligibilityCheckResponse.Payload.InnerPayload.Card
) : Parcelable {
    /**
     * True if either enrolled or isUserOptedToEnroll is true, so an opted-in card counts as
     * enrolled even while enrolled is false.
     */
    val isEnrolled: Boolean
        get() {
            return enrolled || isUserOptedToEnroll
        }
}
