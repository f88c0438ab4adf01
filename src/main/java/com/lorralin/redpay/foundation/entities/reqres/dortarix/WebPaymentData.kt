/*
 * Plain values for starting a web payment; post data and intercept URL may be null.
 */
package com.lorralin.redpay.foundation.entities.reqres.dortarix

data class WebPaymentData(
    val orderId: String,
    val url: String,
    val amount: String,
    val endUrls: List<String>,
    val transactionId: String,
    val postData: String?,
    val redirectionInterceptUrl: String?
)
