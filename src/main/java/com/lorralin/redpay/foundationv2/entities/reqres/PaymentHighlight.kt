/*
 * Pairs an Int image value with a name, with no JSON key mappings.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

data class PaymentHighlight(
    val image: Int,
    val name: String
)
