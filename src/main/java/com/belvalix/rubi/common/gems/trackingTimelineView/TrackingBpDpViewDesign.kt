/*
 * Holds the primary and secondary text styles and an optional lead secondary text color for
 * styling a tracking view.
 */
package com.belvalix.rubi.common.gems.trackingTimelineView

import androidx.compose.ui.graphics.Color
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

/**
 * Both styles default to subhead_r, and leadSecondaryTextColor defaults to null, so no color is
 * set unless a caller supplies one.
 */
data class TrackingBpDpViewDesign(
    val textStyle: RLocalTypography = RLocalTypography.subhead_r,
    val secondaryTextStyle: RLocalTypography = RLocalTypography.subhead_r,
    val leadSecondaryTextColor: Color? = null,
)
