/*
 * Describes a section of partner offers as a header, a message and a list of tiles, each with
 * text, an image and links for terms and the bank.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import com.google.gson.annotations.SerializedName

/**
 * Property names such as sectionMessage and partnerOffers differ from their JSON keys, so renaming
 * them needs the annotations kept.
 */
data class PartnerOfferDetails (
    @SerializedName("sectionHeader")
    val sectionHeader :String,
    @SerializedName("sectionMsg")
    val sectionMessage :String,
    @SerializedName("offers")
    val partnerOffers :List<PartnerOffer>
    ){
    data class PartnerOffer(
        @SerializedName("partnerId")
        val partnerId :String,
        @SerializedName("tileHeader")
        val partnerOfferHeader :String,
        @SerializedName("tileMsg")
        val partnerOfferMessage :String,
        @SerializedName("tileImgUrl")
        val partnerOfferImgUrl :String,
        @SerializedName("tncUrl")
        val tncURL :String,
        @SerializedName("bankUrl")
        val bankUrl :String
        )
}
