/*
 * Builds an installment query of customer, contact, amount, currency and seat fields, each written
 * by Gson under the key named in @SerializedName.
 */
package com.lorralin.payment.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so callers can set any subset by name; amount is sent as a
 * string, not a number.
 */
class InstallmentRequest(
    @SerializedName("customerId") val customerId: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("emailId") val emailId: String? = null,
    @SerializedName("phoneNo") val phoneNo: String? = null,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("currencyCode") val currencyCode: String? = null,
    @SerializedName("travelName") val travelName: String? = null,
    @SerializedName("seatNbr") val seatNbr: String? = null
)
