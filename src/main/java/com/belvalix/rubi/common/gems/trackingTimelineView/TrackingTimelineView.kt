package com.belvalix.rubi.common.gems.trackingTimelineView

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Displays a vertical timeline in which every entry of [trackingUiItemList] is rendered as a card:
 * - [TrackingItemDataProperties.TrackingBpDpViewData] → `BpDpTrackingView`
 * - [TrackingItemDataProperties.TrackingCityViewData] → `CityTrackingView`
 * - [TrackingItemDataProperties.TrackingStopViewData] → `StopsTrackingView`, which receives [actions]
 *
 * Any other entry renders nothing. The column animates its size changes.
 *
 * @param trackingUiItemList List of tracking items to be rendered in the timeline.
 * @param design UI customization options (default: `TrackingTimeLineDesign()`).
 * @param colors Colors of the timeline track and indicators.
 * @param actions Optional callback for handling user interactions.
 */
@Composable
fun TrackingTimelineView(
    trackingUiItemList: List<TrackingItemDataProperties>,
    design: TrackingTimeLineDesign = TrackingTimeLineDesign(),
    colors: TrackingTimelineColors = TrackingTimelineDefaults.timelineColors(),
    actions: ((actions: TrackingTimelineActions) -> Unit)? = null
) {
    // The 1000 ms tween makes height changes, such as items being added, removed or resized,
    // animate instead of jumping.
    Column(
        modifier = Modifier.fillMaxWidth().animateContentSize(
            animationSpec = tween(
                durationMillis = 1000
            )
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val internalTrackingTimeLineDataList = trackingUiItemList
        for (value in internalTrackingTimeLineDataList) {
            // Items render in list order; any other subtype falls to the empty else branch and
            // takes no space.
            when (value) {
                is TrackingItemDataProperties.TrackingBpDpViewData -> {
                    // Only BpDp cards receive the shared design; their card design comes from the
                    // item itself.
                    BpDpTrackingView(
                        data = value,
                        bpDpDesign = value.bpDpDesign,
                        design = design,
                        colors = colors
                    )
                }

                is TrackingItemDataProperties.TrackingCityViewData -> {
                    CityTrackingView(data = value, colors = colors)
                }

                is TrackingItemDataProperties.TrackingStopViewData -> {
                    // actions may be null and is forwarded unchanged.
                    StopsTrackingView(
                        data = value,
                        colors = colors,
                        actions = actions
                    )
                }

                else -> {

                }
            }
        }
    }
}
