/*
 * Holds one serializable price entry with its labels, currency and amount; every field defaults to
 * null, so any key missing from the input decodes as null.
 */
package com.lorralin.kmp_activity.feature.bookingConfirmation.model

import kotlinx.serialization.Serializable

@Serializable
data class PriceBreakUp(
    val componentType: String? = null,
    val type: String? = null,
    val displayName: String? = null,
    val currency: String? = null,
    val amount: Double? = null
) {
    override fun toString(): String {
        return "PriceBreakUp(componentType=$componentType, type=$type, displayName=$displayName, currency=$currency, amount=$amount)"
    }
}
