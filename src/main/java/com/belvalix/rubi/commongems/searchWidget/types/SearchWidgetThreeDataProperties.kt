/*
 * Holds search widget inputs: source, destination and date-time hints with nullable values, plus a
 * toggle flag, an optional package and a button label.
 */
package com.belvalix.rubi.commongems.searchWidget.types

import androidx.compose.runtime.Stable

/**
 * When omitted, the toggle starts false, the package stays null and the button shows a fixed
 * label.
 */
@Stable
data class SearchWidgetThreeDataProperties(
    val sourceHint: String,
    val sourceValue: String?,

    val destinationHint: String,
    val destinationValue:String?,

    val dateAndTimeHint: String?,
    val dateAndTimeValue: String?,

    val defaultToggleValue:Boolean=false,
    val packageValue:String?=null,

    val searchButtonText: String="Search rYde"

)
