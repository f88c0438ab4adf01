/*
 * Pairs an Int image value with a name for one payment highlight.
 */
package com.lorralin.payment.entities.reqres

data class PaymentHighlight(
    val image: Int,
    val name: String
)
