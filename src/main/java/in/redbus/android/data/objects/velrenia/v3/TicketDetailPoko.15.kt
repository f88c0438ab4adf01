/*
 * Holds the details of one booked ticket as plain mutable fields, with nested data classes for
 * payment lines, tracking entries, offers, visitor messages, safety and video cards, reschedule or
 * refund flags and service policies. Gson SerializedName annotations tie fields to JSON keys where
 * those differ from the Kotlin names. The nested classes carry no behaviour, and among them only
 * PaymentDetailPoko is referenced by TicketDetailPoko, through paymentDetails.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@StabilityInferred(parameters = 0)
class TicketDetailPoko {
    var boardingPoint: SelectedBoardingPointPoko? = null
    var reschedule: Boolean = false
    /**
     * seats, seatsData and passengerData have no default, so reading any of them before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var seats: String
    lateinit var seatsData: List<BoardingPoliciesInfo.SeatDetailsPoko>
    lateinit var passengerData: List<TravellerDetails>
    var amount: String = ""

    /**
     * Maps the JSON key "Notes"; being private with no accessor, it cannot be read from outside
     * this class.
     */
    @SerializedName("Notes")
    private val notes: List<String>? = null

    @SerializedName("isReschedulable")
    private val isReschedulable = false

    /**
     * Stays null when no payment lines were set, which is distinct from an empty list.
     */
    var paymentDetails: List<PaymentDetailPoko>? = null
    var status: String = ""

    @StabilityInferred(parameters = 8)
    data class PaymentDetailPoko(
        val amount: String,
        val paymentBy: String,
        val paymentOptionImage: String,
        val paymentStatusDescription: String,
        val refNumber: String,
        val refTime: String,
        val title: String
    )

    @StabilityInferred(parameters = 0)
    data class TrackData(
        val key: String,
        val time: String,
        val text: String,
        val text2: String = ""
    )

    @StabilityInferred(parameters = 0)
    data class ReturnOfferDetailPoko(
        @SerializedName("RTODiscountType") val rTODiscountType: Int,
        @SerializedName("RTOOffer") val rTOOffer: String,
        @SerializedName("returnOfferExpiry") val returnOfferExpiry: String
    )

    @StabilityInferred(parameters = 8)
    data class VisitorsDataPoko(
        val id: Int,
        val message: String,
        val note: String,
        val name: String,
        val actionText: String? = null,
        val phone: String? = null,
        val isGoogleReviewRequired: Boolean = false,
        val hideActionText: Int = 0,
        val googleReviewMsg: String? = null
    ) : Serializable

    @StabilityInferred(parameters = 0)
    data class SocialDistance(
        @SerializedName("img") val imageUrl: String,
        @SerializedName("desc") val description: String,
        @SerializedName("title") val title: String,
        val type: Int
    )

    @StabilityInferred(parameters = 0)
    data class PrimoVideo(
        @SerializedName("title") val title: String,
        @SerializedName("imageUrl") val imageUrl: String,
        @SerializedName("actionLink") val actionLink: String,
        @SerializedName("isActive") val isActive: Boolean
    )

    @StabilityInferred(parameters = 0)
    data class RescheduleRefundDetails(
        @SerializedName("isReschedulable") val isReschedulable: Boolean,
        @SerializedName("isRefundable") val isRefundable: Boolean
    )

    @StabilityInferred(parameters = 0)
    data class SafetyPlusAuditResponse(
        @SerializedName("btn") val buttonText: String,
        @SerializedName("description") val caption: String,
        @SerializedName("image") val imageUrl: String,
        @SerializedName("title") val title: String
    )

    @StabilityInferred(parameters = 0)
    data class ServiceNotes(
        @SerializedName("baseUrl") val baseUrl: String,
        @SerializedName("Policies") val policies: List<Policy>
    ) {
        @StabilityInferred(parameters = 0)
        data class Policy(
            @SerializedName("Items") val items: List<String>,
            @SerializedName("PolicyID") val policyId: String,
            @SerializedName("PolicyTitle") val policyTitle: String
        )
    }
}
