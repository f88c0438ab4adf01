/*
 * Draws one segment of a vertical tracking timeline: a narrow track bar, a stop dot or
 * caller-supplied station icon, and, when progress is given, a floating tracker icon.
 * TrackingTimeline records the track's measured pixel height in state through onSizeChanged. It
 * then uses that height twice: to place the icon in dp, and to split the bar into covered and
 * uncovered colours in pixels. The split is drawn by drawTrackerProgressBar and
 * drawTwoColorBackground, clipped to itemShape. The dot and icon are shifted horizontally to the
 * track centre, 10.dp from the left.
 */
package com.belvalix.rubi.common.gems.trackingTimelineView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun TrackingTimeline(
    colors: TrackingTimelineColors,
    isFirstItem: Boolean = false,
    isLastItem: Boolean = false,
    isCityOrStopView: Boolean = false,
    isTrackCovered: Boolean,
    progress: Float? = null,
    isTrackerIconInBpDP: Boolean = true,
    isUserDp: Boolean = false,
    isUserBp: Boolean = false,
    trackerIcon: RContent? = null,
    lastItemHeight: Dp = 14.dp,
    stationIconComposable: (@Composable () -> Unit)? = null,
    getOffset: ((Dp) -> Unit)? = null,
    ) {
    // Measured track height in pixels, written by onSizeChanged below; it is 0 on the first
    // composition, so values derived from it only settle after the measurement triggers a
    // recomposition.
    val baseHeight = remember {
        mutableStateOf(0)
    }

    val density = LocalDensity.current
    val trackerIconHeight = 32.dp

    val lastItemDefaultHeight = 14.dp
    // Range the tracker icon's top can travel: the track height minus the 32.dp icon, so the icon
    // stays inside the segment; e.g. 232 px at density 2 gives 116.dp - 32.dp = 84.dp, and
    // progress 0.5 then places the icon at 42.dp.
    val heightMax =
        if (isLastItem) lastItemDefaultHeight
        else with(density) { baseHeight.value.toDp() } - trackerIconHeight

    val trackerPosition = remember {
        mutableStateOf(0.dp)
    }

    val coveredTrackColor = colors.coveredTrackColor().value.getColor()
    val uncoveredTrackColor = colors.uncoveredTrackColor().value.getColor()
    // Runs on every composition with non-null progress, and getOffset is told the position each
    // time; for the last item, progress is ignored and the icon sits at lastItemHeight.
    progress?.let {
        if(!isLastItem) trackerPosition.value = heightMax*it
        else {
            trackerPosition.value = lastItemHeight
        }
        getOffset?.invoke(trackerPosition.value)
    }

    val itemMod = Modifier.padding(
        top = if (isFirstItem)
            6.dp
        else
            0.dp
    )
    Box(itemMod) {
        // onSizeChanged comes before padding and width, so it reports the 20.dp-wide padded box
        // and the full track height; the last item has a fixed height, while the others fill their
        // parent.
        val trackModifier = Modifier
            .then(
                if (isLastItem)
                    Modifier.height(lastItemHeight)
                else
                    Modifier.fillMaxHeight()
            )
            .onSizeChanged { initialSize ->
                baseHeight.value = initialSize.height
            }
            .padding(horizontal = 6.dp)
            .width(8.dp)

        // Covered fill uses the full measured height rather than heightMax, so on a 200 px track,
        // progress 0.5 splits the bar at 100 px.
        val trackDrawModifier = if (progress != null && isTrackerIconInBpDP && !isUserDp) {
            //covered track modifier for both BP and DP if not passed by user and is TrackPoint
            Modifier.drawTrackerProgressBar(
                isFirstItem,
                isLastItem,
                progress * baseHeight.value,
                coveredTrackColor,
                uncoveredTrackColor
            )
        } else if ((isUserBp && !isFirstItem) || (isUserDp && !isLastItem)) {
            //covered track modifier for DP item if passed by user and BP item if passed by user
            Modifier.drawTrackerProgressBar(
                isFirstItem,
                isLastItem,
                coveredProgress = baseHeight.value * 0.1f,
                if (isUserDp) uncoveredTrackColor else coveredTrackColor,
                if (isUserDp) coveredTrackColor else uncoveredTrackColor
            )
        } else {
            // No progress split applies here, so the whole bar takes one colour from
            // isTrackCovered.
            Modifier.background(
                if (isTrackCovered) coveredTrackColor else uncoveredTrackColor,
                shape = itemShape(isFirstItem, isLastItem)
            )
        }

        Box(
            modifier = trackModifier
                .then(trackDrawModifier)
        )

        Box {
            // A custom station icon or the city/stop view replaces the default dot; if the view is
            // a city/stop view and no icon is given, nothing is drawn here.
            if (stationIconComposable == null && !isCityOrStopView) {
                StopIndicator(
                    isFirstItem = isFirstItem,
                    isTrackCovered = isTrackCovered,
                    isUserBp = isUserBp,
                    isUserDp = isUserDp,
                    isLastItem = isLastItem,
                    progress = progress,
                    colors = colors
                )
            } else {
                stationIconComposable?.invoke()
            }
        }

        // Declared last so the marker is drawn above the track and the stop dot.
        if (progress != null && trackerIcon != null) {
            TrackerProgressMarker(
                trackerPosition.value,
                trackerIcon,
            )
        }
    }
}

@Composable
private fun StopIndicator(
    isFirstItem: Boolean,
    isTrackCovered: Boolean,
    isUserBp: Boolean,
    isUserDp: Boolean,
    isLastItem: Boolean,
    progress: Float?,
    colors: TrackingTimelineColors
) {
    // An 8.dp dot offset to x = 10.dp - 4.dp = 6.dp, centred on the track. Non-first items get
    // 6.dp top padding, matching the 6.dp the first item already gets from the outer Box. The dot
    // takes the covered colour when progress exceeds 0.2, in the user BP/DP cases, or when the
    // track is covered.
    val stopIndicatorModifier = Modifier
        .placeIconAtCenterOfTracker(8)
        .padding(
            top =
            if (isFirstItem)
                0.dp
            else
                6.dp
        )
        .size(8.dp)
        .then(
            when {
                (progress != null && progress > 0.2f) ||
                        (isUserBp && !isFirstItem) ||
                        (isUserDp && !isLastItem) ->
                    Modifier
                        .background(
                            colors.coveredTrackIndicator().value.getColor(),
                            MaterialTheme.localShapes.full,
                        )

                isTrackCovered ->
                    Modifier
                        .background(
                            colors.coveredTrackIndicator().value.getColor(),
                            MaterialTheme.localShapes.full,
                        )

                else ->
                    Modifier
                        .background(
                            colors.uncoveredTrackIndicator().value.getColor(),
                            MaterialTheme.localShapes.full,
                        )
            }
        )
    Box(
        modifier = stopIndicatorModifier
    )
}

@Composable
private fun TrackerProgressMarker(
    yOffset: Dp,
    trackerIcon: RContent,
) {
    val trackerIconWidth = 32.dp

    val iconSize = 32.dp
    // horizontal centre of the track: its 6.dp padding plus half of its 8.dp width
    val trackerIconPadding = 10.dp

    // x = 10.dp - 16.dp = -6.dp puts the 32.dp icon's centre on the track centre; y is the
    // computed tracker position.
    val trackerIconModifier = Modifier
        .absoluteOffset(
            x = trackerIconPadding - (trackerIconWidth / 2),
            y = yOffset
        )

    Box(modifier = trackerIconModifier) {
        val boxModifier = Modifier
            .align(Alignment.Center)
            .size(iconSize)
            .advancedShadow(
                elevation = 24.dp,
                shadowProperties = MaterialTheme.localShadow.level_3
            )
        // Clipping before background gives the icon its rounded tile shape.
        Box(
            modifier = boxModifier
                .clip(RoundedCornerShape(24.dp))
                .background(RColor.BACKGROUND2.getColor()),
        ) {
            RImageView(
                imageModel = trackerIcon,
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                scale = trackerIcon.scaleType,
                iterations = trackerIcon.animIteration
            )
        }
    }
}

/**
 * Clips to the segment's shape first, so the two colour rects drawn behind take the same rounded
 * ends as a plain background would.
 */
fun Modifier.drawTrackerProgressBar(
    isFirstItem: Boolean,
    isLastItem: Boolean,
    coveredProgress: Float,
    coveredTrack: Color,
    uncoveredTrack: Color,
) = composed {
        then(
            Modifier
                .clip(itemShape(isFirstItem, isLastItem))
                .drawBehind {
                    drawTwoColorBackground(
                        coveredTrack,
                        uncoveredTrack,
                        coveredProgress,
                    )
                }
        )
    }

/**
 * Integer division halves widthOfIcon, so odd widths round down: 8 gives 6.dp, and 7 gives 10 - 3
 * = 7.dp.
 */
fun Modifier.placeIconAtCenterOfTracker(widthOfIcon: Int) = this
    .then(
        Modifier
            .absoluteOffset(
                x = (10.dp - (widthOfIcon / 2).dp),
            )
    )

/**
 * A first item rounds its top corners, and also its bottom ones when it is the only item; a last
 * item rounds only its bottom; middle items stay square so adjacent segments join seamlessly.
 */
@Composable
private fun itemShape(isFirstItem: Boolean, isLastItem: Boolean): Shape =
    if (isFirstItem) {
        RoundedCornerShape(
            topStart = 12.dp,
            topEnd = 12.dp,
            bottomStart =
            if (isLastItem)
                12.dp
            else
                0.dp,
            bottomEnd =
            if (isLastItem)
                12.dp
            else
                0.dp
        )
    } else if (isLastItem) {
        RoundedCornerShape(
            bottomStart = 12.dp,
            bottomEnd = 12.dp
        )
    } else {
        MaterialTheme.localShapes.shape_0dp
    }

/**
 * y is a pixel height measured from the top; the covered rect spans 0 to y.
 */
private fun DrawScope.drawTwoColorBackground(
    coveredTrack: Color,
    uncoveredTrack: Color,
    y: Float,
) {
    val width = size.width
    val height = size.height
    drawRect(
        color = coveredTrack,
        topLeft = Offset(0f, 0f),
        size = Size(width, y)
    )
    // Given the full height while starting at y, this rect runs past the bottom edge, and the clip
    // in drawTrackerProgressBar bounds it.
    drawRect(
        color = uncoveredTrack,
        topLeft = Offset(0f, y),
        size = Size(width, height)
    )
}
