/*
 * Holds one ticket type's prices, currency, purchase-quantity limits and age range as a
 * serializable record.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model

import kotlinx.serialization.Serializable

/**
 * Only originalPrice, nettPrice and currency lack defaults, so decoding needs them; every other
 * field becomes null when missing.
 */
@Serializable
data class TicketType(
    val id: String? = null,
    val name: String? = null,
    val originalPrice: Double,
    val issuanceLimit: Long? = null,
    val minPurchaseQty: Int? = null,
    val maxPurchaseQty: Int? = null,
    val ageFrom: Int? = null,
    val ageTo: Int? = null,
    val count: Int? = null,
    val nettPrice: Double,
    val currency: String,
    val purchaseCurrency: String? = null,
)
