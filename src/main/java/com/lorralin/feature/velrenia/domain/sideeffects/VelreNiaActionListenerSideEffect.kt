/*
 * Reacts to the screen's stream of action-and-state pairs by dispatching follow-up actions. It
 * loads ticket details when intent data arrives, starts or stops vehicle tracking with the
 * activity lifecycle, and rebuilds the screen item lists whenever loaded data changes. It also
 * opens web views, builds the boarding-point gallery, delays the return-trip search behind a
 * countdown and stores the scratch-card expiry. Every reaction goes through dispatch. Each branch
 * decides from the state snapshot delivered with its action, not from a fresh read. Collection
 * begins in the constructor, before the sign-in status is reported.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import android.content.Context
import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.alrovex.flywheel.utilities.name
import com.belvalix.rubi.common.gems.gallery.GalleryData
import com.belvalix.rubi.common.gems.gallery.GalleryData.GalleryItem
import com.lorralin.core.base.flywheel.IntentAction
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.velrenia.ReturnTripScratchData
import com.lorralin.core.uiaction.CloseScreenAction
import com.lorralin.core.uiaction.SetUserSignInStatusAction
import com.lorralin.core.uiaction.UpdateActivityStateAction
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.L
import com.lorralin.core.utils.SharedPreferenceDataStore
import com.lorralin.core.utils.flywheelUtils.runOnUiThread
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction.BoardingPointImagesAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction.BoardingPointImagesAction.ProcessBpImagesData
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction.BusFeaturesMetaLoadedAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction.GetBusTicketDetailScreenItemsAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction.OpenBusSearchScreenForReturnTripAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction.RefreshTicketDetailsOnResumeAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction.SetCurrentScreenAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction.StudentValidationAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Holds two pieces of mutable scheduling state, the return-trip timer and a lazily built
 * scheduler, alongside the injected repositories and context.
 */
class VelreNiaActionListenerSideEffect(
    private val resourceRepository: ResourceRepository,
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatcherProvider: DispatcherProviderImpl,
    private val context : Context
) : SideEffect<VelreNiaScreenState>(
    stateReserve,
    dispatcherProvider
) {

    /**
     * Keeps the pending return-trip countdown so a later check can cancel it before scheduling a
     * new one; it is null until the first delayed check.
     */
    private var rtrDelayTimer: Timer? = null
    /**
     * Single-thread scheduler created on first use; its only job here is switching the Lottie
     * animation off three seconds after it is switched on, and that dispatch runs on the
     * scheduler's thread.
     */
    internal val scheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }

    init {
        // UNDISPATCHED runs the launch body at once on the calling thread up to its first
        // suspension, so collection of actionStates is already under way when the dispatch below
        // runs.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActions(it.action, it.state)
            }
        }

        // Reports the current sign-in status once, at construction.
        dispatch(SetUserSignInStatusAction(AuthUtil.isUserSignedIn()))
    }

    /**
     * The when picks the first matching type check, so each action is handled by one branch at
     * most; action types not listed are ignored.
     */
    private fun handleActions(action: Action, state: VelreNiaScreenState) {
        L.d("BB_AL_SE", action.name().toString())
        action.let {
            when {
                it is UpdateActivityStateAction -> {
                    // rule id 26 is the vehicle tracking rule
                    val vehicleTrackingRuleData = state.itemRules?.find { item ->
                        item.id == 26
                    }
                    // Tracking counts as enabled whenever a rule with id 26 exists, whatever that
                    // rule holds; a null rule list disables it.
                    val isVehicleTrackingEnabled = vehicleTrackingRuleData != null
                    when(state.activityState) {
                        UpdateActivityStateAction.ActivityState.ON_START -> {
                            // Comparing with false and true means a null in-progress flag triggers
                            // neither a start on ON_START nor a stop on ON_STOP.
                            if(isVehicleTrackingEnabled && state.isVehicleTrackingInProgress == false) {
                                dispatch(VelreNiaAction.StartVehicleTrackingAction)
                            }
                        }
                        UpdateActivityStateAction.ActivityState.ON_STOP -> {
                            if(isVehicleTrackingEnabled && state.isVehicleTrackingInProgress == true) {
                                dispatch(VelreNiaAction.StopVehicleTrackingAction)
                            }
                        }
                        else -> {
                            //do nothing
                        }
                    }
                }

                it is IntentAction -> {
                    // Without intent data there is no ticket to show, so the screen closes;
                    // otherwise the details request below always goes out, whatever the cancelled,
                    // upcoming or journey state.
                    state.velreNiaIntentData.let { data ->
                        if (data == null) {
                            dispatch(CloseScreenAction)
                        } else {
                            when {
                                data.isTicketCancelled -> {

                                }

                                data.isUpcomingTrip -> {

                                }

                                else -> {
                                    when (state.journeyStatus) {
                                        VelreNiaScreenState.JourneyStatus.UPCOMING -> {

                                        }

                                        VelreNiaScreenState.JourneyStatus.IN_JOURNEY -> {
                                        }

                                        VelreNiaScreenState.JourneyStatus.COMPLETED -> {

                                        }

                                        else -> {

                                        }
                                    }
                                }
                            }
                            // The screen value is "mybookings" when opened from my trips and
                            // "payment" otherwise.
                            dispatch(
                                VelreNiaAction.GetTicketDetailsAction(
                                    tin = data.ticketNumber,
                                    uuid = data.uuid,
                                    screen = if (data.isFromMyTrips) {
                                        "mybookings"
                                    } else {
                                        "payment"
                                    },
                                )
                            )

                            // The Lottie animation plays only for a fresh booking that isn't
                            // cancelled: it is set true now and set false 3 seconds later by the
                            // scheduler.
                            if (!data.isFromMyTrips && !data.isTicketCancelled) {
                                dispatch(VelreNiaAction.SetLottieAnimationStatusAction(true))
                                scheduledExecutorService.schedule(
                                    Runnable { dispatch(VelreNiaAction.SetLottieAnimationStatusAction(false)) },
                                    3,
                                    TimeUnit.SECONDS
                                )
                            }
                            data.oldTicketNumber
                        }
                    }
                }


                // Only a true cancellation flag acts: it marks the journey CANCELLED, asks for the
                // refund status and cancels the ticket's scheduled local push. Any ticket field
                // passed on is null when ticket details are not yet in the state.
                it is VelreNiaAction.SetTicketCancellationStatusAction -> {
                    if (it.isTicketCancelled) {
                        dispatch(
                            VelreNiaAction.SetJourneyStatusAction(
                                VelreNiaScreenState.JourneyStatus.CANCELLED
                            )
                        )

                        val ticketDetail = state.ticketDetailState?.ticket
                        dispatch(
                            VelreNiaAction.GetRefundStatusAction(
                                email = ticketDetail?.emailId,
                                uuid = ticketDetail?.uuid,
                                orderUuid = ticketDetail?.orderUuid,
                                mobileNo = ticketDetail?.mobileNo,
                                cancelRevamp = true,
                            )
                        )

                        dispatch(
                            VelreNiaAction.CancelScheduledLocalPushForTicketAction(
                                ticketUUID = ticketDetail?.uuid,
                                ticketNo = ticketDetail?.ticketNo,
                                isRescheduled = false,
                            )
                        )
                        // cancel scheduled local push
                    }
                }

                // A null new ticket id skips the reload; a missing uuid is sent as an empty
                // string. The screen is switched to ticket detail in both cases.
                it is VelreNiaAction.UpdateTicketIdAction -> {
                    it.newTicketId?.let { newTicketId ->
                        dispatch(
                            VelreNiaAction.GetTicketDetailsAction(
                                tin = newTicketId,
                                uuid = it.newUuid.orEmpty()
                            )
                        )
                    }
                    // When this action comes back through actionStates, the SetCurrentScreenAction
                    // branch below answers it by requesting the ticket-detail items.
                    dispatch(VelreNiaAction.SetCurrentScreenAction(VelreNiaScreenState.Screen.BUS_TICKET_DETAIL))
                }

                // Only the ticket-detail screen has items to load; any other screen value does
                // nothing.
                it is SetCurrentScreenAction -> {
                    when (it.screen) {
                        VelreNiaScreenState.Screen.BUS_TICKET_DETAIL -> {
                            dispatch(GetBusTicketDetailScreenItemsAction)
                        }

                        else -> {}
                    }
                }

                // After details load, the main item list is always rebuilt, and the ticket-detail
                // items too when peek reports that screen.
                it is VelreNiaAction.TicketDetailsLoadedAction -> {
                    dispatch(VelreNiaAction.GetVelreNiaScreenItemsAction)
                    when (state.screen.peek()) {
                        VelreNiaScreenState.Screen.BUS_TICKET_DETAIL -> {
                            dispatch(GetBusTicketDetailScreenItemsAction)
                        }

                        else -> {}
                    }
                }

                // Any of these data updates changes what the screen shows, so each one rebuilds
                // the main item list, plus the ticket-detail list when that screen is the one peek
                // returns.
                it is VelreNiaAction.TicketDetailsRefreshedAction || it is VelreNiaAction.ItemRulesLoadedAction || it is VelreNiaAction.ErrorLoadingTicketDetailsAction || it is VelreNiaAction.ChangeWakeUpCallStatusAction || it is VelreNiaAction.ToggleBubbleTrackerAction || it is BoardingPointImagesAction.BoardingPointImagesLoadedAction ||
                        it is VelreNiaAction.BusDelayHistoryLoadedAction || it is VelreNiaAction.AmenitiesLoadedAction || it is VelreNiaAction.RestStopsLoadedAction || it is VelreNiaAction.UpdateRestStopFeedbackAction || it is VelreNiaAction.ClearRestStopFeedbackAction || it is VelreNiaAction.ChangeRtrTimerStatusAction || it is VelreNiaAction.ReturnTicketOfferLoadedAction ||
                        it is VelreNiaAction.WakeUpItemDataLoadedAction || it is BusFeaturesMetaLoadedAction || it is VelreNiaAction.TicketCancellableStatusLoadedAction || it is VelreNiaAction.CancelPolicyForTicketLoadedAction ||
                        it is VelreNiaAction.AllianceOfferTilesLoadedAction || it is VelreNiaAction.TripRatingAction.TripReviewDetailsLoadedAction || it is VelreNiaAction.RefundStatusLoadedAction || it is VelreNiaAction.RedTvAction.UpdateRedTvContentStateAction ||
                        it is VelreNiaAction.VehicleTrackingLoadedAction || it is VelreNiaAction.StudentValidationAction.UpdateStudentValidationStatusAction || it is VelreNiaAction.UpdateSelectedLiveTrackingAction -> {
                    dispatch(VelreNiaAction.GetVelreNiaScreenItemsAction)
                    when (state.screen.peek()) {
                        VelreNiaScreenState.Screen.BUS_TICKET_DETAIL -> {
                            dispatch(GetBusTicketDetailScreenItemsAction)
                        }

                        else -> {}
                    }
                }

                // Rebuilds the items so the calendar state shows, then confirms with a toast.
                it is VelreNiaAction.JourneyAddedToCalendarAction -> {
                    dispatch(VelreNiaAction.GetVelreNiaScreenItemsAction)
                    dispatch(
                        VelreNiaAction.ShowToastAction(resourceRepository.getString(R.string.journey_added_to_your_calendar))
                    )
                }

                // Opens the validation page in a non-fullscreen web view that closes itself on
                // callback and treats "studentValidation/exit" as its exit.
                it is StudentValidationAction.OpenStudentValidationScreen -> {
                    with(it) {
                        dispatch(
                            VelreNiaAction.OpenWebViewV2ScreenAction(
                                title = resourceRepository.getString(R.string.verification),
                                url = url,
                                isFullScreen = false,
                                shouldCloseOnCallback = true,
                                exitUrl = "studentValidation/exit"
                            )
                        )
                    }
                }

                it is VelreNiaAction.BpFeedbackAction.OpenBpFeedbackScreenAction -> {
                    // checkNotNull throws IllegalStateException when the ticket or its uuid is
                    // missing, so this action needs loaded ticket details.
                    val uuid = checkNotNull(state.ticketDetailState?.ticket?.uuid)
                    // This web view stays open on callback and exits on "isSubmitted".
                    dispatch(
                        VelreNiaAction.OpenWebViewV2ScreenAction(
                            title = resourceRepository.getString(R.string.boarding_point_feedback),
                            url = "https://m.bus-app.example/bpFeedback?uuid=$uuid&channel=app",
                            isFullScreen = false,
                            shouldCloseOnCallback = false,
                            exitUrl = "isSubmitted"
                        )
                    )

                    // Asks for the ticket details to be refreshed on resume, so feedback given in
                    // the web view can show on return.
                    dispatch(RefreshTicketDetailsOnResumeAction)
                }

                // Builds the gallery from the loaded images. A null result or null image list
                // still dispatches a gallery, with no items.
                it is ProcessBpImagesData -> {
                    val boardingPointImagesPoko = it.boardingPointImagesPoko
                    val imagesList: ArrayList<GalleryItem> = arrayListOf()

                    // Each item's full and thumbnail URLs are the base URL followed by the
                    // relative path; for example a base of "base/" and image "a.jpg" give
                    // "base/a.jpg".
                    boardingPointImagesPoko?.images?.forEach { item ->
                        imagesList.add(
                            GalleryItem(
                                boardingPointImagesPoko.imageBaseUrl + item.image,
                                boardingPointImagesPoko.imageBaseUrl + item.thumb
                            )
                        )
                    }
                    val galleryData = GalleryData(
                        imagesList, "Boarding point Images"
                    )

                    dispatch(
                        BoardingPointImagesAction.BoardingPointImagesLoadedAction(
                            galleryData
                        )
                    )
                }

                it is VelreNiaAction.TripRatingAction.TripRateCheckStateChangeAction -> {
                    // A rated trip fetches its review details, skipped when the ticket uuid is
                    // null; an unrated one just rebuilds the item lists.
                    if (it.isRated) {
                        val uuid = state.ticketDetailState?.ticket?.uuid
                        // The inner it is the uuid, shadowing the action.
                        uuid?.let { dispatch(VelreNiaAction.TripRatingAction.GetTripReviewDetailsAction(it)) }
                    } else {
                        dispatch(VelreNiaAction.GetVelreNiaScreenItemsAction)
                        when (state.screen.peek()) {
                            VelreNiaScreenState.Screen.BUS_TICKET_DETAIL -> {
                                dispatch(GetBusTicketDetailScreenItemsAction)
                            }

                            else -> {}
                        }
                    }
                }
                it is VelreNiaAction.CheckShouldOpenBusSearchScreenForReturnTripRedDealAction -> {
                    val intent: Intent = it.intent

                    val countdown : Long? = state.rtrCountdown
                    val isFromMyTrips : Boolean? = state.velreNiaIntentData?.isFromMyTrips

                    val isCalenderDateWithInRange = intent.getBooleanExtra("isCalendarWithInRange", false)

                    // Delay only when countdown is null or above 1, the screen was not opened from
                    // my trips, and the calendar date is within range if the my-trips flag is
                    // explicitly false. Example: countdown 5, flag false, in range: the timer
                    // status turns on and the search opens after 5000 ms. Flag true, countdown 1,
                    // or flag false with the date out of range: the search opens at once.
                    if((countdown == null || countdown > 1) && isFromMyTrips != true && (isFromMyTrips != false || isCalenderDateWithInRange)) {
                        dispatch(VelreNiaAction.ChangeRtrTimerStatusAction(true))
                        // Cancelling the earlier timer ensures only the latest check opens the
                        // search screen.
                        rtrDelayTimer?.cancel()
                        val timer = Timer()
                        rtrDelayTimer = timer
                        // A null countdown still goes through the timer, with a delay of 0 ms.
                        val millisecond = TimeUnit.SECONDS.toMillis(countdown ?: 0)
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                // Cancelling after the single run ends the timer's thread; the
                                // dispatch is then handed to the UI thread.
                                timer.cancel()
                                context.runOnUiThread {
                                    dispatch(OpenBusSearchScreenForReturnTripAction(intent = intent))
                                }
                            }
                        }, millisecond)
                    } else {
                        dispatch(OpenBusSearchScreenForReturnTripAction(intent = intent))
                    }
                }

                it is VelreNiaAction.RefreshTicketDetailsAction -> {
                    // A refresh carries the state's NPS-required flag so the reload asks for the
                    // same NPS status as before.
                    dispatch(
                        VelreNiaAction.GetTicketDetailsAction(
                            tin = it.tin,
                            uuid = it.uuid,
                            isNpsStatusRequired = state.isNpsStatusRequired
                        )
                    )
                }

                it is VelreNiaAction.RtoScratchCardDone -> {
                    // Stores when the scratch card expires: the issue time plus the offer's expiry
                    // hours. Nothing is stored when ticket details are absent.
                    val ticketDetails = state.ticketDetailState?.ticket
                    val returnTripDealState = state.returnTripOfferItemState
                    ticketDetails?.let {
                        try {
                            // The issue time is read with this pattern in the DateUtils time zone;
                            // for example 10:00 with expiryHours 24 gives 10:00 the next day,
                            // stored as epoch milliseconds divided by 1000, so in seconds.
                            val date = SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH)
                            date.timeZone = TimeZone.getTimeZone(DateUtils.getTimeZone())
                            val calendar = Calendar.getInstance()
                            // Text that does not fit the pattern makes parse throw; the catch
                            // below records it and nothing is stored.
                            calendar.time = date.parse(it.dateOfIssueWithTime)
                            calendar.add(
                                Calendar.HOUR,
                                returnTripDealState?.expiryHours ?: 0
                            )
                            val expiryEpoch = calendar.timeInMillis
                            SharedPreferenceDataStore.setRtoScratchCardData(
                                ReturnTripScratchData(
                                    uuid = ticketDetails.uuid,
                                    expiryTimeUnix = expiryEpoch / 1000
                                )
                            )
                        } catch (e: java.lang.Exception) {
                            // Failures are reported to Crashlytics instead of reaching the
                            // collector, so collection of later actions carries on.
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
            }
        }
    }
}
