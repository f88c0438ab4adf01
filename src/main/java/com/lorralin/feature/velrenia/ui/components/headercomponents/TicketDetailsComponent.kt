/*
 * Renders a trip's ticket summary card. TicketDetailsComponent stacks an optional rate-trip card,
 * the ticket card built by TicketTopViewComposable and, for upcoming journeys, a bus-tracking
 * label. TicketTopViewComposable maps the journey status and primo state to a card status, parses
 * the travel duration and formats the boarding and dropping times. It then packs passenger, bus,
 * primo and layover data into TicketDataProperties for RTicketDetailsCard. When the state is a
 * connecting service, passenger and bus details are hidden and a layover footer is used; card
 * clicks are either dispatched as an expand action or passed to onPrimoActionClick.
 */
package com.lorralin.feature.velrenia.ui.components.headercomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.ticketcard.RTicketDetailsCard
import com.belvalix.rubi.common.gems.ticketcard.TicketDetailsActions
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.ticketCard.data.BpDpDetail
import com.belvalix.rubi.crystals.ticketCard.data.BusDetails
import com.belvalix.rubi.crystals.ticketCard.data.JourneyDetails
import com.belvalix.rubi.crystals.ticketCard.data.Passenger
import com.belvalix.rubi.crystals.ticketCard.data.PrimoInfo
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
import com.lorralin.feature.velrenia.ui.cardBackground
import com.lorralin.feature.velrenia.ui.components.RatingAndReviewComponents.RateTripCardComponent
import com.lorralin.feature.velrenia.utilities.VelreNiaUtilsV3

@Composable
fun TicketDetailsComponent(
    modifier: Modifier = Modifier,
    uiState: VelreNiaScreenState,
    ticketDetails: TicketDetailPoko?,
    journeyStatus: VelreNiaScreenState.JourneyStatus,
    showRateTrip: Boolean,
    dispatch: (Action) -> Unit,
    onPrimoActionClick: () -> Unit
) {
    Column (modifier.cardBackground(),
        verticalArrangement = Arrangement.Top){
        if(showRateTrip){
            // The rate-trip card needs the ticket's uuid, so if ticketDetails or its uuid is null
            // the card is skipped even when showRateTrip is true.
            ticketDetails?.uuid?.let { RateTripCardComponent(uiState = uiState, dispatch = dispatch, uuId = it) }
        }
        TicketTopViewComposable(ticketDetails,uiState,journeyStatus,dispatch,onPrimoActionClick)
        // The tracking label appears only for upcoming journeys; a missing mobile number is passed
        // as an empty string rather than hiding the label.
        if(journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING) {
            val modifierVal: Modifier = Modifier
                    .padding(top=16.dp)

            BusTrackingDetailsLabel(modifier = modifierVal,
                ticketDetails?.mobileNo?:"")
        }
    }
}

/**
 * status is nullable with an UPCOMING default, but the when below uses !!, so passing null
 * explicitly throws a NullPointerException.
 */
@Composable
fun TicketTopViewComposable(ticketDetails:TicketDetailPoko?, state: VelreNiaScreenState,
                            status:JourneyStatus?=JourneyStatus.UPCOMING,
                            dispatch: (Action) -> Unit,
                            onPrimoActionClick: () -> Unit){
    val ticketStatus = when(status!!){
        JourneyStatus.UPCOMING -> {
            if(state.primoTrip?.isActive == true){
                TicketStatus.UPCOMING_PRIMO
            } else {
                TicketStatus.UPCOMING
            }
            }
        JourneyStatus.IN_JOURNEY ->{
            // An active primo trip gives UPCOMING_PRIMO here too, so an in-journey trip with primo
            // shows the same card status as an upcoming one.
            if(state.primoTrip?.isActive == true){
                TicketStatus.UPCOMING_PRIMO
            } else {
                TicketStatus.IN_JOURNEY
            }
        }
        JourneyStatus.COMPLETED -> TicketStatus.COMPLETED
        JourneyStatus.CANCELLED -> TicketStatus.CANCELLED
    }
    // Both parts stay 0 when travelDuration is null or empty, which yields the label "0m" after
    // the checks below.
    var duration1 = 0
    var duration2 = 0
    // travelDuration holds hours and minutes separated by "."
    if(ticketDetails?.travelDuration.isNullOrEmpty().not()){
        // This expects a value like "5.30" with integer parts on both sides of the dot, giving 5
        // hours and 30 minutes; a value without a dot or with non-numeric parts throws here.
        duration1 = ticketDetails?.travelDuration?.split(".")?.get(0)!!.toInt()
        duration2 = ticketDetails.travelDuration?.split(".")?.get(1)!!.toInt()
    }
    var travelDuration = "${duration1}h ${duration2}m"
    // The zero checks run in order, so "5.0" gives "5h", "0.45" gives "45m", and "0.0" gives "0m"
    // because the hours check comes last and overwrites the "0h" result.
    if(duration2 == 0){
        travelDuration = "${duration1}h"
    }
    if(duration1 == 0){
        travelDuration = "${duration2}m"
    }
    // Each point's dateTimeValue is parsed once as date and once as time from the same input
    // pattern; a missing value or a null result from formatDate leaves that field empty.
    val journeyDetails = JourneyDetails(boardingPoint = BpDpDetail(
        name = ticketDetails?.source ?: "",
        pointName = ticketDetails?.bPDetails?.location?: "" ,
        dateOfJourney = DateUtils.formatDate(ticketDetails?.bPDetails?.dateTimeValue ?:"", DateUtils.SDF_YYYY_MM_DD_T_HH_MM ,DateUtils.SDF_EEE_DD_MMM) ?: "",
        timeOfJourney = DateUtils.formatDate(ticketDetails?.bPDetails?.dateTimeValue ?:"", DateUtils.SDF_YYYY_MM_DD_T_HH_MM ,DateUtils.SDF_HH_MM_FORMAT) ?: "") ,
        droppingPoint = BpDpDetail(
            name = ticketDetails?.destination ?: "",
            pointName = ticketDetails?.dPDetails?.location?: "" ,
            dateOfJourney = DateUtils.formatDate(ticketDetails?.dPDetails?.dateTimeValue ?:"", DateUtils.SDF_YYYY_MM_DD_T_HH_MM ,DateUtils.SDF_EEE_DD_MMM) ?: "",
            timeOfJourney = DateUtils.formatDate(ticketDetails?.dPDetails?.dateTimeValue ?:"", DateUtils.SDF_YYYY_MM_DD_T_HH_MM ,DateUtils.SDF_HH_MM_FORMAT) ?: ""),
        travelDuration = travelDuration,
        logoImage = RContent(type = RContentType.LOCAL_ID,
                source = R.drawable.bb_ic_rb_logo_white),
        primaryLabel = when (ticketStatus) {
            // Completed and cancelled tickets show their status text as the primary label, and
            // every other status shows the formatted travel duration instead.
            TicketStatus.COMPLETED ->
                AppUtils.getStringResource(
                    R.string.completed
                )
            TicketStatus.CANCELLED ->
                AppUtils.getStringResource(
                    R.string.cancelled_addon
                )
            else -> travelDuration
        }
    )

    // Passengers are copied in source order, and a null passenger list gives an empty list.
    val passengers = ArrayList<Passenger>().apply {
        ticketDetails?.passengerDetails?.forEach { i->
            add(Passenger(name = i.name,
                gender = when(i.gender.isNullOrEmpty().not()){
                    // The gender acronym is shown only when the full gender field is non-empty;
                    // otherwise the gender slot is blank.
                    true -> i.genderAcronym
                    else -> ""
                },
                seatNo = i.seatNumber))
        }
    }

    val busDetails = BusDetails(
        travelsName = ticketDetails?.travelsName?:"",
       busTypeAndSeats = "${(ticketDetails?.busType)} · ${ticketDetails?.seatNos} ${AppUtils.getStringResource(R.string.text_seats)}",
        primaryTxt = ticketDetails?.ticketNo?:"",
        secondaryTxt = ticketDetails?.pnrNo?:"",
        tertiaryTxt = "${AppUtils.getAppCurrencyUnicode()
            ?:""}${VelreNiaUtilsV3.priceWithDecimal(ticketDetails?.ticketFare?.amount)}",
        primaryLabel = AppUtils.getStringResource(R.string.ticket_label),
        secondaryLabel = AppUtils.getStringResource(R.string.pnr_label_txt),
        tertiaryLabel = AppUtils.getStringResource(R.string.fare_txt),
        vehicleNo = ticketDetails?.vehicleNo,
        qrCodeUrl = ticketDetails?.qrCodeUrl
    )
    // Primo info depends on primoVideo being active, while the card status above checks primoTrip,
    // so the banner and the primo status can differ.
    val primoDetails = when(ticketDetails?.primoVideo?.isActive == true){
        true -> {
            PrimoInfo(
                title = AppUtils.getStringResource(R.string.primo_booked_txt),
                trailingText = AppUtils.getStringResource(R.string.bus_primo_txt),
                trailingIcon = RContent(type = RContentType.LOCAL_ID,
                    source = R.drawable.bb_ic_chevron_right, tint = RColor.FULLWHITE
                ),
                primoIcon = RContent(type = RContentType.LOCAL_ID,
                    source = R.drawable.bb_ic_primo_logo),
            )
        }
        else ->{
            null
        }
    }

    Column(modifier = Modifier
        .background(RColor.COMPONENT.color), verticalArrangement = Arrangement.Top) {
        RTicketDetailsCard(
            modifier = Modifier,
            cornerRadius = 16f,
            ticketDetails = TicketDataProperties( journeyDetails=journeyDetails,
                passengerDetails = if(state.isConnectingService)listOf() else passengers,
                busDetails =  if(state.isConnectingService)null else busDetails,
                primoInfo = primoDetails,
                footerBtnTxt = if(state.isConnectingService)AppUtils.getStringResource(R.string.view_both_ticket_details)
                else AppUtils.getStringResource(R.string.title_activity_ticket_details_screen),
                footerText = if(state.isConnectingService) {
                    // The layover footer uses only the first layover item; without a journey time
                    // on it, no footer is shown.
                    val durationValue = ticketDetails?.layoverDataItems?.firstOrNull()?.journeyTime
                    if(durationValue != null) {
                        // journeyTime is treated as minutes and converted to Int before
                        // formatting; the location text joins the first layover's dropping-point
                        // name with the first ticket's destination.
                        val durationString = VelreNiaUtilsV3.formatMinutesToHoursAndMinutes(ticketDetails?.layoverDataItems?.firstOrNull()?.journeyTime!!.toInt())
                        val journeyStr = AppUtils.getStringResource(R.string.layover_at,
                            durationString,
                            "${ticketDetails.layoverDataItems?.firstOrNull()?.layoverDp?.name}, ${ticketDetails.ticketsInfo?.firstOrNull()?.destination}"
                        )
                        Pair(
                            RContent(
                                RContentType.LOCAL_ID,
                                R.drawable.ic_layover, tint = RColor.FULLWHITE
                            ),
                            journeyStr
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
            ),
            ticketStatus = ticketStatus
            ) {
            when(it){
                is TicketDetailsActions.ViewDetailsClickAction ->{
                    // The expanded-view action is dispatched only when ticketDetails is non-null,
                    // so a click on a card with no ticket data does nothing.
                    ticketDetails?.let {
                        dispatch(
                            VelreNiaAction.TicketExpandedViewAction(
                                isVisible = true
                            )
                        )
                    }
                }
                is TicketDetailsActions.PrimoBannerClickAction ->{
                    // Primo banner clicks are not dispatched as actions and are handled only by
                    // the caller's callback.
                    onPrimoActionClick()
                }
            }
        }
    }
}
