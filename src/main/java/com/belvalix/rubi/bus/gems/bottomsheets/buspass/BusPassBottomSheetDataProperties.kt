/*
 * Carries the hints, values and optional icons for the source, destination and date-time fields of
 * a bus pass bottom sheet.
 */
package com.belvalix.rubi.bus.gems.bottomsheets.buspass

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Unless the caller passes them, the button reads "Search bus", both field icons are null and city
 * selection is off.
 */
@StabilityInferred(parameters = 0)
data class BusPassBottomSheetDataProperties (
    val sourceHint: String,
    val sourceValue: String,
    val sourceIcon: Painter? = null,
    val destinationHint: String,
    val destinationValue: String,
    val destinationIcon: Painter? = null,
    val dateAndTimeHint : String?,
    val dateAndTimeValue : String,
    val searchButtonText : String = "Search bus",
    val leadingIcon: ImageVector?,
    val isCitySelectionEnabled: Boolean=false
)
