/*
 * Serializable ticket entry with name, count, amount and currency, each optional and null by
 * default.
 */
package com.lorralin.kmp_activity.feature.checkout.model

import kotlinx.serialization.Serializable

@Serializable
data class Ticket(
    val name: String? = null,
    val count: Double? = null,
    val amount: Double? = null,
    val currency: String? = null
)
