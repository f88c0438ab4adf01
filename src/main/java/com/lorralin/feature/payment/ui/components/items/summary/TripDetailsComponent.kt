/*
 * Renders the bus trip part of the payment summary in Compose. TripSummaryDetailComponent shows a
 * connecting-routes sheet when the booking has layover data. Otherwise it casts summaryList to
 * TripSummaryData and hands it to TripTimeLineItem. TripTimeLineItem stacks a header with
 * traveler, seats and bus type above a source and destination timeline. One width is computed for
 * each timeline and shared by its source row, duration line and destination row so the three line
 * up.
 */
package com.lorralin.feature.payment.ui.components.items.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.timelineview.RTimelineView
import com.belvalix.rubi.common.gems.timelineview.TimelineData
import com.belvalix.rubi.common.gems.timelineview.TimelineDesign
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.uistate.bottomsheet.ConnectingRoutesBottomSheet
import com.lorralin.core.uistate.bottomsheet.DurationView
import com.lorralin.core.uistate.bottomsheet.getTimelineWidth
import com.lorralin.feature.payment.entities.states.OrderInfoState.OrderItemDetails.BusBookingDetails
import com.lorralin.feature.payment.entities.states.OrderInfoState.TripSummaryViewState

@Composable
fun BookingHeaderComponent(
    travelerName: String,
    busType: String,
    seatCount: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        RText(
            text = travelerName,
            style = MaterialTheme.localTypography.body_b
        )
        // With seatCount "2 Seats" and busType "AC Sleeper" this shows "2 Seats · AC Sleeper". A
        // blank busType shows only "2 Seats", with no dangling separator.
        RText(
            text = if (busType.isNotBlank()) {
                "$seatCount · $busType"
            } else {
                seatCount
            },
            color = MaterialTheme.localColors.secondaryText,
            style = MaterialTheme.localTypography.subhead_r
        )
    }

}

@Composable
fun TimelineSourceDestinationComponent(
    modifier: Modifier = Modifier,
    sourceTimelineData: TimelineData?,
    destinationTimelineData: TimelineData?,
    duration: String? = ""
) {

    // The width is derived from both leading primary texts and the duration. It is passed to every
    // row below so the rows stay aligned. Missing sides are passed on as null.
    val width = getTimelineWidth(
        sourceTimelineData?.leadingPrimaryText,
        destinationTimelineData?.leadingPrimaryText,
        duration
    )

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // A null source or destination just skips that row. The duration line is still drawn, with
        // an empty string when duration is null.
        sourceTimelineData?.let { data ->
            RTimelineView(
                data = data,
                design = TimelineDesign(
                    timelineWidth = width
                )
            )
        }

        DurationView(
            duration.orEmpty(),
            width
        )


        // Destination row is pulled up by 12dp below the duration line
        Box(modifier = Modifier.offset(y = (-12).dp)) {
            destinationTimelineData?.let { data ->
                RTimelineView(
                    data = data,
                    design = TimelineDesign(
                        indicatorColor = RColor.TRANSPARENT,
                        timelineWidth = width
                    )
                )
            }
        }
    }
}

@Composable
fun TripSummaryDetailComponent(journeyDetail: BusBookingDetails) {
    Column(
        modifier = Modifier.padding(horizontal = 6.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The connecting-routes layout is chosen only when connectedServices is non-null and its
        // layoverData is non-empty. A null or empty layover list falls back to the single
        // timeline.
        if (journeyDetail.connectedServices != null && journeyDetail.connectedServices?.layoverData?.isNotEmpty() == true) {
            journeyDetail.connectedServices?.let { connectedServices ->
                ConnectingRoutesBottomSheet(
                    connectedServices
                )
            }
        } else {
            journeyDetail.summaryList.apply {
                // summaryList must be a TripSummaryData here, because the cast throws for any
                // other TripSummaryViewState. After the cast, this can be passed on as that type.
                this as TripSummaryViewState.TripSummaryData
                TripTimeLineItem(
                    this
                )
            }
        }
    }
}

@Composable
fun TripTimeLineItem(
    journeyDetails: TripSummaryViewState.TripSummaryData
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        journeyDetails.apply {
            BookingHeaderComponent(
                travelerName = travelerName,
                busType = busType,
                seatCount = seatCount,
                modifier = Modifier.testTag("Onward Booking Header").padding(start = 12.dp),
            )

            // Arguments are positional: modifier, then source, destination and duration.
            TimelineSourceDestinationComponent(
                Modifier
                    .padding(start = 12.dp)
                    .testTag("Onward Timeline"),
                onwardSourceTimeLineData,
                onwardDestinationTimeLineData,
                journeyDuration
            )
        }
    }
}
