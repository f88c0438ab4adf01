/*
 * Shows a modal bottom sheet with booking details. It lists the trip summary and a
 * boarding-to-dropping timeline, or a per-leg route list for connecting services, and then seat
 * tags. BookingDetailsBottomSheet chooses between the onward/return component and
 * ShowBookingDetailsUi. ShowBookingDetailsUi chooses between ConnectingRoutesBottomSheet, fed by
 * mapDataToConnectingService, and BookingDetails, and in both cases appends a divider and
 * SeatDetailsView. Closing first animates the sheet hidden, then drops the local open flag and
 * calls close, so the caller is told only after the sheet has left the screen.
 */
package com.lorralin.feature.custinfo.ui.bottomSheets

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.common.gems.timelineview.TimelineData
import com.belvalix.rubi.common.gems.timelineview.TimelineDesign
import com.belvalix.rubi.common.gems.timelineview.RTimelineView
import com.belvalix.rubi.common.gems.timelineview.Timeline
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.flowlayout.RFlowAlignment
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.tags.RTagDefaults
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.common.ConnectingServicesData
import com.lorralin.core.entities.common.Services
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.uistate.bottomsheet.ConnectingRoutesBottomSheet
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateTimeUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.general.BookingInfo
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.helper.CustInfoScreenHelper
import com.lorralin.feature.custinfo.ui.details.Divider
import kotlinx.coroutines.launch

@Composable
fun BookingDetailsBottomSheet(
    primaryText: String?,
    secondaryText: String?,
    data: CustInfoScreenState.BookingSummaryItemState,
    close: () -> Unit
) {
    // Saved across configuration changes and starts true, so the sheet shows on first composition;
    // once false, the sheet leaves composition and is not recreated on rotation.
    var openBottomSheet by rememberSaveable { mutableStateOf(true) }
    val scope = rememberCoroutineScope()
    // Skipping the partially expanded state makes the sheet open fully expanded and hide straight
    // to gone.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    if (openBottomSheet) {
        RModalBottomSheetV2(
            sheetState = sheetState,
            bottomSheetData = BottomSheetDataPropertiesV2(
                header = BottomSheetDataPropertiesV2.Header(
                    title = (AppUtils.getStringResource(R.string.text_booking_details))
                )
            ),
            design = BottomSheetDesign(titleStyle = TitleStyle.STANDARD),
            onClick = { action ->
                if (action is BottomSheetAction.BottomSheetCloseTap || action is BottomSheetAction.BottomSheetDismissRequest) {
                    // invokeOnCompletion also runs if the hide coroutine is cancelled; checking
                    // isVisible means the flag is cleared and close is called only when the sheet
                    // really ended up hidden.
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        if (!sheetState.isVisible) {
                            openBottomSheet = false
                            close()
                        }
                    }
                }
            },
            content = {
                if (data.returnBookingInfo != null) {
                    // A return leg switches to the combined onward/return view, which gets the
                    // whole state; primaryText and secondaryText are not used on this path.
                    OnwardReturnBookingDetailsComponent(data)
                } else {
                    (ShowBookingDetailsUi(primaryText, secondaryText, data.onwardBookingInfo))
                }
            },
        )
    }
}

@Composable
fun ShowBookingDetailsUi(primaryText: String? = null, secondaryText: String? = null, data: BookingInfo) {
    val context = LocalContext.current
    // A non-null connectingServicesData caps the column at 85% of the available height and fills
    // the width, even when the route list below falls back to BookingDetails; otherwise the column
    // wraps its content.
    Column(
        Modifier
            .then(
                if (data.connectingServicesData != null)
                    Modifier
                        .fillMaxHeight(0.85f)
                        .fillMaxWidth()
                else Modifier
            )
            .verticalScroll(rememberScrollState())
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The route list needs both services and layovers to be non-empty;
        // mapDataToConnectingService indexes services[0], so an empty services list must never
        // reach it.
        if (data.connectingServicesData != null && data.connectingServicesData.services.isNotEmpty() && data.connectingServicesData.layoverData.isNotEmpty()) {
            val subtitle =
                AppUtils.getPluralStringResource(R.plurals.seat_count, data.seatsCount, data.seatsCount)
            // Holds one default Services as a placeholder for the first frame until the effect
            // below replaces it with the mapped legs.
            val servicesData = remember { mutableStateOf(listOf(Services())) }
            // Keyed on Unit, so the mapping runs once each time this enters composition; later
            // changes to data or subtitle are not remapped.
            LaunchedEffect(Unit) {
                servicesData.value =
                    mapDataToConnectingService(data, data.connectingServicesData.services, subtitle)
            }
            ConnectingRoutesBottomSheet(
                ConnectingServicesData(
                    services = servicesData.value,
                    layoverData = data.connectingServicesData.layoverData
                )
            )
        } else {
            BookingDetails(data)
        }

        Divider()
        SeatDetailsView(primaryText, secondaryText, data)

    }
}

@Composable
fun BoardingAndDroppingTimeLineView(time: String?, name: String?, address: String?, index: Int, isDropOff: Boolean){
    // The time is parsed with the SDF_YYYY_MM_DD_HH_MM_SS pattern and reformatted twice, as a
    // 24-hour time and as a day-month date; a null or unparsable time leaves both texts empty.
    // isLastItem takes isDropOff, so the dropping point ends the timeline.
    val timelineData = TimelineData(
        leadingPrimaryText = DateUtils.formatDate(
            time,
            DateUtils.SDF_YYYY_MM_DD_HH_MM_SS,
            DateUtils.SDF_HH_MM_24
        ) ?: "",
        leadingSecondaryText = DateUtils.formatDate(
            time,
            DateUtils.SDF_YYYY_MM_DD_HH_MM_SS,
            DateUtils.SDF_DD_MMM
        ) ?: "",
        primaryText = name ?: "",
        secondaryText = address ?: "",
        index = index,
        isLastItem = isDropOff
    )
    RTimelineView(
        data = timelineData,
        design = TimelineDesign(
            horizontalAlignment = Alignment.End
        ),
    )
}

@Composable
private fun SeatNumberView(data: SeatData, showDeckName: Boolean = false) {
    // The helper returns a pair: first is the tag background colour, and second is an optional
    // status label.
    val statusInfo = CustInfoScreenHelper.getReservationType(data.seatReservedType.name)
    val deckName = AppUtils.getStringResource(CustInfoScreenHelper.getSeatDeckName(data.z))
    // With the deck shown and a label, seat "12" becomes "12 - <deck name> · <label>"; with
    // neither, it is just "12".
    val seatTitle = if (showDeckName) data.id + " - " + deckName else data.id
    RTag(
        dataProperties = RTagDataProperties(
            tag = if (statusInfo.second != null) seatTitle + " · " + statusInfo.second else seatTitle,
            tagTextStyle = RTextDesignProperties(
                textType = RLocalTypography.body_m
            )
        ),
        rTagColors = RTagDefaults.tagColors(
            backgroundColor = statusInfo.first,
        ),
    )
}


/**
 * Builds one entry per service leg. The first leg gets the booking's boarding point, boarding time
 * and the duration up to that leg's dpTime, and the last leg gets the booking's dropping point.
 * Every leg's busType is prefixed with the seat-count subtitle. With a single service only the
 * first entry is produced, so it carries the boarding details but no dropping overrides.
 */
private fun mapDataToConnectingService(
    data: BookingInfo,
    services: List<Services>,
    subtitle: String,
): MutableList<Services> {
    val list: MutableList<Services> = ArrayList()
    // The duration is computed only when both ends exist; otherwise legDuration stays null and no
    // duration text is set.
    val duration = if (DateUtils.getFormattedDate(data.bpFullTime) != null && services[0].dpTime != null) {
        DateUtils.displayDuration(DateUtils.getFormattedDate(data.bpFullTime)!!, services[0].dpTime!!)
    } else null
    list.add(
        services[0].copy(
            busType = subtitle + (if (services[0].busType != null) " · " + services[0].busType else ""),
            bpName = data.displayBpName + ", " + data.srcName,
            bpAddress = data.bpAddress,
            bpDate = DateUtils.getFormattedDate(data.bpFullTime),
            bpTime = data.bpFullTime,
            legDuration = duration?.let { DateTimeUtils.getFormattedShortDuration(it) }
        ),
    )
    // Covers the middle legs only: with 3 services, i runs 1..1; with 2 services, 1..0 is an empty
    // range and nothing is added.
    for (i in 1..(services.size - 2)) {
        list.add(services[i].copy(busType = subtitle + (if (services[i].busType != null) " · " + services[i].busType else "")))
    }

    // Modifying the last element
    if (services.size > 1) {
        // The last leg's duration runs from its own bpTime to the booking's formatted dropping
        // time.
        val duration = if (services[services.size - 1].bpTime != null && DateUtils.getFormattedDate(data.dpFullTime) != null) {
            DateUtils.displayDuration(services[services.size- 1].bpTime!!,  DateUtils.getFormattedDate(data.dpFullTime)!!)
        } else null
        list.add(
            services[services.size -1 ].copy(
                busType = subtitle + (if (services[
                        services.size - 1
                    ].busType != null
                ) " · " + services[services.size - 1].busType else ""),
                dpName = data.displayDpName + ", " + data.dstName,
                dpAddress = data.dpAddress,
                dpDate = DateUtils.getFormattedDate(data.dpFullTime),
                dpTime = data.dpFullTime,
                legDuration = duration?.let { DateTimeUtils.getFormattedShortDuration(it) }
            )

        )
    }
    return list
}

@Composable
fun BookingDetails(info: BookingInfo) {
    val verticalPadding = 16.dp
    // The 16dp spacing separates the operator title block from the timeline.
    Column(verticalArrangement = Arrangement.spacedBy(verticalPadding)) {
        BookingTitle(info)
        BpDpDetails(info)
    }
}

@Composable
fun BookingTitle(info: BookingInfo) {
    Column(modifier = Modifier
        .padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top) {
        RText(
            text = info.optName ?: "", style = MaterialTheme.localTypography.body_b
        )
        // The subtitle is the seat-count plural, then " · ", then the bus type, or an empty string
        // after the separator when busType is null.
        RText(
            text = AppUtils.getPluralStringResource(
                R.plurals.seat_count,
                info.seatsCount,
                info.seatsCount
            ) + " · " + (info.busType ?: ""),
            color = RColor.SECONDARYTEXT.color,
            style = MaterialTheme.localTypography.subhead_r,
            maxLines = 2
        )
    }
}

@Composable
fun BpDpDetails(info: BookingInfo) {
    Column(modifier = Modifier.padding(end = 16.dp), verticalArrangement = Arrangement.Top) {
        // Indexes 0 and 1 place the boarding and dropping points on one timeline, with the
        // duration row between them only when a duration exists.
        BoardingAndDroppingTimeLineView(info.bpFullTime, info.displayBpName, info.bpAddress, index = 0, isDropOff = false) //Boarding Point
        info.duration?.let { DurationView(it) } //Duration
        BoardingAndDroppingTimeLineView(info.dpFullTime, info.displayDpName, info.dpAddress, index = 1, isDropOff = true) //Dropping Point
    }
}

@Composable
fun DurationView(text: String) {
    // Filled by onSizeChanged and read lazily through the height lambda, so the Timeline draws at
    // the row's measured pixel height; it is 0 until the first measurement.
    val rowHeight  = remember { mutableIntStateOf(0) }
    Row(Modifier
        .height(60.dp)
        .onSizeChanged {rowHeight.intValue = it.height }
        .fillMaxWidth(),
        horizontalArrangement =Arrangement.Start) {
        Box(
            modifier = Modifier
                .width(60.dp)
                .align(Alignment.CenterVertically)
        ) {
            // Joins the approx string, a period and a line break before the duration,
            // right-aligned in a 60dp box so it lines up with the timeline's end-aligned leading
            // texts.
            RText(
                text = AppUtils.getStringResource(R.string.approx_text) + ".\n" + text,
                modifier=Modifier.fillMaxWidth(),
                color = RColor.SECONDARYTEXT.color,
                style = MaterialTheme.localTypography.footnote_r,
                textAlign = TextAlign.End
            )
        }

        // Both colours come from a default TimelineDesign, so the connector matches the boarding
        // and dropping rows; index 1 marks it as a middle segment.
        Timeline(
            height = { rowHeight.intValue },
            timelineColor = TimelineDesign().timelineColor,
            indicatorColor = TimelineDesign().timelineColor,
            index = 1
        )
    }
}

@Composable
fun SeatDetailsView(primaryText: String?, secondaryText: String?, info: BookingInfo) {
    Column(
        modifier = Modifier
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // A scratch buffer reused for each leg: it is filled with that leg's seats, handed to
        // SeatView, then cleared before the next leg.
        val seats = remember { ArrayList<SeatData>() }
        if (info.connectingServicesData != null && !info.connectingServicesData.isSingleService) {
            // The inclusive range runs once per leg, which is layovers plus one: with one layover
            // at city A, leg 0 is source→A and leg 1 is A→destination.
            for (i in 0..info.connectingServicesData.layoverData.size) {
                info.selectedSeats?.forEach {
                    if (it.legIndex == i) {
                        seats.add(it)
                    }
                }
                // Leg 0 starts at primaryText, falling back to srcName, and later legs start at
                // the previous layover city. The leg at services.size - 1 ends at secondaryText,
                // falling back to srcDpName, and other legs end at layover i's city.
                SeatView(
                    title = AppUtils.getStringResource(R.string.bus_seat_details, arrayOf((i + 1).toString())),
                    subtitle = AppUtils.getPluralStringResource(
                        R.plurals.seat_count,
                        info.seatsCount,
                        info.seatsCount
                    ) + " · " + (if (i == 0) primaryText ?: info.srcName else info.connectingServicesData.layoverData[i - 1].layoverCityName) + " -> " +
                            (if (i == info.connectingServicesData.services.size - 1) secondaryText ?: info.srcDpName else info.connectingServicesData.layoverData[i].layoverCityName),
                    info = info,
                    seats = seats
                )
                seats.clear()
            }
        } else {
            // A single service passes no per-leg seats, so SeatView falls back to every selected
            // seat.
            SeatView(
                title = AppUtils.getStringResource(R.string.seat_details_txt),
                subtitle = AppUtils.getPluralStringResource(
                    R.plurals.seat_count,
                    info.seatsCount,
                    info.seatsCount
                ),
                info = info,
                seats = emptyList()
            )
        }
    }
}

@Composable
fun SeatView(title: String, subtitle: String, info: BookingInfo, seats: List<SeatData>) {
    RTitle(
        dataProperties = RTitleDataProperties(
            title = title,
            subTitle = subtitle
        )
    )
    RFlowLayout(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalSpacing = 10.dp,
        horizontalSpacing = 10.dp, alignment = RFlowAlignment.START
    ) {
        // A leg with no matching seats falls back to showing all selected seats, not an empty row.
        if (seats.isNotEmpty()) {
            seats.forEach {
                // The deck name is added to each tag only when the bus has an upper deck, so
                // single-deck seats show just their id.
                SeatNumberView(it, info.isUpperDeckAvailable)
            }
        } else {
            info.selectedSeats?.forEach {
                SeatNumberView(it, info.isUpperDeckAvailable)
            }
        }
    }
}
