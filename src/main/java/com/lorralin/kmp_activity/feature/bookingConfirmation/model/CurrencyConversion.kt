/*
 * Carries currency conversion data for kotlinx serialization, with every field nullable and
 * defaulting to null.
 */
package com.lorralin.kmp_activity.feature.bookingConfirmation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the two currency codes map to snake_case JSON keys.
 */
@Serializable
data class CurrencyConversion(
    @SerialName("source_currency") val sourceCurrency: String? = null,
    @SerialName("target_currency") val targetCurrency: String? = null,
    val conversionRate: Double? = null,
    val markUpValue: Double? = null
)
