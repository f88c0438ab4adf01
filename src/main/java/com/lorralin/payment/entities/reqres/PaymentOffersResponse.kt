/*
 * Holds one payment offer as Gson parses it, mapping short JSON keys such as oC and dT onto
 * readable property names.
 */
package com.lorralin.payment.entities.reqres

import com.google.gson.annotations.SerializedName

data class PaymentOffersResponse(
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
    val isBackButtonOffer: Boolean
)
