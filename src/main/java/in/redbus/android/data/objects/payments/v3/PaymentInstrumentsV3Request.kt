/*
 * Builds the JSON body that asks for payment instruments, with Gson writing each property under
 * its @SerializedName key rather than its Kotlin name. The outer class carries the booking's flags
 * (wallet use, card saving, journey type, fraud), a list of instrument and section id pairs, and
 * optional trip data. Both nested classes exist only to fill those two fields.
 */
package `in`.redbus.android.data.objects.payments.v3

import com.google.gson.annotations.SerializedName

/**
 * Only the two Nitro flags, subItemType, itemUuid and isFraud have defaults, so callers may omit
 * them. The rest must always be passed, though tripDetails may be null.
 */
data class PaymentInstrumentsV3Request(

    @SerializedName(value = "isNitroReddealApplied")
    val isNitroReddealApplied: Boolean = false,

    @SerializedName(value = "offerSortForNitro")
    val offerSortForNitro: Boolean = false,

    @SerializedName(value = "I_Details")
    val instrumentDetails: List<InstrumentDetailRequest>,

    @SerializedName(value = "IsSC_Enabled")
    val isUserllowedToSaveCard: Boolean,

    @SerializedName(value = "Trip_Details")
    val tripDetails: TripDetails?,

    @SerializedName(value = "IsRBWalletUsed")
    val isRBWalletUsed: Boolean,

    @SerializedName(value = "JourneyType")
    val journeyType:String,

    @SerializedName(value = "SubItemType")
    val subItemType:String = "",
    @SerializedName(value = "ItemUuid")
    val itemUuid:String = "",
    @SerializedName(value = "isFraud")
    val isFraud:Boolean=false

) {
    /**
     * Represents details for a single payment instrument.
     */
    data class InstrumentDetailRequest(
        @SerializedName(value = "I_Id")
        val instrumentId: String,

        @SerializedName(value = "S_Id")
        val sectionId: String
    )

    /**
     * Represents trip-related information.
     */
    data class TripDetails(

        @SerializedName(value = "Op_Id")
        val operatorId: String,

        @SerializedName(value = "DOJ")
        val dateOfJourney: String,

        @SerializedName(value = "rOp_Id")
        val returnOperatorId: String,

        @SerializedName(value = "rDOJ")
        val returnDateOfJourney: String,

        @SerializedName(value = "firstBP_Time")
        val firstBPTime: String,

        @SerializedName(value = "amount")
        val amount: Double,

        @SerializedName(value = "SrcId")
        val srcId: String,

        @SerializedName(value = "DstId")
        val dstId: String
    )
}
