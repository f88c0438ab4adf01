/*
 * Gson maps a seat fare response onto these types: the top level carries vendor, currency and
 * offer data plus a map of per-seat fares keyed by string, and each seat entry holds its fares,
 * discounts and integer offer flags. The companion of SeatLevelFare reduces a group of seat
 * entries to one deal type, using only the distinct values of their nitro flag.
 */
package com.lorralin.core.entities.seat

import com.google.gson.annotations.SerializedName

data class SeatFareResponse(
    @SerializedName("IsDisplayOnly")
    val isDisplayOnly: Int,
    @SerializedName("IsNitroOfferApplied")
    val isNitroOfferApplied: Int?,
    @SerializedName("NitroOffer")
    val nitroOffer: NitroOffer?,
    @SerializedName("OfferType")
    val offerType: Int,
    @SerializedName("SLvlFBArr")
    val seatLevelFares: Map<String, SeatLevelFare>,
    @SerializedName("VCurr")
    val vCurr: String,
    @SerializedName("VendorId")
    val vendorId: Int
) {
    data class SeatLevelFare(
        @SerializedName("DiscAmt")
        val discAmt: Float,
        @SerializedName("DiscFare")
        val discFare: Float,
        @SerializedName("IsNitroOfferApplied")
        val isNitroOfferApplied: Int,
        @SerializedName("IsOpLytOffer")
        val isOpLytOffer: Int,
        val isReTripOffer: Int,
        @SerializedName("NitroOfferFare")
        val nitroOfferFare: NitroOfferFare?,
        @SerializedName("OfferId")
        val offerId: Int,
        @SerializedName("SeatFare")
        val seatFare: Float,
        @SerializedName("SeatName")
        val seatName: String,
        @SerializedName("XYZ")
        val xYZ: String,
        val computed: Boolean = false
    ) {
        data class NitroOfferFare(
            @SerializedName("OpDiscAmt")
            val opDiscAmt: Int,
            @SerializedName("SelfDiscAmt")
            val selfDiscAmt: Int
        )
        enum class DealType {
            RED_DEAL,
            HOT_DEAL,
            MIX
        }
        companion object {
            // Mixed nitro flags give MIX; otherwise flag 1 means HOT_DEAL and flag 0 means RED_DEAL.
            fun getDealType(items: Collection<SeatLevelFare>?): DealType? {
               // A null collection gives null flags, and an empty one gives an empty list; both
               // match no branch below and return null.
               val offerFlags = items?.map { it.isNitroOfferApplied }?.distinct()
               return when {
                   // Any two differing flags give MIX, so [1, 0, 1] becomes [1, 0] and returns MIX
                   // before the single-value checks run.
                   offerFlags != null && offerFlags.size > 1 -> DealType.MIX
                   // Reached only with one distinct flag, so [1, 1] becomes [1] and gives
                   // HOT_DEAL.
                   offerFlags?.firstOrNull { it == 1 } != null -> DealType.HOT_DEAL
                   // A single flag that is neither 0 nor 1, such as [2], falls through to null.
                   offerFlags?.firstOrNull { it == 0 } != null -> DealType.RED_DEAL
                   else -> null
               }
            }
        }
    }

    data class NitroOffer(
        @SerializedName("AvailableQuotaSeats")
        val availableQuotaSeats: Int,
        @SerializedName("DiscPerc")
        val discPerc: String,
        @SerializedName("OfferId")
        val offerId: Int,
        @SerializedName("OpDiscPerc")
        val opDiscPerc: String,
        @SerializedName("SelfDiscPerc")
        val selfDiscPerc: String
    )
}
