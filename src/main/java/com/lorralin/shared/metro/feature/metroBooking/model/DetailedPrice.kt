/*
 * Serializable price breakdown: amounts before and after discount, the offer as percentage and
 * amount.
 */
package com.lorralin.shared.metro.feature.metroBooking.model

import kotlinx.serialization.Serializable

/**
 * Only streaksOfferAmount has a default, so input may omit it and decode it as null.
 */
@Serializable
data class DetailedPrice(
    val priceBeforeDiscount: Double,
    val priceAfterDiscount: Double,
    val offerPercentage: Double,
    val offerAmount: Double,
    val streaksOfferAmount: Double? = null,
)
