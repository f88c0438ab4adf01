/*
 * Holds the data of a payment offer response, mapping short or capitalized JSON keys onto readable
 * Kotlin properties through Gson's @SerializedName. The top-level class pairs an optional
 * back-button display block with a list of eligible offers and a display style string. The
 * back-button block wraps a single offer's data, which can carry nudge styling and discount text.
 * Only EligibleOffer is Parcelable, so it alone can be placed in a Bundle or Intent.
 */
package `in`.redbus.android.data.objects.payments.v3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every top-level property is nullable, so callers must handle a missing back-button block, offer
 * list or style.
 */
data class PaymentOfferResponse(
    @SerializedName("BackBtnDisplay")
    val backBtnDisplay: BackBtnDisplay?,
    @SerializedName("EligibleOffers")
    val eligibleOffers: List<EligibleOffer>?,
    @SerializedName("DisplayStyle")
    val displayStyle: String?
) {
    data class BackBtnDisplay(
        @SerializedName("actionBtnText")
        val actionBtnText: String?,
        @SerializedName("Data")
        val offerData: OfferData,
        @SerializedName("description")
        val description: String?,
        @SerializedName("type")
        val type: String
    ){
        /**
         * offerValue is the only numeric field here; the discount amounts arrive as strings inside
         * Discount.
         */
        data class OfferData(
            @SerializedName("oT")
            val title: String?,
            @SerializedName("CC")
            val offerCode: String?,
            @SerializedName("img")
            val image: String?,
            @SerializedName("msg")
            val message: String?,
            @SerializedName("nudge")
            val nudge: Nudge?,
            @SerializedName("Discount")
            val discount: Discount?,
            @SerializedName("offerValue")
            val offerValue: Double?
        ){
            /**
             * Colors and the image URL are kept as raw strings, with no parsing or validation in
             * this class.
             */
            data class Nudge(
                @SerializedName("bgColor")
                val bgColor: String,
                @SerializedName("borderColor")
                val borderColor: String,
                @SerializedName("imgURL")
                val imgURL: String,
                @SerializedName("title")
                val title: String
            )

            /**
             * op and dp are stored exactly as the server sends them, as text, and are never
             * converted to numbers here.
             */
            data class Discount(
                @SerializedName("Text")
                val text: String,
                @SerializedName("OP")
                val op: String,
                @SerializedName("DP")
                val dp: String
            )
        }
    }

    /**
     * isPartnerOffer and isBackButtonOffer are primitive Booleans, so a key missing from the JSON
     * reads as false.
     */
    @Parcelize
    data class EligibleOffer(
        @SerializedName("oC")
        val offerCode: String,
        @SerializedName("dT")
        val desc: String,
        @SerializedName("url")
        val offerIcon: String?,
        @SerializedName("pO")
        val isPartnerOffer: Boolean,
        @SerializedName("tC")
        val tncDetail: String?,
        @SerializedName("bck")
        val isBackButtonOffer:Boolean,
        @SerializedName("discountPer")
        val discountPer:String?,
    ) : Parcelable
}
