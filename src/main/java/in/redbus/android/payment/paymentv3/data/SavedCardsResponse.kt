/*
 * Describes a list of saved payment cards as parsed by Gson from JSON. The response class is
 * itself a list, so a top-level JSON array maps straight onto it.
 */
package `in`.redbus.android.payment.paymentv3.data

import com.google.gson.annotations.SerializedName

/**
 * Extending ArrayList means Gson fills this list directly, with no wrapper object.
 */
class SavedCardsResponse : ArrayList<SavedCardsResponse.SavedCardsResponseItem>() {
    /**
     * Each property reads a capitalized JSON key. The two flags use different types: isDomestic is
     * a String and isExpired is an Int.
     */
    data class SavedCardsResponseItem(
        @SerializedName("CardBin")
        val cardBin: String,
        @SerializedName("CardBrand")
        val cardBrand: String,
        @SerializedName("CardCVV")
        val cardCVV: Int,
        @SerializedName("CardFingerPrint")
        val cardFingerPrint: String,
        @SerializedName("CardMode")
        val cardMode: String,
        @SerializedName("CardName")
        val cardName: String,
        @SerializedName("CardNo")
        val cardNumber: String,
        @SerializedName("CardToken")
        val cardToken: String,
        @SerializedName("CardType")
        val cardType: String,
        @SerializedName("ExpMonth")
        val expMonth: String,
        @SerializedName("ExpYear")
        val expYear: String,
        @SerializedName("IsDomestic")
        val isDomestic: String,
        @SerializedName("IsExpired")
        val isExpired: Int,
        @SerializedName("NameOnCard")
        val nameOnCard: String
    )
}
