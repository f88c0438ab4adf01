package com.lorralin.payment.entities.reqres

import com.google.gson.annotations.SerializedName

/*
    applyOffer ---> If this key has a value equal to true then apply the offer else not.
    bankName ----> Name of the banks on which offer is applicable
    isSuccess ---> True getting the data correctly other wise get any error.
    offerCode -----> Applying offer code
    offerMessage ----> show this offer message to end user
* */

data class PgSpecificOfferResponse(
    @SerializedName("ApplyOffer")
    val applyOffer: Boolean,
    @SerializedName("BankName")
    val bankName: String?,
    @SerializedName("isSuccess")
    val isSuccess: Boolean,
    @SerializedName("OfferCode")
    val offerCode: String?,
    @SerializedName("OfferMessage")
    val offerMessage: String
)
