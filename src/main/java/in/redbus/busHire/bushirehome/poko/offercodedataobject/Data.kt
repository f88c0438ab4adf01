/*
 * Gson model of one offer-code result; keys DiscountedPrice, IsOfferValid and OfferDiscount map to
 * camelCase properties, while the others bind by exact name.
 */
package `in`.redbus.busHire.bushirehome.poko.offercodedataobject

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("DiscountedPrice") val discountedPrice: String,
    @SerializedName("IsOfferValid") val isOfferValid: Boolean,
    val OfferCode: String,
    @SerializedName("OfferDiscount") val offerDiscount: String,
    val OfferError: OfferError,
    val QuoteCode: String
)
