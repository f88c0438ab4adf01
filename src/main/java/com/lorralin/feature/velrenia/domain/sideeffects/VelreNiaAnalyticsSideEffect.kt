/*
 * Turns screen actions into analytics events, reading the screen state delivered with each action.
 * The init block collects actionStates, and each pair goes through handleActions. One when branch
 * per action type calls VelreNiaAnalyticsEvents, and action types it does not list send nothing.
 * The top-sections action builds a list of header labels from the journey status and dispatches
 * it, and the header-list update action sends one displayed event per label. A full ticket load
 * also runs the booking events in sendTicketBookedEvent on the IO dispatcher, and may schedule
 * reminders and local pushes through coreCommunicator.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.EventSource
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.WomenFunnelUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.velrenia.analytics.VelreNiaAnalyticsEvents
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAnalyticsActions
import com.lorralin.feature.velrenia.entities.states.VelreNiaIntentData
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.lorralin.feature.velrenia.helpers.VelreNiaViewModelHelper
import com.lorralin.feature.velrenia.navigationGraphs.coreCommunicator
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Every event sent here goes through static helpers, so the class holds no event state of its own.
 * firebaseCrashlytics is used only inside the exception handler of the booking-event coroutine
 * launched for a full ticket load.
 */
@StabilityInferred(parameters = 0)
class VelreNiaAnalyticsSideEffect constructor(
    val firebaseCrashlytics: FirebaseCrashlytics,
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatcherProvider: DispatcherProviderImpl
) : SideEffect<VelreNiaScreenState>(stateReserve, dispatcherProvider) {

    /**
     * Tag for the single error log written when the booking-event coroutine fails.
     */
    private val logTag = "VelreNiaAaListenerSe"

    init {
        // CoroutineStart.UNDISPATCHED runs the coroutine on the current thread up to its first
        // suspension. The collector therefore subscribes to actionStates during construction,
        // instead of waiting for the scope's dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Emissions are handled one at a time in arrival order. A handler finishes before the
            // next pair is read, except for the work it hands to scope.launch.
            actionStates.collect { actionState ->
                handleActions(actionState.action, actionState.state)
            }
        }
    }

    /**
     * Maps each incoming action to its analytics events, using the state delivered with that
     * action. Actions not listed here send nothing. TopSectionsDisplayedOnVelreNiaAction is the
     * only branch that dispatches.
     */
    private fun handleActions(action: Action, state: VelreNiaScreenState) {
        // Many branches send a position computed as state.topHeaderItemList.indexOf(label) + 1.
        // This gives a 1-based position, for example 3 for "Reschedule/Cancel" in ["Header",
        // "contact details", "Reschedule/Cancel"]. A label that is not in the list gives 0.
        when (action) {
            is VelreNiaAnalyticsActions.SectionsDisplayedOnVelreNiaAction -> {
                // The item and position from the action are passed through unchanged. No state is
                // read.
                VelreNiaAnalyticsEvents.sendVelreNiaSectionDisplayedEvent(action.item, action.position)
            }

            is VelreNiaAnalyticsActions.TabSectionClickedOnVelreNiaAction -> {
                VelreNiaAnalyticsEvents.sendVelreNiaSectionClickedEvent(action.item, action.position)
            }

            is VelreNiaAction.NavigateTo360ViewAction -> {
                // The same flag chooses between a boarding-point event and a dropping-point event.
                // The value "360View" names the entry point that was tapped.
                if (action.isBpCardClicked) VelreNiaAnalyticsEvents.sendVelreNiaBoardingPointTapped("360View")
                else VelreNiaAnalyticsEvents.sendVelreNiaDroppingPointTapped("360View")
            }

            is VelreNiaAction.NavigateToBpDpWithGoogleMapsAppAction -> {
                // Only true and false send an event, with the value "Directions". The else branch
                // sends nothing.
                when (action.isBpCardClicked) {
                    true -> VelreNiaAnalyticsEvents.sendVelreNiaBoardingPointTapped("Directions")
                    false -> VelreNiaAnalyticsEvents.sendVelreNiaDroppingPointTapped("Directions")
                    else -> {}
                }
            }

            is VelreNiaAction.CallAction -> {
                // cardType is matched as an exact, case-sensitive string. Any value other than
                // these three sends nothing.
                when (action.cardType) {
                    "BOARDING" -> VelreNiaAnalyticsEvents.sendVelreNiaBoardingPointTapped("Call")

                    "DROPPING" -> VelreNiaAnalyticsEvents.sendVelreNiaDroppingPointTapped("Call")

                    "LiveTracking" -> VelreNiaAnalyticsEvents.sendVelreNiaLiveTrackingClickedEvent("Call")
                }
            }

            is VelreNiaAction.BpDpFeedbackAction -> {
                // bpSection true means the feedback came from the boarding-point card. False
                // reports it as dropping point.
                if (action.bpSection) {
                    VelreNiaAnalyticsEvents.sendVelreNiaBoardingPointTapped("Feedback")
                } else {
                    VelreNiaAnalyticsEvents.sendVelreNiaDroppingPointTapped("Feedback")
                }
            }

            is VelreNiaAction.OpenFullScreenLiveTrackingScreenAction -> {
                // The value "TrackmyBus" separates this full-screen open from the "Call" value
                // sent for the LiveTracking card above.
                VelreNiaAnalyticsEvents.sendVelreNiaLiveTrackingClickedEvent("TrackmyBus")
            }

            is VelreNiaAction.OpenRefundGuaranteeTermsAndConditionsAction -> {
                VelreNiaAnalyticsEvents.sendFreeCancellationTncClickedEvent()
            }

            is VelreNiaAction.ChangeWakeUpCallStatusAction -> {
                // The new toggle value is reported as "Enabled" or "Disabled".
                if (action.isWakeUpCallEnabled) VelreNiaAnalyticsEvents.sendVelreNiaWakeUpAlarmEvent("Enabled")
                else VelreNiaAnalyticsEvents.sendVelreNiaWakeUpAlarmEvent("Disabled")
            }

            is VelreNiaAction.RequestAddJourneyToCalendarAction -> {
                // Two events are sent for one tap: the dedicated add-to-calendar event, then a
                // top-section click.
                VelreNiaAnalyticsEvents.sendVelreNiaAddToCalendarEvent()
                // For example, with an UPCOMING header list of four labels, "Add_to_calendar" is
                // at index 3 and is sent as position 4.
                VelreNiaAnalyticsEvents.sendVelreNiaTopSectionClickedEvent(
                    "Add_to_calendar",
                    state.topHeaderItemList.indexOf("Add_to_calendar") + 1
                )
            }

            is VelreNiaAction.StudentValidationAction.OpenStudentValidationScreen -> {
                // Only the opening of the validation screen is tracked here.
                VelreNiaAnalyticsEvents.sendStudentDiscountClickedEvent()
            }

            is VelreNiaAction.BpFeedbackAction.BpFeedBackStateLoadedAction -> {
                // The displayed event is sent only when the loaded state shows the feedback CTA. A
                // load that hides it sends nothing.
                if (action.showBpFeedbackCta) {
                    VelreNiaAnalyticsEvents.sendVelreNiaBpFeedBackFormDisplayedEvent()
                }
            }

            is VelreNiaAction.BpFeedbackAction.OpenBpFeedbackScreenAction -> {
                // Counts taps on the feedback form entry, separately from the displayed event
                // above.
                VelreNiaAnalyticsEvents.sendVelreNiaBpFeedBackFormClickedEvent()
            }

            is VelreNiaAction.RedTvAction.SelectVideoAction -> {
                // The zero-based position becomes a 1-based label. Position 0 is sent as "Video1".
                VelreNiaAnalyticsEvents.sendRedTvClickedEvent("Video${action.position+1}")
            }

            is VelreNiaAction.RedTvAction.OpenRedTvFeedAction -> {
                // The feed link shares the video-click event and is told apart by the value "View
                // more".
                VelreNiaAnalyticsEvents.sendRedTvClickedEvent("View more")
            }

            is VelreNiaAnalyticsActions.VelreNiaLaunchedSourceAction -> {
                // The launch source is forwarded as given by the action.
                VelreNiaAnalyticsEvents.sendVelreNiaLaunchSourceEvent(launchSource = action.source)
            }

            is VelreNiaAction.TicketExpandedViewAction -> {
                // Expanding the ticket sends two events, a "View" details click and a top-section
                // click on "Header". Collapsing sends only "Hide".
                if (action.isVisible) {
                    VelreNiaAnalyticsEvents.sendVelreNiaTicketDetailsClickEvent(cardValue = "View")
                    // "Header" is at index 0 for every journey status except a COMPLETED trip the
                    // user can rate. In that case it is at index 1, so its position is 2.
                    VelreNiaAnalyticsEvents.sendVelreNiaTopSectionClickedEvent(
                        "Header", state.topHeaderItemList.indexOf(
                            "Header"
                        ) + 1
                    )
                } else
                    VelreNiaAnalyticsEvents.sendVelreNiaTicketDetailsClickEvent(cardValue = "Hide")
            }

            is VelreNiaAction.OpenRescheduleJourneyScreenAction -> {
                // Only the two known sources send reschedule-specific events. Every source,
                // including unknown ones, still reaches the top-section click below.
                when (action.source) {
                    "MAIN_SCREEN" -> {
                        VelreNiaAnalyticsEvents.sendVelreNiaRescheduleTappedEvent()
                        // Free bus change counts as present only when busChangePolicyType is 2.
                        // When ticketDetailState or its ticket is null, null source and
                        // destination cities are passed on.
                        VelreNiaAnalyticsEvents.sendFreeBusChangeEvents(
                            velreNiaClick = "Reschedule clicked",
                            isFBCPresent = (state.busChangePolicyType == 2),
                            sourceCity = state.ticketDetailState?.ticket
                                ?.source,
                            destinationCity = state.ticketDetailState?.ticket
                                ?.destination
                        )
                    }

                    "FLEXI_BOTTOMSHEET" -> {
                        // The bottom-sheet path reports the user's choice through homeValue
                        // "reschedule". It does not send the main-screen reschedule tap event.
                        VelreNiaAnalyticsEvents.sendFreeBusChangeEvents(
                            velreNiaClick = "bottom sheet response",
                            isFBCPresent = (state.busChangePolicyType == 2),
                            homeValue = "reschedule",
                            sourceCity = state.ticketDetailState?.ticket
                                ?.source,
                            destinationCity = state.ticketDetailState?.ticket
                                ?.destination
                        )
                        // Pairs with the "Cancel" value sent by OpenCancellationScreenAction, so
                        // both choices in the bottom sheet are counted under one event.
                        VelreNiaAnalyticsEvents.sendCancellationBottomsheetTappedEvent("Reschedule")
                    }

                    else -> {}
                }
                // This runs after the source-specific events, whatever the source.
                VelreNiaAnalyticsEvents.sendVelreNiaTopSectionClickedEvent(
                    "Reschedule/Cancel",
                    state.topHeaderItemList.indexOf("Reschedule/Cancel") + 1
                )
            }

            is VelreNiaAction.ProceedToCancellationAction -> {
                // The cancel tap shares the "Reschedule/Cancel" header label, so both actions
                // report the same position.
                VelreNiaAnalyticsEvents.sendVelreNiaCancelTappedEvent()
                VelreNiaAnalyticsEvents.sendVelreNiaTopSectionClickedEvent(
                    "Reschedule/Cancel",
                    state.topHeaderItemList.indexOf("Reschedule/Cancel") + 1
                )
            }

            is VelreNiaAction.OpenHelpScreenAction -> VelreNiaAnalyticsEvents.sendVelreNiaSelfHelpTappedEvent()
            is VelreNiaAction.OpenCancellationScreenAction -> {
                // This is the bottom-sheet counterpart of the FLEXI_BOTTOMSHEET branch, with
                // homeValue "cancel". It sends no top-section click.
                VelreNiaAnalyticsEvents.sendCancellationBottomsheetTappedEvent("Cancel")
                VelreNiaAnalyticsEvents.sendFreeBusChangeEvents(
                    velreNiaClick = "bottom sheet response",
                    isFBCPresent = (state.busChangePolicyType == 2),
                    homeValue = "cancel",
                    sourceCity = state.ticketDetailState?.ticket
                        ?.source,
                    destinationCity = state.ticketDetailState?.ticket
                        ?.destination
                )
            }

            is VelreNiaAction.SetJourneyStatusAction -> {
                // The journey status is passed as its enum constant name.
                VelreNiaAnalyticsEvents.getJourneyStatus(action.journeyStatus.name)
            }

            is VelreNiaAction.OpenNpsWebViewNavigationAction -> {
                // The numeric rating is sent as its string form.
                VelreNiaAnalyticsEvents.sendTravelNpsCollectionClickedEvent(action.ratingValue.toString())
            }

            is VelreNiaAction.RatingBarClickAction -> {
                // A rating tap sends three events: the selected rating, a top-section click on
                // "Rate this trip", and the bottom-sheet open event.
                VelreNiaAnalyticsEvents.sendTripRatingSelectedEvent(action.ratingCount.toString())
                VelreNiaAnalyticsEvents.sendVelreNiaTopSectionClickedEvent(
                    "Rate this trip",
                    state.topHeaderItemList.indexOf("Rate this trip") + 1
                )
                // The experiment variant falls back to "V0" when there is no communicator instance
                // or it returns null.
                VelreNiaAnalyticsEvents.sendOpenTripRatingBottomSheetEvent(
                    velreNiaClick = "openscreen load",
                    pokusVariant = AppCommunicatorHelper.coreCommunicatorInstance?.getPokusValue(
                        "VOICE_REVIEW_AB_EXP"
                    ) ?: "V0"
                )
            }

            is VelreNiaAnalyticsActions.OpenScreenEventAction -> VelreNiaAnalyticsEvents.openScreenEvent(
                action.name
            )

            is VelreNiaAnalyticsActions.FlexiFreeBusChangeAction -> VelreNiaAnalyticsEvents.sendFlexiFreeBusChangeEvent()

            is VelreNiaAction.TicketDetailsLoadedAction -> {
                // Only full ticket data triggers these events. Intent-based events need
                // velreNiaIntentData, but the launch time event below is sent even when that data
                // is null.
                if ((action.ticket is VelreNiaScreenState.TicketDetailState.FullTicketDetailData)) {
                    // Everything inside the let block needs the intent data. A null value skips
                    // page-load, booking and scheduling work, but not the launch-time event at the
                    // end of the branch.
                    val velreNiaIntentData = state.velreNiaIntentData
                    velreNiaIntentData?.let {
                        // The trip is a return trip when the intent's round-trip return ticket
                        // number equals this ticket's number. For example, "TIN2" against ticket
                        // "TIN2" gives "round trip", and any other or null value gives "onward".
                        val isReturnTrip =
                            (it.roundTripReturnTicketNumber == action.ticket.ticketData.ticketNo)
                        val tripType = if (isReturnTrip) "round trip" else "onward"

                        // A null sourceScreenName is sent as an empty origin.
                        VelreNiaAnalyticsEvents.velreNiaPageLoadEvent(
                            ticketDetailPoko = action.ticket.ticketData,
                            origin = it.sourceScreenName ?: "",
                            tripType = tripType
                        )

                        // Booking-time events run only when the screen was not opened from My
                        // Trips, that is, for a fresh booking.
                        if (!velreNiaIntentData.isFromMyTrips) {
                            val ticket = action.ticket.ticketData
                            // The booking events run on the IO dispatcher and do not block this
                            // handler. The women-funnel and free-cancellation events below are
                            // sent without waiting for them.
                            scope.launch(
                                dispatchers.IO +
                                        CoroutineExceptionHandler { _, exception ->
                                            firebaseCrashlytics.setCustomKey(
                                                "tin",
                                                ticket.ticketNo
                                            )
                                            // The ticket number is set as a custom key before
                                            // recording, so the report carries the ticket it
                                            // failed for.
                                            firebaseCrashlytics.recordException(exception)
                                            // The failure is reported twice, once through the
                                            // default pushEvent with a map and once to
                                            // EventSource.GA with a bundle, both keyed by the
                                            // ticket number.
                                            AnalyticsEngine.getInstance().pushEvent(
                                                "Android_Thankyou_Launch_Error",
                                                mapOf("tin" to ticket.ticketNo)
                                            )
                                            AnalyticsEngine.getInstance().pushEvent(
                                                EventSource.GA, "Android_VelreNia_Launch_Error",
                                                bundleOf("tin" to ticket.ticketNo)
                                            )
                                            // The log line carries no ticket details. The stack
                                            // trace printed next is the only local record of the
                                            // cause.
                                            Log.e(
                                                logTag,
                                                "Error sendTransactionEvent",
                                            )
                                            exception.printStackTrace()
                                        }
                            ) {
                                // velreNiaIntentData is non-null here, but the callee accepts null
                                // and then passes a null instrumentName on.
                                sendTicketBookedEvent(
                                    ticket = ticket,
                                    velreNiaIntentData = velreNiaIntentData
                                )
                            }
                            VelreNiaAnalyticsEvents.womenVelreNiaLoadAction(action.ticket.ticketData)
                            // The flag is false when coreCommunicator or its booking data is null.
                            VelreNiaAnalyticsEvents.sendFreeCancellationBoughtEvent(coreCommunicator?.getBusDataFromBookingDataStore()?.freeCancellationFilterEnabled?:false)
                        }
                        // Scheduling runs for fresh bookings, and for My Trips opens only when
                        // they are auto-synced. For example, isFromMyTrips true with isAutoSync
                        // false schedules nothing.
                        if (it.isFromMyTrips.not() || it.isAutoSync) {
                            // The four scheduling calls are independent, and each is skipped when
                            // coreCommunicator is null.
                            coreCommunicator?.scheduleCrowdSourcing(ticketDetailPoko = action.ticket.ticketData)
                            coreCommunicator?.scheduleLocalPushForUgc(ticketDetailPoko = action.ticket.ticketData)
                            coreCommunicator?.scheduleJourneyReminderNotification(ticketDetailPoko = action.ticket.ticketData)
                            coreCommunicator?.scheduleLocalPushForAmenities(ticketDetailPoko = action.ticket.ticketData)
                        }
                    }
                    // Sent for every full ticket load, after any intent-based work above.
                    VelreNiaAnalyticsEvents.sendVelreNiaLaunchTimeEvent()
                }
            }

            is VelreNiaAnalyticsActions.TopSectionsDisplayedOnVelreNiaAction -> {
                // The order of labels added here is the display order. Positions sent later are
                // index + 1 in this list.
                val items: MutableList<String> = mutableListOf()
                when (state.journeyStatus) {
                    VelreNiaScreenState.JourneyStatus.UPCOMING -> {
                        items.add("Header")
                        items.add("contact details")
                        items.add("Reschedule/Cancel")
                        // "Add_to_calendar" is added only when some top header item has type 4. An
                        // UPCOMING trip then lists four labels, otherwise three.
                        if (state.topHeaderItems.filter { it.type == 4 }
                                .isNotEmpty()) {
                            items.add("Add_to_calendar")
                        }
                    }

                    // In-journey trips show no contact details or calendar entry.
                    VelreNiaScreenState.JourneyStatus.IN_JOURNEY -> {
                        items.add("Header")
                        items.add("Reschedule/Cancel")
                    }

                    VelreNiaScreenState.JourneyStatus.COMPLETED -> {
                        // "Rate this trip" comes before "Header", which moves "Header" to position
                        // 2.
                        if (state.isUserEligibleToRate) {
                            items.add("Rate this trip")
                            items.add("Header")
                        } else {
                            items.add("Header")
                        }
                    }

                    VelreNiaScreenState.JourneyStatus.CANCELLED -> {
                        items.add("Header")
                        // "Refund" is added only when refund data is present. A cancelled trip
                        // without it lists only "Header".
                        state.refundData?.let {
                            items.add("Refund")
                        }
                    }

                    else -> {}
                }
                // The list is dispatched even when empty, which happens for any status not matched
                // above. An empty list sends no displayed events.
                dispatch(VelreNiaAction.UpdateTopHeaderItemListAction(items))
            }

            is VelreNiaAction.UpdateTopHeaderItemListAction -> {
                // One displayed event is sent per label, in list order, with 1-based positions
                // matching the clicked-event positions.
                action.items.forEachIndexed { index, s ->
                    VelreNiaAnalyticsEvents.sendVelreNiaTopSectionDisplayedEvent(s, index + 1)
                }
            }

            is VelreNiaAction.ViewRefundStatusAction -> {
                // Sends 0 as the position when "Refund" is not in the header list.
                VelreNiaAnalyticsEvents.sendVelreNiaTopSectionClickedEvent(
                    "Refund",
                    position = state.topHeaderItemList.indexOf("Refund") + 1
                )
            }

            is VelreNiaAction.FreeBusChangeActionEvent -> {
                // Unlike the reschedule and cancel branches, presence of free bus change comes
                // from the action, not from busChangePolicyType.
                VelreNiaAnalyticsEvents.sendFreeBusChangeEvents(
                    velreNiaClick = action.clickSource,
                    isFBCPresent = action.isFreeBusChange,
                    homeValue = action.extras,
                    sourceCity = state.ticketDetailState?.ticket
                        ?.source,
                    destinationCity = state.ticketDetailState?.ticket
                        ?.destination,
                )
            }

            is VelreNiaAction.DeeplinkRedirection -> {
                // Card taps and awareness-animation taps are reported to different events.
                if (action.isCard) {
                    // A missing ticket makes the string template print "null", so eventValue
                    // becomes "null_null".
                    VelreNiaAnalyticsEvents.sendBannerCardClickEvent(
                        eventValue = "${state.ticketDetailState?.ticket?.source}_${state.ticketDetailState?.ticket?.destination}",
                        cardTitle = "${action.cardTitle}_clicked"
                    )
                } else {
                    // Missing lob, location identifier or city are sent as empty strings.
                    VelreNiaAnalyticsEvents.sendAwarenessAnimationClickedEvent(
                        lob = action.lob ?: "",
                        locationIdentifier = action.locationIdentifier ?: "",
                        city = action.city ?: ""
                    )
                }
            }

            is VelreNiaAnalyticsActions.VelreNiaBannerDisplayed -> VelreNiaAnalyticsEvents.sendBannerDisplayedEvent(
                eventValue = "${state.ticketDetailState?.ticket?.source}_${state.ticketDetailState?.ticket?.destination}",
                cardTitle = "${action.bannerName}_displayed"
            )

            is VelreNiaAnalyticsActions.VelreNiaAwarenessBannerDisplayed -> VelreNiaAnalyticsEvents.sendAwarenessAnimationDisplayedEvent(
                lob = action.lob,
                locationIdentifier = action.locationIdentifier,
                city = action.city ?: ""
            )

            is VelreNiaAnalyticsActions.VelreNiaWomenHelplineAction -> VelreNiaAnalyticsEvents.velreNiaWomenHelplineEvent(
                isPresent = action.isPresent,
                clicks = action.clicks
            )
            is VelreNiaAnalyticsActions.VelreNiaDisabledCancelCardDisplayedAction -> {
                // The displayed and clicked events for the disabled cancel card are tracked by
                // separate actions.
                VelreNiaAnalyticsEvents.velreNiaDisabledCancelCardDisplayed()
            }

            is VelreNiaAnalyticsActions.VelreNiaDisabledCancelCardClickedAction -> {
                VelreNiaAnalyticsEvents.velreNiaDisabledCancelCardClicked()
            }

            is VelreNiaAnalyticsActions.ShowNPSBottomSheetAction ->{
                // Shown and clicked NPS events come from separate actions; the click is handled by
                // OpenNpsWebViewNavigationAction.
                VelreNiaAnalyticsEvents.sendTravelNpsCollectionDisplayedEvent()
            }

            is VelreNiaAnalyticsActions.ReturnTripOfferActionEvents -> {
                // The offer value and whether it was scratched are forwarded as given.
                VelreNiaAnalyticsEvents.sendReturnTripOfferBBEvent(
                    value = action.value,
                    scratchedOrNot = action.isScratched
                )
            }

            else -> {}
        }
    }

    /**
     * sendTicketBookedEvent lives in the companion, so the coroutine launched for a full ticket
     * load calls it without an instance.
     */
    companion object {
        /**
         * Category searched for in the addons response to decide whether free cancellation was a
         * freebie.
         */
        private const val addonCategory = "TICKET_CANCELLATION_PROTECTION"
        /**
         * Builds a ticket attribute map and sends the purchase events through coreCommunicator,
         * then the GA booked event and two A/B experiment events. Calls through coreCommunicator
         * or coreCommunicatorInstance with ?. are skipped when it is null. The lines using !! need
         * coreCommunicatorInstance to be non-null.
         */
        fun sendTicketBookedEvent(ticket: TicketDetailPoko, velreNiaIntentData: VelreNiaIntentData?) {
            val map = HashMap<String, Any>()
            // A booking is a ferry booking when busType equals the FERRY unit name, ignoring case.
            val isFerryBooking = ticket.busType.equals(BusinessUnit.FERRY.name, ignoreCase = true)
            map["totalFare"] = ticket.ticketFare.amount.toString()
            // The AC flag is a substring test, ignoring case. For example, "A/C Sleeper" gives
            // "AC" and "Seater" gives "Non-AC".
            map["isAc"] =
                if (ticket.busType.contains("AC", ignoreCase = true) || ticket.busType.contains(
                        "A/C",
                        ignoreCase = true
                    )
                ) "AC" else "Non-AC"
            // Primo means rbProgram is exactly 2. A null program is non-Primo.
            val isPrimo: Boolean = ticket.rbProgram != null && ticket.rbProgram == 2
            map["isPrimo"] = if (isPrimo) "Primo" else "Non-Primo"
            map["rtc"] = if (ticket.isRtc) "rtc" else "private"
            map["is_tripreward"] = if (ticket.streakData != null) "BO_tripreward" else "Not_a_tr"
            // isFemaleBooking returns a string, so only the exact text "true" marks the women
            // funnel.
            map["funnel_type"] = if (WomenFunnelUtils.isFemaleBooking() == "true") "women" else "regular"
            // is_fc is stored as the raw boolean, while the other attributes are strings.
            map["is_fc"] = ticket.isCancellablePostJourney
            // Lower-case form used only in the event alias names below.
            val primo = if (isPrimo) "primo" else "Non_primo"

            // This event is sent in addition to the ferry or bus events that follow. Its name
            // embeds the operator id, so operator 77 gives "bo_purchase_77".
            if (ticket.eventTag == "CUSTOM_PURCHASE") {
                coreCommunicator?.sendBranchStandardEventForVelreNia(
                    eventName = "bo_purchase_" + ticket.operatorId,
                    eventDataPurchase = hashMapOf(
                        "origin" to "payments",
                        "tin" to ticket.ticketNo),
                    eventAliasName = null
                )
            }
            // Ferry bookings send a single CUSTOMPURCHASE event with no attribute map, aliased as
            // user type, FERRY and app language.
            if (isFerryBooking) {
                coreCommunicator?.sendBranchStandardEventForVelreNia(
                    eventName = "CUSTOMPURCHASE",
                    eventDataPurchase = null,
                    eventAliasName = coreCommunicator?.getUserType() + "_" + BusinessUnit.FERRY.name + "_" + AppUtils.appLanguage
                )
            } else {
                // A null user type does not match "NEW", so no NEW-PURCHASE is sent. A NEW user
                // gets both NEW-PURCHASE and the PURCHASE event below.
                if (coreCommunicator?.getUserType().equals("NEW", ignoreCase = true)) {
                    coreCommunicator?.sendBranchStandardEventForVelreNia(
                        eventName = "NEW-PURCHASE",
                        eventDataPurchase = map,
                        eventAliasName = "${primo}_${AppUtils.appLanguage}"
                    )
                }

                // The alias joins user type, Primo flag and language. A NEW user with a Primo
                // ticket gives NEW_primo_ followed by the app language.
                coreCommunicator?.sendBranchStandardEventForVelreNia(
                    eventName = "PURCHASE",
                    eventDataPurchase = map,
                    eventAliasName = ("${coreCommunicator?.getUserType()}_${primo}_${AppUtils.appLanguage}")
                )
            }

            // Sent for every booking, ferry or not, carrying only the ticket number.
            val eCommProductsForBranch = hashMapOf<String, Any>()
            eCommProductsForBranch["tin"] = ticket.ticketNo
            coreCommunicator?.sendBranchStandardEventForVelreNia(
                eventName = "Bus-ticket-booking",
                eventDataPurchase = eCommProductsForBranch
            )

            // Only the first addon's total is reported. A ticket without addons sends a null addon
            // charge.
            coreCommunicator?.sendPurchaseEcommEvent(
                tin = ticket.ticketNo,
                discount = ticket.discount,
                insuranceCharge = ticket.insuranceCharges,
                addonsCharge = ticket.addons?.firstOrNull()?.addonFareBreakupResponse?.totalAmount
            )
            // instrumentName is null when no intent data was given.
            coreCommunicator?.onTicketConfirmationLoadCLMEvent(
                ticket = ticket,
                busData = VelreNiaViewModelHelper.getSelectedBusData(ticket),
                instrumentName = velreNiaIntentData?.instrumentName
            )
            // Sent for every booking, independent of the communicator.
            AnalyticsEngine.getInstance().pushEvent(
                EventSource.GA, "VelreNia_TicketBooked",
                bundleOf("tin" to ticket.ticketNo)
            )

            // freebie is true only when the addons response has an entry in the
            // cancellation-protection category with isFreebie true. Any missing link gives false.
            val freebie = AppCommunicatorHelper.coreCommunicatorInstance
                ?.getAddonsResponse()
                ?.data
                ?.find { it.category == addonCategory }
                ?.isFreebie?:false
            // variantName joins the second value of the free-cancellation pair with Yes or No. For
            // example, "B" and a freebie give "B_Yes".
            val eCommProducts = hashMapOf<String, Any?>(
                "ab_exp_clicks" to "fc_funnel",
                "ab_exp_values" to "ShowTicket",
                "variantName" to
                        "${AppCommunicatorHelper.coreCommunicatorInstance!!.isNewUserFreeCancellationEnabled().second}_" +
                        if(freebie) "Yes" else "No",
                "userType" to AppCommunicatorHelper.coreCommunicatorInstance!!.getUserType(),
                "screenName" to "ShowTicket"
            )
            // The first of two events with the same name, told apart by ab_exp_clicks: "fc_funnel"
            // here, "fc_confirm" below.
            AnalyticsEngine.getInstance().pushEvent(
                eventName = "ab_exp_fc_freebie",
                dataPoints = eCommProducts
            )

            val allDetailsMap = HashMap<String, Any?>()
            val action =
                "ab_exp_clicks" to "fc_confirm"
            // "Yes" only when the communicator reports free cancellation opted as true. A null
            // instance or false gives "No".
            val label = "ab_exp_values" to (if (AppCommunicatorHelper.coreCommunicatorInstance?.getIsFreeCancellationOpted() == true) "Yes" else "No")
            // The two key-value pairs are merged into the map before the remaining keys are set.
            allDetailsMap.putAll(listOf(action, label))
            allDetailsMap["variantName"] =
                "${AppCommunicatorHelper.coreCommunicatorInstance!!.isNewUserFreeCancellationEnabled().second}_" +
                        if(freebie) "Yes" else "No"
            allDetailsMap["userType"] = AppCommunicatorHelper.coreCommunicatorInstance!!.getUserType()
            allDetailsMap["screenName"] = "ShowTicket"

            // The second event shares variantName, userType and screenName with the first and
            // differs in its click and value keys.
            AnalyticsEngine.getInstance()
                .pushEvent(
                    eventName = "ab_exp_fc_freebie",
                    dataPoints = allDetailsMap
                )

        }
    }
}
