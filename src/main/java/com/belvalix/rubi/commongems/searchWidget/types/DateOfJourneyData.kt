/*
 * Immutable value holding outbound and return dates, each nullable and paired with a default hint
 * label.
 */
package com.belvalix.rubi.commongems.searchWidget.types

import androidx.compose.runtime.Stable

@Stable
data class DateOfJourneyData(
    val dateOfJourneyHint: String = "Date of Journey",
    val dateOfJourney: String? = null,
    val dateOfReturnHint: String = "Date of Return",
    val dateOfReturn: String? = null
    )
