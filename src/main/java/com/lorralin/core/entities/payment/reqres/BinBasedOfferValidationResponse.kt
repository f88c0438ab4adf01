/*
 * Gson fills this class from a JSON offer-validation reply, matching the capitalised keys through
 * @SerializedName.
 */
package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

/**
 * bankName and offerCode are typed Any?, so they take whatever JSON value arrives, or null.
 */
data class BinBasedOfferValidationResponse(
    @SerializedName("ApplyOffer")
    val applyOffer: Boolean,
    @SerializedName("BankName")
    val bankName: Any?,
    @SerializedName("isSuccess")
    val isSuccess: Boolean,
    @SerializedName("OfferCode")
    val offerCode: Any?,
    @SerializedName("OfferMessage")
    val offerMessage: String
)
