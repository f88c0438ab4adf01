/*
 * Carries an order's fare breakdown (currency plus payable, discount, wallet and fare amounts) as
 * a serializable value.
 */
package com.lorralin.kmp_activity.feature.checkout.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoded input that lacks any field still yields an object
 * instead of failing.
 */
@Serializable
data class OrderFareSplit(
    val currencyType: String? = null,
    val totalPayable: Double? = null,
    val offerDiscount: Double? = null,
    val totalWalletUsed: Double? = null,
    val totalDiscount: Double? = null,
    val totalFare: Double? = null,
    val totalBaseFare: Double? = null,
    val totalOriginalPrice: Double? = null
)
