package com.lorralin.core.entities.payment.reqres

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * It contain request parameters of payment instruments.
 *
 * @property instrumentDetails            List of payment instruments.
 * @property isRBWalletUsed               Represents if wallet is to be applied or not.
 * @property isUserllowedToSaveCard       Represents if user is allowed to save cards or not.
 * @property journeyType                  Journey Type.
 * @property tripDetails                  Trip Details.
 * @property email                        Email.
 * @property phoneNumber                  Phone number.
 */
@Keep
data class PaymentInstrumentsRequest(
    @SerializedName("isNitroReddealApplied")
    val isNitroReddealApplied: Boolean = false,
    @SerializedName("offerSortForNitro")
    val offerSortForNitro: Boolean = false,

    @SerializedName("I_Details")
    val instrumentDetails: List<InstrumentDetailRequest>,

    @SerializedName("IsSC_Enabled")
    val isUserllowedToSaveCard: Boolean,

    @SerializedName("Trip_Details")
    val tripDetails: TripDetails?,

    @SerializedName("IsRBWalletUsed")
    val isRBWalletUsed: Boolean,

    @SerializedName("JourneyType")
    val journeyType: String,

    @SerializedName("SubItemType")
    val subItemType: String = "",
    @SerializedName("ItemUuid")
    val itemUuid: String = "",

    @SerializedName("emailId")
    val email: String?,

    @SerializedName("mobileNo")
    val phoneNumber: String?

) {
    /**
     * One entry of I_Details, pairing an instrument id with its section id. Both are required, and
     * the keys I_Id and S_Id are fixed by the annotations.
     */
    @Keep
    data class InstrumentDetailRequest(
        @SerializedName("I_Id")
        val instrumentId: String,

        @SerializedName("S_Id")
        val sectionId: String
    )

    /**
     * Sent as Trip_Details and may be null in the request. All fields are required here, so the
     * return operator and return date need values even when there is no return leg. Dates and
     * times are plain strings and their format is not checked.
     */
    @Keep
    data class TripDetails(
        @SerializedName("Op_Id")
        val operatorId: String,

        @SerializedName("DOJ")
        val dateOfJourney: String,

        @SerializedName("rOp_Id")
        val returnOperatorId: String,

        @SerializedName("rDOJ")
        val returnDateOfJourney: String,

        @SerializedName("firstBP_Time")
        val firstBPTime: String,

        @SerializedName("amount")
        val amount: Double,

        @SerializedName("SrcId")
        val srcId: String,

        @SerializedName("DstId")
        val dstId: String
    )
}
