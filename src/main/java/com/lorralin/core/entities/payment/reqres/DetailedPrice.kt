/*
 * Immutable holder for a price before and after discount, plus the offer figures.
 */
package com.lorralin.core.entities.payment.reqres

data class DetailedPrice(
    val priceBeforeDiscount: Double,
    val priceAfterDiscount: Double,
    val offerPercentage: Double,
    val offerAmount: Double,
    val streaksOfferAmount: Double? = null
)
