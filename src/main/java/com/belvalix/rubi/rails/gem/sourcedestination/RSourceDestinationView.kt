/*
 * Renders a rounded card with source and destination labels, a horizontal track whose covered part
 * grows with progress, a stop dot at each end, optional captions, and an optional floating marker.
 * The track box writes its measured pixel width into remembered state. That width, converted to dp
 * and multiplied by progress, gives the marker's horizontal offset, so the marker only reaches its
 * position after the first layout pass. A DrawScope helper paints the track as two rectangles
 * split at the progress point, and a preview composes the view with sample data.
 */
package com.belvalix.rubi.rails.gem.sourcedestination

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.trackingTimelineView.TrackingTimelineColors
import com.belvalix.rubi.common.gems.trackingTimelineView.TrackingTimelineDefaults
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.rail.gems.R

/**
 * progress is used as a fraction of track width with no clamping here; for example, 0.5 on a 300px
 * track marks 150px as covered.
 */
@Composable
fun RSourceDestinationView(
    dataProperties: SourceDestinationDataProperties,
    colors: TrackingTimelineColors,
    progress: Float,
    trackerContent: RContent? = null
) {
    // Starts at 0 until onSizeChanged reports the track width, so the marker first composes at
    // offset 0 and moves once that write triggers recomposition.
    val sourceBarMarkerSize = remember { mutableIntStateOf(0) }
    // Converts pixels to dp with the current density; for example, 600px at density 2 becomes
    // 300dp.
    val width = with(LocalDensity.current) { sourceBarMarkerSize.intValue.toDp() }
    val trackerContentOffset = remember { mutableStateOf(0.dp) }
    val trackCoveredTrackColor = colors.coveredTrackColor().value.color
    val trackUncoveredTrackColor = colors.uncoveredTrackColor().value.color

    // Recomputed on every composition rather than remembered from progress; for example, 300dp
    // times 0.5 puts the marker at 150dp.
    trackerContentOffset.value = width * progress
    //Tracking bar
    Box {
        Column(
            Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(RColor.BACKGROUND.color)
                .padding(16.dp),
            Arrangement.spacedBy(8.dp)
        ){
            Row(
                Modifier.fillMaxWidth(),
                Arrangement.SpaceBetween
            ){
                RText(dataProperties.sourceName, style = MaterialTheme.localTypography.footnote_m)
                RText(dataProperties.destName, style = MaterialTheme.localTypography.footnote_m)
            }
            // IntrinsicSize.Min makes this box as tall as its tallest child, the 16dp stop dots.
            // The 8dp track is then centred between them, and fillMaxHeight on the end box
            // resolves to that height.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                Alignment.Center
            ){
                Box(Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .onSizeChanged { sourceBarMarkerSize.intValue = it.width }
                    .clip(MaterialTheme.localShapes.shape_4dp)
                    .padding(horizontal = 8.dp)
                    .drawBehind {
                        // The covered length uses this draw area's own width, which sits after
                        // the 8dp padding, so it matches the padded track.
                        val startValue = size.width * progress
                        drawHorizontalProgress(trackCoveredTrackColor, trackUncoveredTrackColor, startValue)
                    }
                )
                //hardcoded start stop indicator
                Box(Modifier.fillMaxWidth(), Alignment.CenterStart){
                    // The start dot uses the covered colour and the end dot the uncovered one,
                    // matching the two sides of the track.
                    StopIndicator(color = trackCoveredTrackColor)
                }
                //hardcoded end stop indicator
                Box(Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(), contentAlignment = Alignment.CenterEnd){
                    StopIndicator(color = trackUncoveredTrackColor)
                }
            }
            Row(
                Modifier.fillMaxWidth(),
                Arrangement.SpaceBetween
            ){
                // A null caption is left out. With SpaceBetween, a lone remaining child sits at
                // the start of the row.
                dataProperties.sourceSecondaryText?.let {
                    RText(it,
                        style = MaterialTheme.localTypography.caption_r
                    )
                }
                dataProperties.destSecondaryText?.let {
                    RText(it,
                        style = MaterialTheme.localTypography.caption_r
                    )
                }
            }

        }
        //Floaty thing above track
        trackerContent?.let {
            // The offset is measured from the outer Box's top-left corner, not from the padded
            // track.
            TrackerProgressMarker(trackerContentOffset.value, it)
        }
    }
}

/**
 * The first rectangle spans 0 to endProgress in trackColor; for example, a 284px area at progress
 * 0.5 gives 142px. The second starts at endProgress in currentTrackColor, so everything to the
 * right of the split is drawn in the uncovered colour.
 */
private fun DrawScope.drawHorizontalProgress(
    trackColor: Color,
    currentTrackColor: Color,
    endProgress: Float,
) {
    val trackHeight = size.height
    val trackWidth = size.width
    drawRect(
        color = trackColor,
        topLeft = Offset(0f, 0f),
        size = (Size(endProgress, trackHeight))
    )
    drawRect(
        color = currentTrackColor,
        topLeft = Offset(endProgress, 0f),
        size = (Size(trackWidth - 16.dp.value, trackHeight))
    )
}

@Composable
@Preview
fun SrcDestPreview() {
    // Both labels use the same sample name, and progress 0.5 places the split and the marker near
    // the middle.
    RSourceDestinationView(
        SourceDestinationDataProperties(
            "Anand Vihar Terminal",
            "Anand Vihar Terminal",
        ),
        TrackingTimelineDefaults.timelineColors(),
        progress = 0.5f,
        trackerContent = RContent(RContentType.LOCAL_ID, R.drawable.rubi_rail_track_icon)
    )
}

@Composable
private fun TrackerProgressMarker(
    offset: Dp,
    trackerContent: RContent
) {
    // x follows progress while y is fixed 32dp below the top of the card.
    Box(
        Modifier.absoluteOffset(x = offset, y = 32.dp)
    ) {
        val size = Modifier
            .align(Alignment.Center)
            .size(32.dp)
        val shadowOuterColor = MaterialTheme.localShadow

        // The shadow comes before the clip in the chain, so the clip does not cut it off. A 24dp
        // corner on a 32dp box is limited to half the size, which makes it a circle.
        Box(
            size
                .advancedShadow(
                    24.dp,
                    shadowOuterColor.level_3
                )
                .clip(RoundedCornerShape(24.dp))
                .background(RColor.BACKGROUND2.color)
        ) {
            RImageView(imageModel = trackerContent,
                Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth())
        }
    }

}

@Composable
fun StopIndicator(color: Color) {
    val size = Modifier
        .size(16.dp)
    // A 16dp dot in the given colour with a 10dp white centre, leaving a 3dp coloured ring.
    Box(
        size
            .background(color, MaterialTheme.localShapes.full)
    ) {
        Box(
            Modifier
                .size(10.dp)
                .align(Alignment.Center)
                .background(RColor.ALWAYSWHITE.color, MaterialTheme.localShapes.full)
        ) {}
    }
}
