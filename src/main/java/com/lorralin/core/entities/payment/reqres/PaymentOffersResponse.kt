package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

/**
 * Offer entry parsed by Gson from short wire keys such as oC and dT. Only offerIcon and tncDetail
 * are declared nullable.
 */
data class PaymentOffersResponse(
    /**
     * Offer Code
     **/
    @SerializedName("oC")
    val offerCode: String,
    /**
     * Offer Description
     **/
    @SerializedName("dT")
    val desc: String,
    @SerializedName("url")
    val offerIcon: String?,
    /**
     * Whether Partner Offer or not
     **/
    @SerializedName("pO")
    val isPartnerOffer: Boolean,
    /**
     * Offer TNC
     **/
    @SerializedName("tC")
    val tncDetail: String?,
    /**
     * Back Button Offer
     **/
    @SerializedName("bck")
    val isBackButtonOffer: Boolean
)
