/*
 * Carries the customer, amount and travel details for an installment request, which Gson writes
 * under keys that match the property names.
 */
package com.lorralin.redpay.foundationv2.entities.reqres.kredivo

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a caller can set any subset. Amount is kept as
 * a String rather than a number.
 */
data class KredivoInstallmentRequest(
    @SerializedName("customerId")
    val customerId: String? = null,
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("emailId")
    val emailId: String? = null,
    @SerializedName("phoneNo")
    val phoneNo: String? = null,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("currencyCode")
    val currencyCode: String? = null,
    @SerializedName("travelName")
    val travelName: String? = null,
    @SerializedName("seatNbr")
    val seatNbr: String? = null
)
