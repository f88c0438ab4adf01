/*
 * Lists the payment methods to check for readiness, each with a type and its allowed card
 * networks, under version 2.0 by default.
 */
package com.lorralin.core.entities.payment.reqres

data class IsReadyToPayRequest(
    val apiVersion: Int = 2,
    val apiMinorVersion: Int = 0,
    val allowedPaymentMethods: List<TezPaymentType>
) {
    data class TezPaymentType(
        val type: String,
        val parameters: TezPaymentTypeParameters
    ) {
        data class TezPaymentTypeParameters(
            var allowedCardNetworks: List<String>
        )
    }
}
