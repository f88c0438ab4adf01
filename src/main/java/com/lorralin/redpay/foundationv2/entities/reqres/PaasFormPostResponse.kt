/*
 * Carries four URL strings from a JSON response, which Gson maps through capitalised keys such as
 * PaymentUrl and Surl.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

data class PaasFormPostResponse(
    @SerializedName("PaymentUrl")
    val paymentUrl: String,
    @SerializedName("Surl")
    val sUrl: String,
    @SerializedName("Furl")
    val fUrl: String,
    @SerializedName("SdkUrl")
    val sdkUrl: String
)
