/*
 * Holds the text and limits for a search form with source, destination, travel date, return date
 * and two counters, plus the button label and counter hint.
 */
package com.belvalix.rubi.commongems.searchWidget.types

import androidx.compose.runtime.Stable

/**
 * Only the source and destination hints are non-null strings; the date hint, both max values and
 * both start counts are vars, and start counts default to null.
 */
@Stable
data class SearchWidgetTwoDataProperties(
    val sourceHint: String,
    val sourceValue: String?,

    val destinationHint: String,
    val destinationValue: String?,

    var dateAndTimeHint: String?,
    val dateAndTimeValue: String?,

    val returnDateHint: String?,
    val returnDateValue: String?,

    val counterOneText: String?,
    val counterOneSubText: String?,
    var counterOneMaxValue: Int,
    val counterTwoText: String?,
    val counterTwoSubText: String?,
    var counterTwoMaxValue: Int,
    val searchButtonText: String = "Search buses",
    val counterHint: String? = "Add",
    var counterOneStartCount: Int? = null,
    var counterTwoStartCount: Int? = null
)
