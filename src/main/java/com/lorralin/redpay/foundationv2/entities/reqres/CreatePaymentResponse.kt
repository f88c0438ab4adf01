/*
 * Payment creation result read by Gson, with the payment token derived from the returned URL.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

data class CreatePaymentResponse(
    @SerializedName("PIAmt")
    val payableAmount: String,
    @SerializedName("PaymentUrl")
    val paymentUrl: String,
    @SerializedName("PICurr")
    val currency: String
) {
    val token: String
        get() {
            // Splitting on the literal "token=" makes "pay?token=abc&x=1" yield "abc&x=1", so
            // anything after the token is kept.
            val split = paymentUrl.split("token=")
            // A URL without "token=" splits into one element, so the token is empty.
            return if (split.size > 1) {
                split[1]
            } else {
                ""
            }
        }
}
