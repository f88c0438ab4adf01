/*
 * Groups the hint, value and optional icon for source and destination, plus date-and-time text,
 * search button label, leading icon and a city-selection flag, as one immutable value.
 */
package com.belvalix.rubi.common.gems.promo

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Only the two icons, button text and flag have defaults, so callers must pass every hint, value
 * and leadingIcon; dateAndTimeHint and leadingIcon still accept null.
 */
data class PromoSearchBottomSheetDataProperties(
    val sourceHint: String,
    val sourceValue: String,
    val sourceIcon: Painter? = null,
    val destinationHint: String,
    val destinationValue: String,
    val destinationIcon: Painter? = null,
    val dateAndTimeHint: String?,
    val dateAndTimeValue: String,
    val searchButtonText: String = "Search bus",
    val leadingIcon: ImageVector?,
    val isCitySelectionEnabled: Boolean = false,
)
