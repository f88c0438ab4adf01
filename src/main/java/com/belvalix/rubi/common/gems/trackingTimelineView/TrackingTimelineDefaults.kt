/*
 * Builds a TrackingTimelineColors from theme defaults, and callers override only the colors they
 * pass.
 */
package com.belvalix.rubi.common.gems.trackingTimelineView

import androidx.compose.runtime.Composable

import com.belvalix.rubi.ions.ui.theme.color.RColor

object TrackingTimelineDefaults {

    /**
     * The defaults use DIVIDER for both the covered track and the uncovered indicator.
     */
    @Composable
    fun timelineColors(
        coveredTrackColor: RColor = RColor.DIVIDER,
        coveredTrackIndicator: RColor = RColor.OUTLINESUBTLE,
        uncoveredTrackColor: RColor = RColor.OUTLINE,
        uncoveredTrackIndicator: RColor = RColor.DIVIDER
    ): TrackingTimelineColors {
        return TrackingTimelineColors(
            coveredTrackColor = coveredTrackColor,
            coveredTrackIndicator = coveredTrackIndicator,
            uncoveredTrackColor = uncoveredTrackColor,
            uncoveredTrackIndicator = uncoveredTrackIndicator
        )
    }
}
