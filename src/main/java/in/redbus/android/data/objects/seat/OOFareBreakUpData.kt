/*
 * Holds a fare breakup that Gson parses from JSON, binding each property to the key in its
 * SerializedName annotation. The top level carries offer flags and type, optional offer details,
 * and a map from string keys to per-seat fares, which may nest a split of discount amounts. Every
 * class is a Parcelize-generated Parcelable, so the whole tree can go into a Bundle or Intent.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OOFareBreakUpData(

    @SerializedName("IsNitroOfferApplied")
    val isNitroOfferApplied: Int?,
    @SerializedName("NitroOffer")
    val nitroOffer: NitroOffer?,
    @SerializedName("OfferType")
    val offerType: Int,
    @SerializedName("SLvlFBArr")
    val seatLevelFares: Map<String, SeatLevelFare>
) : Parcelable {
    /**
     * Discount percentages stay nullable strings as received and are not parsed as numbers here.
     */
    @Parcelize
    data class NitroOffer(
        @SerializedName("AvailableQuotaSeats")
        val availableQuotaSeats: Int,
        @SerializedName("DiscPerc")
        val discPerc: String?,
        @SerializedName("OfferId")
        val offerId: Int,
        @SerializedName("OpDiscPerc")
        val opDiscPerc: String?,
        @SerializedName("SelfDiscPerc")
        val selfDiscPerc: String?,
    ):Parcelable

    /**
     * Fares and discount amounts are Floats, while the flags are Ints rather than Booleans.
     */
    @Parcelize
    data class SeatLevelFare(

        @SerializedName("DiscAmt")
        val discAmt: Float,
        @SerializedName("DiscFare")
        val discFare: Float,
        @SerializedName("IsNitroOfferApplied")
        val isNitroOfferApplied: Int,
        @SerializedName("IsOpLytOffer")
        val isOpLytOffer: Int,
        @SerializedName("NitroOfferFare")
        val nitroOfferFare: NitroOfferFare?,
        @SerializedName("OfferId")
        val offerId: Int,
        @SerializedName("SeatFare")
        val seatFare: Float,
        @SerializedName("SeatName")
        val seatName: String?,
        @SerializedName("XYZ")
        val xYZ: String?,
    ):Parcelable {
        /**
         * Splits the discount into operator and self amounts, both whole Ints unlike the Float
         * fares above.
         */
        @Parcelize
        data class NitroOfferFare(

            @SerializedName("OpDiscAmt")
            val opDiscAmt: Int,
            @SerializedName("SelfDiscAmt")
            val selfDiscAmt: Int
        ):Parcelable
    }
}
