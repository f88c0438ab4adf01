/*
 * Lays out one row of a tracking timeline: a fixed-width column of leading texts, the timeline
 * track, and a details column with optional texts and a tag. The caller passes the row data plus
 * three design inputs. Progress is clamped before it reaches the timeline, and whether progress
 * exists also decides the details column's offset. Each text or tag is drawn only when its value
 * is non-null, so a row with no data shows only the track.
 */
package com.belvalix.rubi.common.gems.trackingTimelineView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.tags.FloatingTagProperties
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.tags.RTagDefaults
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

import kotlin.ranges.coerceIn

@Composable
fun BpDpTrackingView(
    data: TrackingItemDataProperties.TrackingBpDpViewData,
    bpDpDesign: TrackingBpDpViewDesign,
    design: TrackingTimeLineDesign,
    colors: TrackingTimelineColors,
) {

    // IntrinsicSize.Min makes the row as tall as its tallest child's minimum intrinsic height,
    // including the 32dp bottom padding of the text columns, so a child that fills the full height
    // matches the texts.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {

        TrackingDurationDetails(
            data.leadingPrimaryText,
            data.leadingSecondaryText,
            data.bpDpDesign.leadSecondaryTextColor
        )

        // Progress is clamped to 0..1, so 1.4 becomes 1, -0.2 becomes 0, and null stays null.
        TrackingTimeline(
            colors = colors,
            isFirstItem = data.isFirstItem,
            isLastItem = data.isLastItem,
            isTrackCovered = data.isTrackCovered,
            progress = data.trackProgressValue?.coerceIn(0f, 1f),
            isTrackerIconInBpDP = data.isIconInBpDp,
            isUserDp = data.isUserDp,
            isUserBp = data.isUserBp,
            trackerIcon = design.trackerIcon,
        )

        // A non-null progress value turns on the -12dp offset in the details column, even when the
        // value is 0.
        TrackingBpDpDetails(
            data.trackProgressValue != null,
            data.primaryText,
            data.secondaryText,
            bpDpDesign.textStyle,
            bpDpDesign.secondaryTextStyle,
            data.tag
        )
    }
}

@Composable
private fun TrackingDurationDetails(
    primaryText: String?,
    secondaryText: String?,
    textColor: Color?
) {
    // The 48dp width keeps the timeline in the same place on every row, whatever the leading text
    // length.
    Column(
        modifier = Modifier
            .width(48.dp)
            .padding(bottom = 32.dp)
    ) {
        primaryText?.let {
            RText(
                text = it,
                style = MaterialTheme.localTypography.subhead_m
            )
        }
        // If no colour is given, the secondary text falls back to RColor.SUCCESS.
        secondaryText?.let {
            RText(
                text = it,
                style = MaterialTheme.localTypography.subhead_m,
                color = textColor ?: RColor.SUCCESS.color
            )
        }
    }
}

@Composable
private fun TrackingBpDpDetails(
    enableOffsetPadding: Boolean = false,
    primaryText: String? = null,
    secondaryText: String? = null,
    primaryTextStyle: RLocalTypography = RLocalTypography.subhead_m,
    secondaryTextStyle: RLocalTypography = RLocalTypography.subhead_r,
    tag: FloatingTagProperties? = null,
) {
    // The offset moves content 12dp left without changing measured size, so the text can reach
    // into the 12dp row spacing next to the timeline.
    Column(
        modifier = Modifier
            .padding(bottom = 32.dp)
            .then(
                if (enableOffsetPadding) {
                    Modifier.offset(x = (-12.dp))
                } else {
                    Modifier
                }
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {

        Column {
            primaryText?.let {
                RText(
                    it,
                    style = primaryTextStyle.textStyle
                )
            }
            // The secondary text is capped at two lines, so long text cannot grow the row without
            // limit.
            secondaryText?.let {
                RText(
                    it,
                    style = secondaryTextStyle.textStyle,
                    maxLines = 2
                )
            }
        }

        // The tag's text, icon and leading content are copied into RTagDataProperties, and only
        // the background colour is overridden; every other tag colour keeps its default.
        tag?.let {
            RTag(
                dataProperties = RTagDataProperties(
                    tag = it.tag,
                    leadingIcon = it.leadingIcon,
                    leadingContent = it.leadingContent
                ),
                rTagColors = RTagDefaults.tagColors(
                    backgroundColor = it.tagColor
                )
            )
        }
    }
}
