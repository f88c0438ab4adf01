/*
 * Gson maps a seat-fare JSON reply onto these nested data classes, with JSON keys renamed to
 * Kotlin properties. Per-seat fares arrive in the seatLevelFares map, keyed by string. Each
 * SeatLevelFare carries the Float fare and discount amounts plus Int 0/1-style flags. The
 * companion extension getDealType reads only the isNitroOfferApplied flag across a collection of
 * those fares and turns it into a single DealType. NitroOffer holds the top-level offer, which may
 * be absent.
 */
package com.lorralin.seatselect.entities.reqres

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
        val xYZ: String
    ) {
        /**
         * Unlike the Float amounts in SeatLevelFare, these discount amounts are parsed as whole
         * numbers.
         */
        data class NitroOfferFare(
            @SerializedName("OpDiscAmt")
            val opDiscAmt: Int,

            @SerializedName("SelfDiscAmt")
            val selfDiscAmt: Int
        )

        enum class DealType {
            /**
             * OS provided all the seats are marked as NOT NitroDeal
             */
            RED_DEAL,

            /**
             * OS provided all the seats are marked as NitroDeal
             */
            HOT_DEAL,

            /**
             * OS provided some seats as NitroDeal and some Not
             */
            MIX
        }

        companion object {
            /**
             * DealType of the vendor
             */
            fun Collection<SeatLevelFare>?.getDealType(): DealType? {
                // Only the distinct flag values matter, so duplicates collapse; a null receiver
                // yields a null list.
                val distinctNitroOfferValues = this?.map { it.isNitroOfferApplied }?.distinct()
                // Branch order matters: the size test runs first so mixed flags give MIX. For
                // example, [1,0,1] becomes [1,0] (MIX), and [1,1] becomes [1] (HOT_DEAL). An empty
                // or null collection, or only other values such as [2], returns null.
                return when {
                    // mixed
                    distinctNitroOfferValues?.size ?: 0 > 1 -> DealType.MIX

                    // all hotDeal
                    distinctNitroOfferValues?.firstOrNull { it == 1 } != null -> DealType.HOT_DEAL

                    // all redDeal
                    distinctNitroOfferValues?.firstOrNull { it == 0 } != null -> DealType.RED_DEAL

                    else -> null
                }
            }
        }
    }
    /**
     * The percentage fields are kept as strings and are not parsed as numbers here.
     */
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
