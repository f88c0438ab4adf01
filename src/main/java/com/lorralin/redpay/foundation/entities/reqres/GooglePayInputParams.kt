/*
 * Carries the payee details, transaction and reference identifiers, and the sUrl, fUrl and sdkUrl
 * strings, with no logic of its own.
 */
package com.lorralin.redpay.foundation.entities.reqres

data class GooglePayInputParams(
    val mcc: String,
    val payeeName: String,
    val payeeVPA: String,
    val referenceURL: String,
    val transactionId: String,
    val transactionReferenceId: String,
    val sUrl: String,
    val fUrl: String,
    val sdkUrl:String
)
