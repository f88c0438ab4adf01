/*
 * Parcelize generates the Parcelable code from these constructor properties, so the web payment
 * data can be passed in Android Intents and Bundles.
 */
package com.lorralin.redpay.foundationv2.entities.reqres.dortarix

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebPaymentData
    (
    val orderId: String,
    val url: String,
    val amount: String,
    val endUrls: List<String>,
    val transactionId: String,
    val postData: String?,
    val redirectionInterceptUrl: String?
): Parcelable
