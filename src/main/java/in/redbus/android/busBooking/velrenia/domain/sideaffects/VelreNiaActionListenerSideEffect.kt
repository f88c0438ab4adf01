/*
 * Turns actions reaching the ticket screen's store into follow-up actions. Lifecycle events start
 * or stop vehicle tracking or ask for a refresh, and the launch intent starts the ticket fetch and
 * sets the journey status. Cancellation triggers refund, push and preference work, and most
 * loaded-data actions rebuild the screen item lists. Each branch reads the current
 * VelreNiaScreenState through state() and acts only through dispatch, except for Rx calls on
 * JourneyRepository, whose disposables join the shared composite, and coroutines for a delayed
 * scroll and an on-demand install of the vehicleTracking module.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.utilities.name
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.SchedulerProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseMixSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState.JourneyStatus
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState.Screen
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState.TicketDetailState
import `in`.redbus.android.common.CloseScreenAction
import com.lorralin.core.uiaction.UpdateActivityStateAction
import com.lorralin.core.base.flywheel.IntentAction
import com.lorralin.core.uiaction.SetUserSignInStatusAction
import `in`.redbus.android.common.actions.ShowToastAction
import `in`.redbus.android.util.AuthUtils
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Side effect that never changes state itself; every outcome is either a dispatched action or a
 * background call. The Store, executor, dispatcher, scheduler and disposable container are handed
 * to BaseMixSideEffect, which supplies dispatch, state, launch and addDisposable.
 */
class VelreNiaActionListenerSideEffect(
    private val journeyRepository: JourneyRepository,
    private val resourceRepository: ResourceRepository,
    private val splitInstallManager: SplitInstallManager,
    @JvmField internal val firebaseCrashlytics: FirebaseCrashlytics,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseMixSideEffect(
    store, threadExecutorService, coroutineDispatcherProvider, schedulerProvider, compositeDisposable
) {

    /**
     * Set to true the first time a vehicleTracking install is started, so that later
     * TicketDetailsLoadedAction events on this instance do not start it again, even if the install
     * fails.
     */
    private var moduleInstallRequested = false

    /**
     * Single-thread scheduler, created only when the first launch animation has to be timed, so
     * screens that never show the animation never create the thread.
     */
    private val scheduledExecutor: Lazy<ScheduledExecutorService> = lazy {
        Executors.newSingleThreadScheduledExecutor()
    }

    /**
     * The user's sign-in status is pushed into the store as soon as the side effect is
     * constructed, before any action is handled.
     */
    init {
        dispatch(SetUserSignInStatusAction(AuthUtils.isUserSignedIn()))
    }

    /**
     * A single when picks the first matching branch, so each action triggers at most one branch.
     * Actions that match no branch are ignored.
     */
    override fun handle(action: Action) {
        action.name()
        when {
            action is UpdateActivityStateAction -> {
                val state = state<VelreNiaScreenState>()
                // True only when itemRules holds an entry with id 26. A null itemRules list counts
                // as false.
                val hasGPSAvailableRule = state.itemRules?.any { item -> item.id == 26 } ?: false
                when (state.activityState) {
                    UpdateActivityStateAction.ActivityState.ON_START -> {
                        // The comparison with false means tracking starts only when the
                        // in-progress flag is explicitly false; a null flag starts nothing.
                        if (hasGPSAvailableRule && state.isVehicleTrackingInProgress == false) {
                            val journeyStatus = state.journeyStatus
                            // With no loaded ticket this return leaves handle entirely, so
                            // tracking cannot start until a ticket is present.
                            val ticket = state.ticketDetailState?.ticket ?: return
                            dispatch(VelreNiaAction.StartVehicleTrackingAction(ticket, journeyStatus))
                        }
                    }
                    // Ticket details are refetched on resume only while the state's
                    // refreshTicketDetailsOnResume flag is set; the web view branches below
                    // dispatch RefreshTicketDetailsOnResumeAction right after opening a page.
                    UpdateActivityStateAction.ActivityState.ON_RESUME -> {
                        if (state.refreshTicketDetailsOnResume) dispatch(VelreNiaAction.RefreshTicketDetailsAction)
                    }
                    UpdateActivityStateAction.ActivityState.ON_STOP -> {
                        if (hasGPSAvailableRule && state.isVehicleTrackingInProgress == true) {
                            dispatch(VelreNiaAction.StopVehicleTrackingAction)
                        }
                    }
                    else -> Unit
                }
            }
            action is IntentAction -> {
                // The launch intent data is read from state rather than from the action. Without
                // it the screen has nothing to show and is closed.
                val velreNiaIntentData = state<VelreNiaScreenState>().velreNiaIntentData

                if (velreNiaIntentData == null) {
                    dispatch(CloseScreenAction)
                } else {
                    // Cancellation wins over upcoming: intent data with both flags true gives
                    // CANCELLED. With neither flag set, the status already in state is kept.
                    val status = when {
                        velreNiaIntentData.isTicketCancelled -> JourneyStatus.CANCELLED
                        velreNiaIntentData.isUpcomingTrip -> JourneyStatus.UPCOMING
                        else -> state<VelreNiaScreenState>().journeyStatus
                    }
                    // The redirection source sent with the ticket request is "mybookings" for
                    // trips opened from My Trips and "payment" for every other entry.
                    val redirectionSource = if (velreNiaIntentData.isFromMyTrips) "mybookings" else "payment"
                    dispatch(
                        VelreNiaAction.GetTicketDetailsAction(
                            velreNiaIntentData.ticketNumber,
                            redirectionSource,
                            velreNiaIntentData.uuid
                        )
                    )
                    dispatch(VelreNiaAction.SetJourneyStatusAction(status))
                    // The animation is shown only for an entry that is neither from My Trips nor
                    // cancelled. It is switched on now and switched off 3 seconds later.
                    if (
                        !velreNiaIntentData.isFromMyTrips &&
                        !velreNiaIntentData.isTicketCancelled
                    ) {
                        dispatch(VelreNiaAction.SetLottieAnimationStatusAction(true))
                        // The delayed Runnable runs on the scheduler's own thread, so that
                        // off-dispatch happens from a background thread.
                        scheduledExecutor.value.schedule(
                            Runnable { dispatch(VelreNiaAction.SetLottieAnimationStatusAction(false)) },
                            3,
                            TimeUnit.SECONDS
                        )
                    }

                    // When the intent carries a previous ticket number, that ticket is deleted
                    // from the local database on the current scheduler, with the subscription kept
                    // in the composite disposable.
                    if (velreNiaIntentData.oldTicketNumber != null)
                        journeyRepository.removeOldTicketFromLocalDb(velreNiaIntentData.oldTicketNumber)
                            .subscribeOn(schedulerProvider.current)
                            .subscribe()
                            .let { disposable -> addDisposable(disposable) }
                }
            }
            action is VelreNiaAction.SetTicketCancellationStatusAction -> {
                // Only a true flag starts the cancellation follow-ups; a false flag does nothing.
                if (action.isTicketCancelled) {
                    dispatch(VelreNiaAction.SetJourneyStatusAction(JourneyStatus.CANCELLED))
                    // Each ticket field is read from the current state and stays null when no
                    // ticket is loaded; nulls are passed on unchanged to the refund and push
                    // actions.
                    val emailId = state<VelreNiaScreenState>().ticketDetailState?.ticket?.emailId
                    val uuid = state<VelreNiaScreenState>().ticketDetailState?.ticket?.uuid
                    val orderUuid = state<VelreNiaScreenState>().ticketDetailState?.ticket?.orderUuid
                    val mobileNo = state<VelreNiaScreenState>().ticketDetailState?.ticket?.mobileNo
                    val ticketNo = state<VelreNiaScreenState>().ticketDetailState?.ticket?.ticketNo
                    dispatch(
                        VelreNiaAction.GetRefundStatusAction(
                            email = emailId,
                            uuid = uuid,
                            orderUuid = orderUuid,
                            mobileNo = mobileNo
                        )
                    )
                    // Scheduled local pushes for the ticket are cancelled with isRescheduled
                    // false, keyed by the ticket's uuid and number.
                    dispatch(
                        action = VelreNiaAction.CancelScheduledLocalPushForTicketAction(
                            ticketUUID = uuid,
                            ticketNo = ticketNo,
                            isRescheduled = false
                        )
                    )
                    // The preference API call is fire-and-forget; its subscription is only kept so
                    // it can be disposed with the rest.
                    journeyRepository.hitPreferenceApi()
                        .subscribeOn(schedulerProvider.current)
                        .subscribe()
                        .let { disposable -> addDisposable(disposable) }
                }
            }
            action is VelreNiaAction.AddonAction.SetAddonsCancellationStatusAction -> {
                if (action.isAddonsCancelled) {
                    // A successful add-on cancellation reloads the whole ticket, but only when the
                    // state already knows a ticket number.
                    state<VelreNiaScreenState>().ticketNumber?.let {
                        dispatch(VelreNiaAction.GetTicketDetailsAction(it))
                    }
                }
            }
            action is VelreNiaAction.UpdateTicketIdAction -> {
                // A null new ticket id skips the reload, but the detail screen is still selected.
                action.newTicketId?.let { dispatch(VelreNiaAction.GetTicketDetailsAction(it)) }
                dispatch(VelreNiaAction.SetCurrentScreenAction(Screen.BUS_TICKET_DETAIL))
            }
            action is VelreNiaAction.SetCurrentScreenAction -> {
                // Selecting the bus ticket detail screen builds that screen's items; selecting any
                // other screen does nothing here.
                if (action.screen == Screen.BUS_TICKET_DETAIL) {
                    dispatch(VelreNiaAction.GetBusTicketDetailScreenItemsAction)
                }
            }

            // Fresh ticket details always rebuild the main item list, and the detail list too when
            // peek on the screen value returns BUS_TICKET_DETAIL.
            action is VelreNiaAction.TicketDetailsLoadedAction -> {
                dispatch(VelreNiaAction.GetVelreNiaScreenItemsAction)
                if (state<VelreNiaScreenState>().screen.peek() == Screen.BUS_TICKET_DETAIL) {
                    dispatch(VelreNiaAction.GetBusTicketDetailScreenItemsAction)
                }
                // Only full ticket data scrolls the list back to the top, 1500 ms later in a
                // coroutine whose exceptions are printed rather than rethrown.
                if (action.ticket is TicketDetailState.FullTicketDetailData) {
                    launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
                        delay(1500)
                        dispatch(VelreNiaAction.SmoothScrollToPositionAction(position = 0))
                    }
                }

                // State is read again here and this snapshot is later handed to the install
                // failure listener.
                val state = state<VelreNiaScreenState>()
                // The install starts only when the loaded ticket has GPS enabled, the
                // vehicleTracking module is not installed yet and no install was requested before.
                if (
                    state.ticketDetailState?.ticket?.isGPSEnabled == true &&
                    !splitInstallManager.installedModules.contains("vehicleTracking") &&
                    !moduleInstallRequested
                ) {
                    // The flag is set before the coroutine starts, so a second load arriving while
                    // the request is being built does not start another install.
                    moduleInstallRequested = true
                    // The install request is built and sent on the IO dispatcher; exceptions
                    // thrown there are printed.
                    launch(
                        coroutineDispatcherProvider.io + CoroutineExceptionHandler { _, throwable ->
                            throwable.printStackTrace()
                        }
                    ) {
                        SplitInstallRequest
                            .newBuilder()
                            .addModule("vehicleTracking")
                            .build()
                            .let {
                                // Failures of the install are reported to
                                // TicketNumberFailureListener, which receives this side effect and
                                // the state snapshot taken above.
                                splitInstallManager
                                    .startInstall(it)
                                    .addOnFailureListener(TicketNumberFailureListener(this@VelreNiaActionListenerSideEffect, state))
                            }
                    }
                }
            }
            // Each of these actions only means some part of the screen data changed, so they all
            // share one response: rebuild the main item list, and the detail list as well when the
            // detail screen is shown.
            action is VelreNiaAction.TicketDetailsRefreshedAction ||
                action is VelreNiaAction.ItemRulesLoadedAction ||
                action is VelreNiaAction.ErrorLoadingTicketDetailsAction ||
                action is VelreNiaAction.PointContainerLoadedAction ||
                action is VelreNiaAction.ChangeWakeUpCallStatusAction ||
                action is VelreNiaAction.ToggleBubbleTrackerAction ||
                action is VelreNiaAction.BoardingPointImagesLoadedAction ||
                action is VelreNiaAction.BusDelayHistoryLoadedAction ||
                action is VelreNiaAction.AmenitiesLoadedAction ||
                action is VelreNiaAction.RestStopsLoadedAction ||
                action is VelreNiaAction.UpdateRestStopFeedbackAction ||
                action is VelreNiaAction.ClearRestStopFeedbackAction ||
                action is VelreNiaAction.ChangeRtrTimerStatusAction ||
                action is VelreNiaAction.ReturnTicketOfferLoadedAction ||
                action is VelreNiaAction.WakeUpItemDataLoadedAction ||
                action is VelreNiaAction.BusFeaturesMetaLoadedAction ||
                action is VelreNiaAction.AddonAction.UpdatePostFunnelAddonAction.AddPostFunnelAddonAction ||
                action is VelreNiaAction.AddonAction.UpdatePostFunnelAddonAction.RemovePostFunnelAddonAction ||
                action is VelreNiaAction.AddonAction.UpdateAddonInsuranceAction.AddonInsuranceAddedAction ||
                action is VelreNiaAction.AddonAction.UpdateAddonInsuranceAction.AddonInsuranceRemovedAction ||
                action is VelreNiaAction.AddonAction.RemoveAddonFromFareBreakupAction ||
                action is VelreNiaAction.AddonAction.PostFunnelAddonsLoadedAction ||
                action is VelreNiaAction.TicketCancellableStatusLoadedAction ||
                action is VelreNiaAction.CancelPolicyForTicketLoadedAction ||
                action is VelreNiaAction.AllianceOfferTilesLoadedAction ||
                action is VelreNiaAction.ScratchCardDataLoadedAction ||
                action is VelreNiaAction.FlexiCardAction.ShowChangeNoLayoutAction ||
                action is VelreNiaAction.FlexiCardAction.UpdateUserContactNumberAction ||
                action is VelreNiaAction.FlexiCardAction.RequestRescheduleStatusUpdateAction ||
                action is VelreNiaAction.FlexiCardAction.ShowFeedbackInputScreenAction ||
                action is VelreNiaAction.TripRateCheckStateChangeAction ||
                action is VelreNiaAction.RefundStatusLoadedAction ||
                action is VelreNiaAction.CancelReschedulePolicyAction ||
                action is VelreNiaAction.RedTvAction.UpdateRedTvContentStateAction ||
                action is VelreNiaAction.StudentValidationAction.UpdateStudentValidationStatusAction ||
                action is VelreNiaAction.TTDCrossSellAction.UpdateTTDCrossSellDataAction -> {
                if (action is VelreNiaAction.VelreNiaGoogleWalletAction.UpdateGoogleWalletAvailabilityAction) return
                dispatch(VelreNiaAction.GetVelreNiaScreenItemsAction)
                if (state<VelreNiaScreenState>().screen.peek() == Screen.BUS_TICKET_DETAIL) {
                    dispatch(VelreNiaAction.GetBusTicketDetailScreenItemsAction)
                }
            }
            // The main list is rebuilt to show the calendar change, then a toast confirms it.
            action is VelreNiaAction.JourneyAddedToCalendarAction -> {
                dispatch(VelreNiaAction.GetVelreNiaScreenItemsAction)
                dispatch(
                    ShowToastAction(
                        resourceRepository.getString(R.string.journey_added_to_your_calendar)
                    )
                )
            }
            // The student validation page opens in the web view at the URL the action carries,
            // with the verification title and an exit URL of "studentValidation/exit".
            action is VelreNiaAction.StudentValidationAction.OpenStudentValidationScreen -> {
                val url = action.url
                val title = resourceRepository.getString(R.string.verification)
                dispatch(
                    VelreNiaAction.OpenWebViewV2ScreenAction(
                        url = url,
                        title = title,
                        exitUrl = "studentValidation/exit"
                    )
                )
                dispatch(VelreNiaAction.RefreshTicketDetailsOnResumeAction)
            }
            action is VelreNiaAction.BpFeedbackAction.OpenBpFeedbackScreenAction -> {
                // Opening boarding point feedback needs the ticket uuid for the page URL; with no
                // uuid an IllegalStateException is thrown.
                val uuid = state<VelreNiaScreenState>().ticketDetailState?.ticket?.uuid
                    ?: throw IllegalStateException("Required value was null.")
                val url = "https://m.travel-portal.example/bpFeedback?uuid=$uuid&channel=app"
                val title = resourceRepository.getString(R.string.boarding_point_feedback)
                dispatch(
                    VelreNiaAction.OpenWebViewV2ScreenAction(
                        url = url,
                        title = title,
                        exitUrl = "isSubmitted",
                    )
                )
                dispatch(VelreNiaAction.RefreshTicketDetailsOnResumeAction)
            }
            // Boarding point feedback state, call and navigation feedback loading, and the CTA
            // feedback question response each only ask for the point container to be fetched
            // again.
            action is VelreNiaAction.BpFeedbackAction.BpFeedBackStateLoadedAction -> {
                dispatch(VelreNiaAction.GetPointContainerAction)
            }
            action is VelreNiaAction.CTAFeedBackAction.CallFeedBackLoadingAction -> {
                dispatch(VelreNiaAction.GetPointContainerAction)
            }
            action is VelreNiaAction.CTAFeedBackAction.NavigationFeedBackLoadingAction -> {
                dispatch(VelreNiaAction.GetPointContainerAction)
            }
            action is VelreNiaAction.GetQuestionForCTAFeedBackAction.GetCTAFeedBackQuestionResponseAction -> {
                dispatch(VelreNiaAction.GetPointContainerAction)
            }
            else -> Unit
        }
    }
}
