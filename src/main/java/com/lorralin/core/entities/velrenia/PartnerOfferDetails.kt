/*
 * Gson model of a partner offers section: a header, a message and a list of offer tiles.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class PartnerOfferDetails(

    @SerializedName("sectionHeader")
    val sectionHeader: String,

    @SerializedName("sectionMsg")
    val sectionMessage: String,

    @SerializedName("offers")
    val partnerOffers: List<PartnerOffer>

) {

    /**
     * One offer tile; the SerializedName keys, not the property names, must match the JSON, so
     * properties can be renamed without changing parsing.
     */
    data class PartnerOffer(

        @SerializedName("partnerId")
        val partnerId: String,

        @SerializedName("tileHeader")
        val partnerOfferHeader: String,

        @SerializedName("tileMsg")
        val partnerOfferMessage: String,

        @SerializedName("tileImgUrl")
        val partnerOfferImgUrl: String,

        @SerializedName("tncUrl")
        val tncURL: String,

        @SerializedName("bankUrl")
        val bankUrl: String
    )
}
