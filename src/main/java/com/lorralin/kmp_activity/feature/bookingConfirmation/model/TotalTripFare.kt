package com.lorralin.kmp_activity.feature.bookingConfirmation.model

import kotlinx.serialization.Serializable

// -----------------------------------------------------------------------
// TotalTripFare
// -----------------------------------------------------------------------

@Serializable
data class TotalTripFare(
    val currencyType: String? = null,
    val amount:       Double? = null,
)
