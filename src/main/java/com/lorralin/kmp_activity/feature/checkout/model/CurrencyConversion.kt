/*
 * Serializable currency conversion details; every field is optional and defaults to null.
 */
package com.lorralin.kmp_activity.feature.checkout.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the currency fields use snake_case keys; conversionRate and markUpValue serialize under
 * their property names.
 */
@Serializable
public data class CurrencyConversion(
    @SerialName("source_currency")
    public val sourceCurrency: String? = null,
    @SerialName("target_currency")
    public val targetCurrency: String? = null,
    public val conversionRate: Double? = null,
    public val markUpValue: Double? = null
)
