/*
 * Models the two outcomes of a payment collection, both keyed by orderId; being sealed, a when
 * covering both cases needs no else branch.
 */
package com.lorralin.payment.entities.data

sealed interface PaymentCollectionData {
    data class Success(
        val orderId: String,
        val wsTxnId: String,
        val wsloginId: String,
        val returnUrl: String
    ) : PaymentCollectionData

    /**
     * Unlike Success, every field besides orderId is nullable, so a failure may carry no status or
     * error codes.
     */
    data class Failure(
        val orderId: String,
        val status: String?,
        val errorCode: String?,
        val encErrorCode: String?
    ) : PaymentCollectionData
}
