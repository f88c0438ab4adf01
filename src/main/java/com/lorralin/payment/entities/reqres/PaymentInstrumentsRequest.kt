/*
 * Describes the JSON request body for fetching payment instruments, carrying the chosen
 * instruments, optional trip and contact data, and wallet and card-saving flags. Each JSON key
 * comes from its @SerializedName annotation, so renaming a Kotlin property leaves the wire format
 * unchanged, while editing an annotation changes it.
 */
package com.lorralin.payment.entities.reqres

import com.google.gson.annotations.SerializedName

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
    val isRBWalletUsed : Boolean,
    @SerializedName("JourneyType")
    val journeyType: String,
    @SerializedName("SubItemType")
    val subItemType: String="",
    @SerializedName("ItemUuid")
    val itemUuid: String="",
    @SerializedName("emailId")
    val email: String?,
    @SerializedName("mobileNo")
    val phoneNumber: String?,
) {
    /**
     * Each entry pairs one instrument id with its section id, and both are required.
     */
    data class InstrumentDetailRequest(
        @SerializedName("I_Id")
        val instrumentId: String,
        @SerializedName("S_Id")
        val sectionId: String,
    )

    /**
     * Every field is non-null, so a one-way trip must still supply strings for the return fields.
     * Dates are plain strings whose format is not checked here.
     */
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
        val dstId: String,
    )
}
