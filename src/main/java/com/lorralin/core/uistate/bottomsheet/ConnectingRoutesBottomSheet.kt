/*
 * Renders a bottom sheet that lists each leg of a connecting trip. Each leg can show an operator
 * title, a boarding and dropping timeline, and a layover card after it. getTimelineWidth measures
 * the time and duration strings of a leg once, and that width is passed to every timeline row and
 * the duration row of the leg, so their leading text columns line up. DurationView stores its own
 * measured height in remembered state and hands it to Timeline, so the line follows the row's real
 * height after layout. Data flows one way from ConnectingServicesData through plain parameters,
 * and no state is shared between legs.
 */
package com.lorralin.core.uistate.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max

import com.belvalix.rubi.bus.gems.srp.common.LayoverDetailsView
import com.belvalix.rubi.common.gems.timelineview.RTimelineView
import com.belvalix.rubi.common.gems.timelineview.TimelineData
import com.belvalix.rubi.common.gems.timelineview.TimelineDesign
import com.belvalix.rubi.common.gems.timelineview.Timeline
import com.belvalix.rubi.crystals.extensions.addTestTag
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.ConnectingServicesData
import com.lorralin.core.ui.R
import com.lorralin.core.utils.DateUtils

/**
 * The boarding row is always drawn, even when every field is null, because its texts become empty
 * strings. The dropping row appears only when dpName is non-null.
 */
@Composable
fun BpDpDetails(
    bpTime: String? = null,
    bpDate: String? = null,
    bpName: String? = null,
    bpAddress: String? = null,
    bpEndTime: String? = null,
    bpEndName: String? = null,
    dpTime: String? = null,
    dpDate: String? = null,
    dpName: String? = null,
    dpAddress: String? = null,
    dpEndTime: String? = null,
    dpEndName: String? = null,
    legDuration: String? = null,
    bpEndDate: String? = null,
    showBpTimeline: Boolean = false,
) {
    Column(
        Modifier
            .addTestTag("BpDpCRBId")
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // Only bpTime, dpTime and legDuration are measured; the end times are not. All three rows
        // of this leg share this single column width.
        val timelineWidth = getTimelineWidth(
            startTime = bpTime,
            endTime = dpTime,
            legDuration = legDuration,
        )
        // This row uses timeline index 0, and its active state comes from showBpTimeline.
        // ConnectingRoutesBottomSheet never sets that flag, so there it is always false.
        BoardingAndDroppingTimeLineView(
            startTime = bpTime,
            startDate = bpDate,
            startName = bpName,
            startAddress = bpAddress,
            index = 0,
            isActive = showBpTimeline,
            endTime = bpEndTime,
            endDate = bpEndDate,
            endName = bpEndName,
            timelineWidth = timelineWidth,
        )
        if (legDuration != null) {
            DurationView(legDuration, timelineWidth)
        }
        if (dpName != null) {
            // The dropping row uses index 1 and is always active. Its endDate is fixed to null, so
            // only the boarding row can show an end date.
            BoardingAndDroppingTimeLineView(
                startTime = dpTime,
                startDate = dpDate,
                startName = dpName,
                startAddress = dpAddress,
                index = 1,
                isActive = true,
                endTime = dpEndTime,
                endName = dpEndName,
                endDate = null,
                timelineWidth = timelineWidth,
            )
        }
    }
}

@Composable
fun ConnectingRoutesBottomSheet(
    data: ConnectingServicesData,
) {
    Column(
        Modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        // Layover i is drawn after leg i. Surplus layover entries are never shown, and a shorter
        // list leaves the last legs without a card. For example, 2 services with 1 layover give
        // leg 0, the layover, then leg 1.
        data.services.forEachIndexed { index, route ->
            route.travelsName?.let {
                BookingTitle(title = it, subTitle = route.busType)
            }

            Spacer(Modifier.height(16.dp))
            // Only the start-of-row fields are passed. The end fields and showBpTimeline keep
            // their defaults of null and false. Both dates go through
            // DateUtils.getSeatDateFormatV21 before display.
            BpDpDetails(
                bpTime = route.bpTime,
                bpDate = DateUtils.getSeatDateFormatV21(route.bpDate),
                bpName = route.bpName,
                bpAddress = route.bpAddress,
                dpTime = route.dpTime,
                dpDate = DateUtils.getSeatDateFormatV21(route.dpDate),
                dpName = route.dpName,
                dpAddress = route.dpAddress,
                legDuration = route.legDuration,
            )
            if (index < data.layoverData.size) {
                val layoverData = data.layoverData[index]
                // Despite its name, this is just the fixed 20dp gap placed below the layover card.
                val sizeMultiplier = 20.dp
                val locationName = layoverData.layoverTerminalName
                val locationText = layoverData.layoverCityName?.let {
                    stringResource(R.string.bus_change_layover, it)
                }
                LayoverDetailsView(
                    Modifier
                        .padding(horizontal = 16.dp)
                        .testTag("LayoverCRBId"),
                    title = stringResource(R.string.layover, layoverData.layoverHours.toString()),
                    subtitle = locationName?.let {
                        // With terminal "T1" and a city, the subtitle is "T1,<city text>" with no
                        // space. With only "T1" it is "T1", with only the city it is the city
                        // text, and with neither it is an empty string.
                        if (locationText != null) "$it,$locationText" else it
                    } ?: locationText.orEmpty(),
                    footnote = if (layoverData.hasConnectingVehicle) {
                        stringResource(R.string.operator_transport_for_next_bus)
                    } else {
                        null
                    },
                )
                Spacer(Modifier.height(sizeMultiplier))
            }
        }
    }
}

@Composable
fun DurationView(
    duration: String,
    timelineWidth: Dp,
) {
    // This holds the Row's height in pixels and starts at 0. Timeline reads it through a lambda,
    // so it picks up the value that onSizeChanged writes after layout.
    var timelineHeight by remember { mutableIntStateOf(0) }
    Row(
        modifier = Modifier
            .height(48.dp)
            .onSizeChanged {
                timelineHeight = it.height
            },
        horizontalArrangement = Arrangement.Start,
    ) {
        // The Box takes the shared timelineWidth and aligns the duration to its end. This puts the
        // duration on the same edge as the times in the rows above and below, which use
        // Alignment.End.
        Box(
            modifier = Modifier.width(timelineWidth),
        ) {
            RText(
                text = duration,
                modifier = Modifier.align(Alignment.CenterEnd),
                color = RColor.SECONDARYTEXT.color,
                style = MaterialTheme.localTypography.footnote_r,
            )
        }
        Timeline(
            height = { timelineHeight },
            timelineColor = TimelineDesign().timelineColor,
            indicatorColor = TimelineDesign().timelineColor,
            index = 1,
        )
    }
}

@Composable
private fun BoardingAndDroppingTimeLineView(
    startTime: String?,
    startDate: String?,
    startName: String?,
    startAddress: String?,
    index: Int,
    isActive: Boolean,
    endTime: String?,
    endDate: String?,
    endName: String?,
    timelineWidth: Dp,
) {
    // Null leading and primary texts become empty strings, but the end fields stay nullable.
    RTimelineView(
        data = TimelineData(
            leadingPrimaryText = startTime.orEmpty(),
            leadingSecondaryText = startDate.orEmpty(),
            primaryText = startName.orEmpty(),
            secondaryText = startAddress.orEmpty(),
            index = index,
            isActive = isActive,
            endLocation = endTime,
            endDate = endDate,
            endName = endName,
        ),
        design = TimelineDesign(
            horizontalAlignment = Alignment.End,
            timelineWidth = timelineWidth,
        ),
    )
}

@Composable
private fun BookingTitle(
    title: String,
    subTitle: String?,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .testTag("bookingHeaderCRBId"),
        verticalArrangement = Arrangement.Top,
    ) {
        RText(
            text = title,
            style = MaterialTheme.localTypography.body_b,
        )
        // The bus type line is skipped when subTitle is null and is limited to two lines.
        subTitle?.let {
            RText(
                text = it,
                color = RColor.SECONDARYTEXT.color,
                style = MaterialTheme.localTypography.subhead_r,
                maxLines = 2,
            )
        }
    }
}

// Width of the widest of the two times and the leg duration, but at least 48dp.
@Composable
fun getTimelineWidth(
    startTime: String?,
    endTime: String?,
    legDuration: String?,
): Dp {
    // Each measurement is cached and keyed only on its own string, so it is redone only when that
    // text changes.
    val textMeasure = rememberTextMeasurer()

    val largeStyle = MaterialTheme.localTypography.body_b
    val footNoteRegularStyle = MaterialTheme.localTypography.footnote_r

    val startWidth = remember(startTime) {
        textMeasure.measure(
            text = startTime.orEmpty(),
            style = largeStyle,
        )
    }

    val endWidth = remember(endTime) {
        textMeasure.measure(
            text = endTime.orEmpty(),
            style = largeStyle,
        )
    }
    val legWidth = remember(legDuration) {
        textMeasure.measure(
            text = legDuration.orEmpty(),
            style = footNoteRegularStyle,
        )
    }

    val textWidth = with(LocalDensity.current) {
        // The measured sizes are in pixels. The largest of the three is converted to dp with the
        // current density; for example, 120px, 140px and 90px at density 2 give 70dp.
        max(startWidth.size.width, max(endWidth.size.width, legWidth.size.width)).toDp()
    }
    // The 48dp floor applies when the texts are short or missing, since empty strings measure
    // close to zero width. For example, 70dp stays 70dp, while 30dp becomes 48dp.
    return maxOf(48.dp, textWidth)
}
