/*
 * Renders two tracking timeline rows: a city header showing the name between two hairline
 * dividers, and a stop row pairing a timeline segment with an expand/collapse button. Both rows
 * put a 60dp spacer before the timeline inside 16dp horizontal padding, so their segments share
 * one column. The stop button reports clicks through an optional actions callback as
 * StopCtaClicked; the caller holds the expanded flag and must pass new data to change the icon.
 */
package com.belvalix.rubi.common.gems.trackingTimelineView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Draws a 0.5dp line in the divider color; the caller's weight modifier sets its width, so two
 * dividers split the row's leftover width equally.
 */
@Composable
private fun CityDivider(modifier: Modifier) {
    Spacer(
        modifier =
            modifier
                .height(0.5.dp)
                .background(RColor.DIVIDER.getColor())
    )
}

@Composable
fun CityTrackingView(
    data: TrackingItemDataProperties.TrackingCityViewData,
    colors: TrackingTimelineColors
) {
    // IntrinsicSize.Min sizes the Box to its children's minimum intrinsic height, which bounds the
    // overlaid timeline row below.
    Box(
        modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 32.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CityDivider(Modifier.weight(1f))
            RText(
                data.cityName,
                Modifier,
                color = RColor.TERTIARYTEXT.getColor(),
                style = MaterialTheme.localTypography.footnote_r,
                textAlign = TextAlign.Center
            )
            CityDivider(Modifier.weight(1f))
        }

        // The first item shows only the label row; for every other item a timeline segment is
        // layered over it in the same Box.
        if (!data.isFirstItem) {
            Row(
                horizontalArrangement = Arrangement.Start
            ) {
                Spacer(Modifier.width(60.dp))
                TrackingTimeline(
                    colors = colors,
                    isCityOrStopView = true,
                    isTrackCovered = data.isTrackCovered
                )
            }
        }
    }
}

@Composable
fun StopsTrackingView(
    data: TrackingItemDataProperties.TrackingStopViewData,
    colors: TrackingTimelineColors,
    actions: ((TrackingTimelineActions) -> Unit)? = null
) {
    // IntrinsicSize.Min bounds the row height by its children, here the button plus its 32dp
    // bottom padding.
    Row(
        modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .height(IntrinsicSize.Min)
                .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        Spacer(Modifier.width(60.dp))
        TrackingTimeline(
            colors = colors,
            isCityOrStopView = true,
            isTrackCovered = data.isTrackCovered
        )
        // The icon follows isExpanded; the click sends the current, not toggled, flag and does
        // nothing when actions is null.
        RTextButton(
            modifier = Modifier.padding(bottom = 32.dp),
            buttonText = data.stopCtaText,
            leadingIcon =
                ImageVector.vectorResource(
                    if (data.isExpanded) data.stopButtonExpandedLeadIcon else data.stopButtonLeadIcon
                ),
            onClick = {
                actions?.invoke(
                    TrackingTimelineActions.StopCtaClicked(
                        data.startIndex,
                        data.endIndex,
                        data.isExpanded,
                        data.stopCtaId
                    )
                )
            }
        )
    }
}
