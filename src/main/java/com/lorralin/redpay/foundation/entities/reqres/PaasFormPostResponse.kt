/*
 * Carries the URLs returned by a form post, read by Gson from capitalized JSON keys such as
 * PaymentUrl and SdkUrl.
 */
package com.lorralin.redpay.foundation.entities.reqres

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
