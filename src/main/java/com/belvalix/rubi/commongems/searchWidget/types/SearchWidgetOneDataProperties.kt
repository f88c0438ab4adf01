/*
 * Holds the display data for a search widget, pairing source, destination and date-time hints with
 * nullable entered values plus the button label.
 */
package com.belvalix.rubi.commongems.searchWidget.types

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.imageview.RContent

/**
 * Footer text and icon default to null, so callers may leave them out.
 */
@Stable
data class SearchWidgetOneDataProperties(
    val sourceHint: String,
    val sourceValue: String?,

    val destinationHint: String,
    val destinationValue:String?,

    val dateAndTimeValue: String?,
    var dateAndTimeHint:String?,

    val searchButtonText: String,

    var footerText: String?=null,
    var footerIcon: RContent?=null

)
