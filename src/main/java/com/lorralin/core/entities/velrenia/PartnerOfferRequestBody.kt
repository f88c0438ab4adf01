/*
 * Gson request body pairing an order UUID, an email and a mobile number with one partner id.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class PartnerOfferRequestBody(

    @SerializedName("orderUUID")
    val orderUUID: String,

    @SerializedName("email")
    val email: String,

    @SerializedName("mobile")
    val mobile: String,

    @SerializedName("partnerId")
    val partnerId: String
)
