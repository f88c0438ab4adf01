/*
 * Gson maps a bank-card offer check reply onto this class, matching JSON keys through
 * SerializedName.
 */
package com.lorralin.payment.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * BankName and OfferCode are typed Any?, so Gson accepts any JSON type there, or null.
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
