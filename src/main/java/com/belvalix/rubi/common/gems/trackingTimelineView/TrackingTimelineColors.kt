/*
 * Stores the four colors for the covered and uncovered track and their indicators, and hands each
 * out as Compose State. Each getter wraps its stored color in rememberUpdatedState. When a
 * recomposition passes a new instance, the State updates instead of keeping the first value.
 */
package com.belvalix.rubi.common.gems.trackingTimelineView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState

import com.belvalix.rubi.ions.ui.theme.color.RColor

@Immutable
class TrackingTimelineColors(
    coveredTrackColor: RColor,
    coveredTrackIndicator: RColor,
    uncoveredTrackColor: RColor,
    uncoveredTrackIndicator: RColor,
) {
    @Composable
    fun coveredTrackColor(): State<RColor> {
        return rememberUpdatedState(coveredTrackColor)
    }

    private val coveredTrackColor = coveredTrackColor

    @Composable
    fun coveredTrackIndicator(): State<RColor> {
        return rememberUpdatedState(coveredTrackIndicator)
    }

    private val coveredTrackIndicator = coveredTrackIndicator

    @Composable
    fun uncoveredTrackColor(): State<RColor> {
        return rememberUpdatedState(uncoveredTrackColor)
    }

    private val uncoveredTrackColor = uncoveredTrackColor

    @Composable
    fun uncoveredTrackIndicator(): State<RColor> {
        return rememberUpdatedState(uncoveredTrackIndicator)
    }

    private val uncoveredTrackIndicator = uncoveredTrackIndicator
}
