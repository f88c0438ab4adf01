/*
 * Gathers customer and payment details for an installment lookup; Gson writes each property under
 * the key in its annotation, which here equals the property name.
 */
package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any subset may be given, and amount is a String, not a number.
 */
class InstallmentRequest(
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
