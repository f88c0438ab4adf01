/*
 * Gson data models for a campaign response: two validity flags plus a list of campaign details,
 * each carrying discount values, original and discounted price lists, offer flags and an optional
 * nested round-trip deal block. Each JSON key is mapped to its Kotlin property only through
 * @SerializedName, so renaming a property leaves the parsed JSON unchanged.
 */
package com.lorralin.core.entities.srp.routes

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys "Vld", "RTVld" and "CmpgList" fill isValid, isValidRTO and campaignDetailsList.
 */
data class RBPCampaignResponse(
    @SerializedName("Vld")
    val isValid: Boolean  ,
    @SerializedName("RTVld")
    val isValidRTO: Boolean,
    @SerializedName("CmpgList")
    val campaignDetailsList: List<RBPCampaignDetailResponse>
) {
    /**
     * Gson matches keys by case, so "SeatCount" fills seatCount while "seatCount" fills
     * seatCountOffer. campaignType accepts either "CampaignType" or "campaignType", and
     * isLoggedRequired is read from the "isLoggedIn" key.
     */
    data class RBPCampaignDetailResponse(
        @SerializedName("RouteId")
        val RouteId: Int?,
        @SerializedName("CampaignCode")
        val CampaignCode: String?,
        @SerializedName("CampaignDesc")
        val campaignDesc: String?,
        @SerializedName("CampaignNote")
        val CampaignNote: String?,
        @SerializedName(alternate = ["campaignType"], value = "CampaignType")
        val campaignType: String?,
        @SerializedName("DiscountUnit")
        val discountUnit: Float,
        @SerializedName("Discount")
        val discount: Float?,
        @SerializedName("Msg")
        val Msg: String?,
        @SerializedName("SpclIndicator")
        val SpclIndicator: String?,
        @SerializedName("DiscountType")
        val discountType: String?,
        @SerializedName("DiscountedPrices")
        val discountedPrices: List<Double>?,
        @SerializedName("OriginalPrices")
        val originalPrices: List<Double>?,
        @SerializedName("RTODiscountType")
        val rtoDiscountType: Int,
        @SerializedName("RTOOffer")
        val rtoOffer: String?,
        @SerializedName("RTOType")
        val RTOType: Int,
        @SerializedName("oType")
        val oType: Int,
        @SerializedName("SeatCount")
        val seatCount: Int?,
        @SerializedName("seatCount")
        val seatCountOffer: Int,
        @SerializedName("icon")
        val icon: String?,
        @SerializedName("isLoggedIn")
        val isLoggedRequired: Boolean,
        @SerializedName("IsFemaleOffer")
        val isFemaleOffer:Boolean?,
        @SerializedName("isNitroRedDeal")
        val isNitroRedDeal: Boolean,
        @SerializedName("RDTOInfo")
        val roundTripRedDealInfo: RoundTripRedDealInfoResponse?,
        @SerializedName("displayText")
        val displayText :String?,
        @SerializedName("dealType")
        val dealType :String?,
        @SerializedName("redDealExpiry")
        val redDealExpiry:Long?
    ) {
        // Key "Percentage" is kept as a String in offerPercentage, and "Absolute" is kept as an
        // Int in offerValue.
        data class RoundTripRedDealInfoResponse(
            @SerializedName("isApplied")
            val isOfferApplied: Boolean,
            @SerializedName("Percentage")
            val offerPercentage: String?,
            @SerializedName("Absolute")
            val offerValue: Int
        )
    }
}
