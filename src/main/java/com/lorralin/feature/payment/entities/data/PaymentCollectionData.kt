/*
 * Models a payment collection result as either Failure or Success; being sealed, it lets a when
 * over it be exhaustive.
 */
package com.lorralin.feature.payment.entities.data

sealed interface PaymentCollectionData {
    /**
     * Only orderId is guaranteed; status and both error codes may be null.
     */
    data class Failure(
        val orderId: String,
        val status: String?,
        val errorCode: String?,
        val encErrorCode: String?,
    ) : PaymentCollectionData

    data class Success(
        val orderId: String,
        val wsTxnId: String,
        val wsloginId: String,
        val returnUrl: String,
    ) : PaymentCollectionData
}
