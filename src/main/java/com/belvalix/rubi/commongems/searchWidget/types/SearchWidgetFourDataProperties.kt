/*
 * Immutable inputs for a bus search form: source, destination, date-and-time and return date, each
 * a hint plus an optional value.
 */
package com.belvalix.rubi.commongems.searchWidget.types

import androidx.compose.runtime.Stable

/**
 * All fields are val, so an update means building a new instance with copy.
 */
@Stable
data class SearchWidgetFourDataProperties(
    val sourceHint: String,
    val sourceValue: String?,
    val destinationHint: String,
    val destinationValue: String?,
    val dateAndTimeHint: String?,
    val dateAndTimeValue: String?,
    val returnDateHint: String?,
    val returnDateValue: String?,
    val searchButtonText: String = "Search buses"
    )
