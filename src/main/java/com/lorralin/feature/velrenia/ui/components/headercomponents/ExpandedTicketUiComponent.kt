/*
 * Renders a full-screen dark overlay that shows the booked ticket as one or more expanded cards in
 * a horizontal pager, plus a share button pinned to the bottom. Each page maps one entry of the
 * ticket's ticketsInfo list into the card's journey, passenger and bus models, and falls back
 * field by field to the ticket's own top-level values when that entry is missing. Closing goes
 * through dispatch with TicketExpandedViewAction(false), fired from a backdrop tap, a tap on the
 * cross-icon column or a downward drag. When state.isConnectingService is set, each card gets a
 * per-leg fare breakup and a layover line, and a page indicator appears under the pager.
 */
package com.lorralin.feature.velrenia.ui.components.headercomponents

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.ticketcard.RTicketExpandedCard
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.indicator.TextSnapIndicator
import com.belvalix.rubi.crystals.ticketCard.data.BpDpDetail
import com.belvalix.rubi.crystals.ticketCard.data.BusDetails
import com.belvalix.rubi.crystals.ticketCard.data.JourneyDetails
import com.belvalix.rubi.crystals.ticketCard.data.Passenger
import com.belvalix.rubi.crystals.ticketCard.data.TicketDataProperties
import com.belvalix.rubi.crystals.ticketCard.data.TicketStatus
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState.JourneyStatus
import com.lorralin.feature.velrenia.ui.clickableWithoutRipple
import com.lorralin.feature.velrenia.utilities.VelreNiaUtilsV3
import com.lorralin.feature.velrenia.utilities.MultipleEventsCutter
import com.lorralin.feature.velrenia.utilities.get
import com.lorralin.core.resource.R as CoreR

/**
 * The pager's page count comes from state.ticketDetailState, while page content comes from the
 * ticket parameter. A null ticket still renders pages, with every text field falling back to empty
 * strings or defaults.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ExpandedTicketUiComponent(
    ticket: TicketDetailPoko?,
    state: VelreNiaScreenState,
    journeyStatus: VelreNiaScreenState.JourneyStatus,
    dispatch: (Action) -> Unit
) {
    // A single interaction source is shared by the backdrop clickable and the inner clickable
    // columns, so they all report through the same source.
    val ticketInteractionSource = remember { MutableInteractionSource() }
    // The cutter is remembered, so the share click below goes through the same instance across
    // recompositions.
    val multipleEventsCutter = remember { MultipleEventsCutter.get() }
    // A single scroll state is created outside the pager and used by every page's column, so
    // vertical scroll position is shared between pages rather than kept per page.
    val scrollState = rememberScrollState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = ticketInteractionSource,
                indication = null
            ) {
                // A tap on the backdrop that no child handles collapses the expanded ticket.
                dispatch(VelreNiaAction.TicketExpandedViewAction(false))
            },
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(RColor.ALWAYSBLACK.color.copy(alpha = 0.9f))
                .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 50.dp)
                .pointerInput(Unit) {
                    // Every drag change is consumed. The close action is dispatched on each drag
                    // event whose vertical delta exceeds 5 px downward, where positive y points
                    // down, so one long swipe can dispatch it more than once; upward and sideways
                    // drags do nothing.
                    detectDragGestures { change, dragAmount ->
                        change.consume()
                        if (dragAmount.y > 5f) {            //dragged down to close the expanded ticket
                            dispatch(VelreNiaAction.TicketExpandedViewAction(false))
                        }
                    }
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            
            // This column holds the cross icon. Its bottom gap shrinks from 16dp to 8dp in
            // connecting mode, and tapping anywhere in the column closes the view.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = if (state.isConnectingService) 8.dp else 16.dp
                    )
                    .clickableWithoutRipple(ticketInteractionSource) {
                        dispatch(VelreNiaAction.TicketExpandedViewAction(false))
                    },
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                RImageView(
                    imageModel = RContent(
                        type = RContentType.LOCAL_ID,
                        id = R.drawable.bb_ic_ticket_cross,
                        color = RColor.FULLWHITE
                    ),
                    modifier = Modifier
                )
            }

            // One page is created per ticketsInfo entry, with a minimum of one. For example, a
            // two-leg trip gives 2 pages, while a null or empty list gives 1 page, which then
            // shows the top-level ticket fields.
            val pagerState = rememberPagerState(pageCount = { state.ticketDetailState?.ticket?.ticketsInfo?.size?.takeIf { it > 0 } ?: 1 })
            HorizontalPager(
                state = pagerState,
                pageSpacing = 16.dp
            ) { index ->
                val tripStatus = when(journeyStatus) {
                    // An active primo trip overrides both UPCOMING and IN_JOURNEY with
                    // UPCOMING_PRIMO. COMPLETED and CANCELLED ignore it.
                    JourneyStatus.UPCOMING -> if(state.primoTrip?.isActive == true) TicketStatus.UPCOMING_PRIMO else TicketStatus.UPCOMING
                    JourneyStatus.IN_JOURNEY -> if(state.primoTrip?.isActive == true) TicketStatus.UPCOMING_PRIMO else TicketStatus.IN_JOURNEY
                    JourneyStatus.COMPLETED -> TicketStatus.COMPLETED
                    JourneyStatus.CANCELLED -> TicketStatus.CANCELLED
                }
                // getOrNull yields null when the index is past the ticket's own list, such as on
                // the single fallback page, so every field below then reads the ticket's top-level
                // value.
                val ticketInfo = ticket?.ticketsInfo?.getOrNull(index)

                val duration = ticketInfo?.travelDuration ?: ticket?.travelDuration
                // The duration is treated as "hours.minutes". For example, "2.30" gives hours 2
                // and minutes 30; "3" gives hours 3 and minutes 0; and a null or unparsable value
                // gives 0 for both.
                val splitDuration = duration?.split(".")
                val hours = splitDuration?.first()?.toIntOrNull() ?: 0
                val minutes = splitDuration?.getOrNull(1)?.toIntOrNull() ?: 0

                // The hours check comes first, so zero hours and zero minutes produce "0m". Other
                // examples: 0/45 gives "45m", 3/0 gives "3h" and 2/30 gives "2h 30m".
                val durationString = when {
                    hours == 0 -> "${minutes}m"
                    minutes == 0 -> "${hours}h"
                    else -> "${hours}h ${minutes}m"
                }

                // In `a ?: b.orEmpty()`, orEmpty applies only to the fallback. The boarding
                // date-time is parsed with the year-month-day-T-hour-minute pattern and formatted
                // twice, once as a clock time and once as a weekday-day-month label; a failed
                // format becomes an empty string.
                val bpDetail = BpDpDetail(
                    time = DateUtils.formatDate(
                        date = ticketInfo?.bPDetails?.dateTimeValue ?: ticket?.bPDetails?.dateTimeValue.orEmpty(),
                        format1 = DateUtils.SDF_YYYY_MM_DD_T_HH_MM,
                        format2 = DateUtils.SDF_HH_MM_FORMAT
                    ).orEmpty(),
                    date = DateUtils.formatDate(
                        date = ticketInfo?.bPDetails?.dateTimeValue ?: ticket?.bPDetails?.dateTimeValue.orEmpty(),
                        format1 = DateUtils.SDF_YYYY_MM_DD_T_HH_MM,
                        format2 = DateUtils.SDF_EEE_DD_MMM
                    ).orEmpty(),
                    code = ticketInfo?.bPDetails?.location ?: ticket?.bPDetails?.location.orEmpty(),
                    name = ticketInfo?.source ?: ticket?.source.orEmpty()
                )
                // The dropping point is built exactly like the boarding point, reading dPDetails
                // and destination instead.
                val dpDetail = BpDpDetail(
                    time = DateUtils.formatDate(
                        date = ticketInfo?.dPDetails?.dateTimeValue ?: ticket?.dPDetails?.dateTimeValue.orEmpty(),
                        format1 = DateUtils.SDF_YYYY_MM_DD_T_HH_MM,
                        format2 = DateUtils.SDF_HH_MM_FORMAT
                    ).orEmpty(),
                    date = DateUtils.formatDate(
                        date = ticketInfo?.dPDetails?.dateTimeValue ?: ticket?.dPDetails?.dateTimeValue.orEmpty(),
                        format1 = DateUtils.SDF_YYYY_MM_DD_T_HH_MM,
                        format2 = DateUtils.SDF_EEE_DD_MMM
                    ).orEmpty(),
                    code = ticketInfo?.dPDetails?.location ?: ticket?.dPDetails?.location.orEmpty(),
                    name = ticketInfo?.destination ?: ticket?.destination.orEmpty()
                )

                // The journey model carries the duration string for all states, but its
                // estimatedTime swaps in a localized status word for completed and cancelled
                // trips.
                val journeyInfo = JourneyDetails(
                    busDetail = bpDetail,
                    dpDetail = dpDetail,
                    duration = durationString,
                    icon = RContent(
                        type = RContentType.LOCAL_ID,
                        id = R.drawable.bb_ic_rb_logo_white
                    ),
                    estimatedTime = when(tripStatus) {
                        TicketStatus.COMPLETED -> stringResource(CoreR.string.completed)
                        TicketStatus.CANCELLED -> stringResource(CoreR.string.cancelled_addon)
                        else -> durationString
                    }
                )
                
                // Passengers come from the leg when it has a list, otherwise from the ticket. The
                // gender acronym is shown only when the raw gender is non-empty, and a null list
                // on both sides gives no passengers.
                val passengers = (ticketInfo?.passengerDetails ?: ticket?.passengerDetails)?.map {
                    Passenger(
                        name = it.name,
                        gender = if(!it.gender.isNullOrEmpty()) it.genderAcronym else "",
                        seatNo = it.seatNumber
                    )
                } ?: emptyList()

                // journeyDetails joins the bus type and a plural seat-count label with a middle
                // dot. A null bus type or null seatNos is interpolated as the text "null". The
                // seat count is parsed with Integer.parseInt, defaulting to "0" when both
                // noofSeats are null, and a non-numeric value throws NumberFormatException. The
                // fare is blank in connecting mode, where the breakup carries the amounts. The QR
                // code URL always comes from the top-level ticket, not the leg.
                val busDetails = BusDetails(
                    operatorName = ticketInfo?.travelsName ?: ticket?.travelsName.orEmpty(),
                    journeyDetails = "${ticketInfo?.busType ?: ticket?.busType} \u00b7 ${(ticketInfo?.seatNos ?: ticket?.seatNos)?.let {
                        AppUtils.appContext?.resources?.getQuantityString(
                            R.plurals.seat_count_label,
                            Integer.parseInt(ticketInfo?.noofSeats ?: ticket?.noofSeats ?: "0"),
                            Integer.parseInt(ticketInfo?.noofSeats ?: ticket?.noofSeats ?: "0")
                        )
                    }
                    }",
                    ticketNo = ticketInfo?.ticketNo ?: ticket?.ticketNo.orEmpty(),
                    pnrNo = ticketInfo?.pnrNo ?: ticket?.pnrNo.orEmpty(),
                    fare = if (state.isConnectingService) "" else "${AppUtils.getAppCurrencyUnicode().orEmpty()}${VelreNiaUtilsV3.priceWithDecimal(ticketInfo?.totalAmountPaid?.toFloat() ?: ticket?.totalAmountPaid?.toFloat())}",
                    ticketLabel = AppUtils.getStringResource(R.string.ticket_label),
                    pnrLabel = AppUtils.getStringResource(R.string.pnr_label_txt),
                    fareLabel = AppUtils.getStringResource(R.string.fare_txt),
                    vehicleNo = ticketInfo?.vehicleNo ?: ticket?.vehicleNo,
                    bpQrCodeUrl = ticket?.qrCodeUrl,
                    breakup = if(state.isConnectingService) {
                        // Each page gets the same breakup: one row per leg labelled "source ->
                        // destination" with its paid amount and flag false, followed by a
                        // total-fare row for the whole ticket flagged true.
                        buildList {
                            ticket?.ticketsInfo?.forEach { ticketsInfo ->
                                add(
                                    Triple(
                                        "${ticketsInfo.source} -> ${ticketsInfo.destination}",
                                        "${AppUtils.getAppCurrencyUnicode().orEmpty()}${VelreNiaUtilsV3.priceWithDecimal(ticketsInfo.totalAmountPaid.toFloat())}",
                                        false
                                    )
                                )
                            }
                            add(
                                Triple(
                                    stringResource(R.string.text_total_fare),
                                    "${AppUtils.getAppCurrencyUnicode().orEmpty()}${VelreNiaUtilsV3.priceWithDecimal(ticket?.totalAmountPaid?.toFloat())}",
                                    true
                                )
                            )
                        }
                    } else null
                )
                // The non-null assertion relies on the condition above, which has already checked
                // the first layover item's journeyTime. That time is converted to Int and
                // formatted as hours and minutes. The text names the layover drop point and the
                // first leg's destination.
                val layoverString = if(state.isConnectingService && ticket?.layoverDataItems?.firstOrNull()?.journeyTime != null ) {
                    val estimatedTime = VelreNiaUtilsV3.formatMinutesToHoursAndMinutes(ticket?.layoverDataItems?.firstOrNull()?.journeyTime?.toInt()!!)
                    AppUtils.getStringResource(
                        R.string.layover_at,
                        estimatedTime,
                        "${ticket.layoverDataItems?.firstOrNull()?.layoverDp?.name}, ${ticket.ticketsInfo?.firstOrNull()?.destination}"
                    )
                } else null

                // The icon and text are paired only when a layover string exists. A null pair is
                // passed through, so the card gets no layover entry.
                val layoverIcon = if (layoverString != null) {
                    Pair(
                        RContent(
                            type = RContentType.LOCAL_ID,
                            id = R.drawable.ic_layover,
                            color = RColor.FULLWHITE
                        ),
                        layoverString
                    )
                } else null

                // An empty click handler on the shared interaction source sits on the scrollable
                // card column, in contrast to the closing handlers on the surrounding backdrop and
                // cross column.
                Column(
                    modifier = Modifier
                        .verticalScroll(scrollState)
                        .clickableWithoutRipple(ticketInteractionSource) {},
                    verticalArrangement = Arrangement.Top
                ) {
                    // The 16.dp argument and the ticket properties go to the card positionally.
                    // The four nulls leave those TicketDataProperties slots unset, and layoverIcon
                    // fills the last one.
                    RTicketExpandedCard(
                        Modifier,
                        16.dp,
                        ticketDataProperties = TicketDataProperties(
                            journeyInfo,
                            passengers,
                            busDetails,
                            null,
                            null,
                            null,
                            null,
                            layoverIcon
                        ),
                        tripStatus = tripStatus
                    )
                }
            }       //Pager ends

            // The indicator is shown only in connecting mode. Its page count uses 0 when the list
            // is null, unlike the pager's minimum of 1.
            if(state.isConnectingService) {
                Spacer(modifier = Modifier
                    .height(4.dp)
                )

                TextSnapIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp),
                    pagerState = pagerState,
                    pageCount = state.ticketDetailState?.ticket?.ticketsInfo?.size ?: 0,
                    widthPointerLongSource = 10.dp)
            }
        }

        // The share button is aligned to the bottom centre of the outer Box, so it is drawn over
        // the column rather than inside it. It shows a loading state while istDownloadingPdfTicket
        // is true.
        RButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .align(Alignment.BottomCenter),
            buttonText = AppUtils.getStringResource(R.string.ticket_share_txt),
            iconResImageVector = ImageVector.vectorResource(id = R.drawable.bb_ic_share_white),
            isLoading = state.istDownloadingPdfTicket,
            onButtonClick = {
                multipleEventsCutter.processEvent {
                    // The share request dispatches DownloadTicketAsPdfAction with the SHARE type,
                    // and only when the cutter's processEvent runs the block.
                    dispatch(VelreNiaAction.DownloadTicketAsPdfAction(VelreNiaScreenState.OpenPDFActionType.SHARE))
                }
            }
        )
    }   //Ticket drawer ends
}
