/*
 * Pairs a display name with an Int image value and has no serialization annotations.
 */
package com.lorralin.redpay.foundation.entities.reqres

data class PaymentHighlight(val image: Int,
                            val name: String)
