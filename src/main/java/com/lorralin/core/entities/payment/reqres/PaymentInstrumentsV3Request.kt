/*
 * Holds the JSON body for a payment-instruments request, serialized with Gson, where each
 * property's wire key comes from its @SerializedName annotation rather than its Kotlin name. The
 * nested types supply the instrument list entries and the optional trip block.
 */
package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

/**
 * Properties with defaults can be left out by callers. Renaming a Kotlin property leaves the JSON
 * key unchanged; only editing the annotation changes it.
 */
data class PaymentInstrumentsV3Request(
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
    @SerializedName("isFraud")
    val isFraud: Boolean = false
) {
    /**
     * Pairs one instrument id with one section id.
     */
    data class InstrumentDetailRequest(
        @SerializedName("I_Id")
        val instrumentId: String,
        @SerializedName("S_Id")
        val sectionId: String
    )

    /**
     * Dates and ids are plain strings, so this class enforces no format on them.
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
        val dstId: String
    )
}
