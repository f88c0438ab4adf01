/*
 * Maps an offer result from JSON through Gson; key case varies (ApplyOffer, isSuccess), so each
 * SerializedName must match exactly.
 */
package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

data class PgSpecificOfferResponse(@SerializedName("ApplyOffer") val applyOffer: Boolean, @SerializedName("BankName") val bankName: String?, @SerializedName("isSuccess") val isSuccess: Boolean, @SerializedName("OfferCode") val offerCode: String?, @SerializedName("OfferMessage") val offerMessage: String)
