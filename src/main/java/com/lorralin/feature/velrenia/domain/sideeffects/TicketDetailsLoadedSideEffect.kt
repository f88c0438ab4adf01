/*
 * Turns a loaded or refreshed ticket into the follow-up actions the screen needs, and reports
 * failed loads as a no-internet error. An init block collects action/state pairs from the base
 * SideEffect and sends each one to handleActions, which reads the state that came with the action
 * and only dispatches new actions. A full ticket load sets the home screen if none is current,
 * then requests data based on the journey status and the ticket's rule ids. Finally it sends
 * trip-rating and analytics actions and the journey status. A refresh only repeats the rule-driven
 * requests for ids 5 and 71.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import android.annotation.SuppressLint
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.liveTracking.LiveTrackingRating
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAnalyticsActions
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState.JourneyStatus
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The SimpleDateFormat lint is suppressed because isPast builds its formats without a Locale, so
 * they use the device defaults. The delay passed in as rtrDelayInMilliseconds is used only for
 * rule id 8.
 */
@SuppressLint("SimpleDateFormat")
internal class TicketDetailsLoadedSideEffect(
    private val resourceRepository: ResourceRepository,
    private val rtrDelayInMilliseconds: Long,
    private val featureConfig: FeatureConfig,
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<VelreNiaScreenState>(
    stateReserve,
    dispatchers
) {
    init {
        // UNDISPATCHED starts the collector on the constructing thread and runs it up to its first
        // suspension before init returns. The collector is therefore subscribed as soon as the
        // object exists.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Emissions are handled one at a time, in order. Each handleActions call sees the
            // state carried with its own action, not a fresh read.
            actionStates.collect { actionState ->
                handleActions(actionState.action, actionState.state)
            }
        }
    }

    // True once more than 15 minutes have passed since the given time.
    fun isPast(boardingTime: String): Boolean {
        // Any failure returns false: a ParseException or a ClassCastException. A finished journey
        // is then never reported for input that cannot be parsed.
        try {
            // The format is chosen by whether the string contains a slash: slash-separated
            // month/day/year, or ISO-style with a literal T. Any other layout fails to parse.
            val dateString = if (boardingTime.contains("/"))
                "MM/dd/yyyy HH:mm:ss"
            else "yyyy-MM-dd'T'HH:mm:ss"
            // The parser uses the device's default time zone, so the same string maps to different
            // instants on devices in different zones.
            val sdf = SimpleDateFormat(dateString)
            val date = sdf.parse(boardingTime) as Date
            // 15 * 60 * 1000 = 900000 ms. It is an Int, widened when added to the Long date.time.
            val fifteenMinInMilli = 15 * 60 * 1000
            if (System.currentTimeMillis() > date.time + fifteenMinInMilli) {
                return true
            }
        } catch (_: Exception) {
        }
        return false
    }


    /**
     * Only three action types are handled. Every other action passes through with no dispatch.
     */
    private fun handleActions(action: Action, state: VelreNiaScreenState) {
        when (action) {
            is VelreNiaAction.TicketDetailsLoadedAction -> {
                val ticket = action.ticket

                // The bus home screen is set only when peek() on the current screen holder gives
                // null. An existing screen is left alone.
                if (state.screen.peek() == null) {
                    dispatch(
                        VelreNiaAction.SetCurrentScreenAction(
                            VelreNiaScreenState.Screen.BUS_HOME
                        )
                    )
                }

                if (ticket is VelreNiaScreenState.TicketDetailState.FullTicketDetailData) {
                    // FullTicketDetailData must carry a non-null ticket here. A null value throws
                    // from the !! inside the collector.
                    val ticketPoko = ticket.ticket!!
                    // A comparison with false also skips these fetches when velreNiaIntentData is
                    // null.
                    if (state.velreNiaIntentData?.isFromMyTrips == false) {
                        // NPS status is requested only when the state flag asks for it. The
                        // rest-stop locations are fetched either way inside this branch.
                        if (state.isNpsStatusRequired) {
                            dispatch(VelreNiaAction.GetNpsLinkStatus(UUID = ticketPoko.uuid))
                        }

                        dispatch(
                            VelreNiaAction.GetRestStopLocationsAction(
                                ticketPoko
                            )
                        )
                    }

                    // Only UPCOMING and CANCELLED trigger requests here. Any other status falls to
                    // the empty else branch.
                    when (state.journeyStatus) {
                        JourneyStatus.UPCOMING -> {
                            // Arrival-delay history is fetched only for GPS-enabled tickets, keyed
                            // by operator, service and boarding-point id.
                            if (ticketPoko.isGPSEnabled) {
                                dispatch(
                                    VelreNiaAction.GetBusArrivalDelayHistoryAction(
                                        operatorId = ticketPoko.operatorId,
                                        serviceId = ticketPoko.serviceId,
                                        rbBpId = ticketPoko.bPDetails.id,
                                    )
                                )
                            }
                            // The cancellable check and the cancel-policy request are both sent
                            // for every upcoming ticket. The check comes first.
                            dispatch(
                                VelreNiaAction.CheckIfTicketIsCancellableAction(
                                    tin = ticketPoko.ticketNo,
                                    uuid = ticketPoko.uuid,
                                    email = ticketPoko.emailId,
                                    mobileNo = ticketPoko.mobileNo
                                )
                            )
                            dispatch(
                                VelreNiaAction.GetCancelPolicyForTicketAction(
                                    ticketPoko.uuid
                                )
                            )
                        }

                        JourneyStatus.CANCELLED -> {
                            dispatch(
                                VelreNiaAction.CancelScheduledLocalPushForTicketAction(
                                    ticketUUID = ticketPoko.uuid,
                                    ticketNo = ticketPoko.ticketNo,
                                    isRescheduled = true,
                                )
                            )
                        }

                        else -> {}
                    }
                    // Rules are visited in list order, and each matching id dispatches on its own.
                    // A repeated id dispatches again; ids not listed here are ignored.
                    ticket.itemRules.forEach { rule ->
                        when (rule.id) {
                            17 -> {
                                dispatch(
                                    VelreNiaAction.GetRefundStatusAction(
                                        ticketPoko.emailId,
                                        ticketPoko.uuid,
                                        ticketPoko.orderUuid,
                                        ticketPoko.mobileNo,
                                        true
                                    )
                                )
                            }

                            13 -> {

                                dispatch(
                                    VelreNiaAction.GetRestStopsAction(
                                        ticketPoko,
                                        state.journeyStatus
                                    )
                                )
                            }

                            5 -> {
                                // Boarding-point feedback is requested only while the journey is
                                // UPCOMING or IN_JOURNEY.
                                if (state.journeyStatus == JourneyStatus.UPCOMING || state.journeyStatus == JourneyStatus.IN_JOURNEY) {
                                    dispatch(
                                        VelreNiaAction.BpFeedbackAction.GetBpFeedbackStateAction(
                                            ticketPoko,
                                            state.journeyStatus
                                        )
                                    )
                                }
                            }

                            23 -> {
                                // When operatorFeatures is null, nothing is dispatched for rule id
                                // 23.
                                ticketPoko.operatorFeatures?.let {
                                    dispatch(
                                        VelreNiaAction.GetBusFeaturesMetaAction(
                                            ticketPoko.uuid,
                                            it,
                                            ticketPoko.temperature
                                        )
                                    )
                                }
                            }

                            8 -> {
                                // The countdown is set only when a return offer exists and has not
                                // been applied yet.
                                if (ticketPoko.returnOfferDetail != null && !(ticketPoko.isReturnOfferApplied)) {
                                    // toSeconds truncates: for example, 5500 ms becomes 5 seconds
                                    // and 999 ms becomes 0.
                                    val rtrCountDownDelayinSeconds = TimeUnit.MILLISECONDS.toSeconds(
                                        rtrDelayInMilliseconds
                                    )
                                    dispatch(
                                        VelreNiaAction.SetRtrCountDownTimerAction(
                                            rtrCountDownDelayinSeconds
                                        )
                                    )
                                }
                            }

                            7 -> {
                                dispatch(
                                    VelreNiaAction.BoardingPointImagesAction.GetBoardingPointImagesAction(
                                        ticketPoko.uuid
                                    )
                                )
                            }

                            26 -> {
                                // The rating list has a fixed order: SAD, GOOD, GREAT. It is
                                // dispatched before vehicle tracking is started.
                                val ratingList = listOf(
                                    LiveTrackingRating.SAD,
                                    LiveTrackingRating.GOOD,
                                    LiveTrackingRating.GREAT
                                )
                                dispatch(
                                    VelreNiaAction.LiveTrackingFeedbackAction.UpdateFeedBackRatingList(
                                        ratingList
                                    )
                                )
                                dispatch(VelreNiaAction.StartVehicleTrackingAction)
                            }

                            71 -> {
                                dispatch(VelreNiaAction.StudentValidationAction.ValidateStudentAction)
                            }

                            68 -> {
                                // This check reads the injected featureConfig, unlike the
                                // trip-rating check below, which reads MemCache. busTypeId is
                                // always sent as null.
                                if (featureConfig.isRedTvEnabled) {
                                    dispatch(
                                        VelreNiaAction.RedTvAction.GetContentAction(
                                            sourceId = ticketPoko.sourceId,
                                            destinationId = ticketPoko.destinationId,
                                            operatorId = ticketPoko.operatorId,
                                            busTypeId = null
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // The drop-point time is passed to isPast. A null dateTimeValue, or one that
                    // fails to parse, counts as not finished.
                    val isJourneyFinished = ticketPoko.dPDetails.dateTimeValue?.let { isPast(it) } ?: false

                    // A null velreNiaIntentData fails the comparison with false, so no rating
                    // check is sent. The flag is read from the global MemCache config, not from
                    // the injected featureConfig.
                    if (isJourneyFinished && state.velreNiaIntentData?.isTicketCancelled == false && MemCache.getFeatureConfig().isVelreNiaTripFeedbackEnabled) {
                        dispatch(
                            VelreNiaAction.TripRatingAction.GetTripRateCheckAction(
                                ticketPoko.uuid
                            )
                        )
                    }

                    // The launch source is reported for every full ticket. It falls back to an
                    // empty string when the intent data or its screen name is null.
                    dispatch(
                        VelreNiaAnalyticsActions.VelreNiaLaunchedSourceAction(
                            state.velreNiaIntentData?.sourceScreenName ?: ""
                        )
                    )
                }
                // This runs for every TicketDetailsLoadedAction, including ones that are not
                // FullTicketDetailData. It comes after all other dispatches and re-sends the
                // journey status already in the state.
                dispatch(
                    VelreNiaAction.SetJourneyStatusAction(
                        state.journeyStatus
                    )
                )
            }

            is VelreNiaAction.TicketDetailsRefreshedAction -> {
                // A refresh reads itemsRules on the inner ticket, which may be null, instead of
                // the wrapper's itemRules. A null ticket or a null rule list dispatches nothing.
                val ticketFromPullToRefresh = action.ticket.ticket
                if (ticketFromPullToRefresh != null) {
                    ticketFromPullToRefresh.itemsRules?.forEach { rule ->
                        when (rule.id) {
                            // This mirrors rule id 5 on first load, so boarding-point feedback is
                            // refreshed only for UPCOMING or IN_JOURNEY journeys.
                            5 -> {
                                if (state.journeyStatus == JourneyStatus.UPCOMING || state.journeyStatus == JourneyStatus.IN_JOURNEY) {
                                    dispatch(
                                        VelreNiaAction.BpFeedbackAction.GetBpFeedbackStateAction(
                                            ticketFromPullToRefresh,
                                            state.journeyStatus
                                        )
                                    )
                                }
                            }
                            // As on first load, rule id 71 requests student validation again on
                            // every refresh that includes it.
                            71 ->{
                                dispatch(VelreNiaAction.StudentValidationAction.ValidateStudentAction)
                            }
                        }
                    }

                }
            }
            is VelreNiaAction.ErrorLoadingTicketDetailsAction->{
                // A no-internet error is dispatched only when the carried exception is an
                // Exception. Any other throwable is ignored.
                if(action.exception is Exception){
                    dispatch(VelreNiaAction.NoInternetErrorAction)
                }
            }
        }
    }

}
