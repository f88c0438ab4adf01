/*
 * Reacts to three ticket actions by dispatching follow-up actions that load or clear the data the
 * ticket screen needs. When ticket details load, it first picks the current screen and asks for
 * the point container. For full ticket data it then dispatches requests chosen by the journey
 * status, by the ticket's addons and by each item rule id. Every decision reads the shared
 * `VelreNiaScreenState` through `state()` at the moment of the check, and all work goes out
 * through `dispatch`. A refresh re-runs only two item-rule cases, and a load error can show a
 * toast.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import androidx.lifecycle.MutableLiveData

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.SchedulerProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseMixSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.VelreNiaViewModelHelper
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.common.actions.ShowToastAction
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.kotlinExtensionFunctions.defaultPost

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Side effect wired to a `Store` through `BaseMixSideEffect`, which receives the executors,
 * schedulers and disposable container it uses. `rtrDelayInMilliseconds` sets the length of the
 * countdown for item rule 8. `isPilgrimagePackageEnabled` gates the pilgrimage home screen. The
 * injected `featureConfig` is read only for item rule 68; the other flag checks read
 * `MemCache.getFeatureConfig()` at call time.
 */
class TicketDetailsLoadedSideEffect(
    journeyRepository: JourneyRepository,
    resourceRepository: ResourceRepository,
    isGeoFencingEnabled: Boolean,
    store: Store<*>,
    private val rtrDelayInMilliseconds: Long,
    private val isPilgrimagePackageEnabled: Boolean,
    private val featureConfig: FeatureConfig,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseMixSideEffect(
    store,
    threadExecutorService,
    coroutineDispatcherProvider,
    schedulerProvider,
    compositeDisposable
) {
    /**
     * Kept as a field because `handle` needs it for the addon text and the error toast string.
     */
    private val resourceRepository = resourceRepository
    private val logTag = "TicketDetailsLoadedSE"
    /**
     * Handles one action per call and ignores any action type not matched below. It keeps no state
     * of its own apart from the countdown subscription that item rule 8 registers.
     */
    override fun handle(action: Action) {
        val resources = resourceRepository
        when (action) {
            is VelreNiaAction.TicketDetailsLoadedAction -> {
                // The payload comes from the action, but the block below runs only when the screen
                // state already holds a ticket. If `ticketDetailState` or its ticket is null,
                // nothing is dispatched at all, the snackbar ad included.
                val data = action.ticket
                (state() as VelreNiaScreenState).ticketDetailState
                    ?.ticket?.let { ticketDetailsPoko ->
                        if (isPilgrimagePackageEnabled && ticketDetailsPoko.packageInfo != null && ticketDetailsPoko.packageInfo!!.id > 0 && ticketDetailsPoko.itineraryData != null && (state() as VelreNiaScreenState).screen.peek() != VelreNiaScreenState.Screen.PILGRIMAGE_HOME)
                            dispatch(VelreNiaAction.SetCurrentScreenAction(VelreNiaScreenState.Screen.PILGRIMAGE_HOME))
                        else if ((state() as VelreNiaScreenState).screen.peek() == null)
                            dispatch(VelreNiaAction.SetCurrentScreenAction(VelreNiaScreenState.Screen.BUS_HOME))

                        // Dispatched on every load that reaches this point, whatever type the
                        // payload has.
                        dispatch(VelreNiaAction.GetPointContainerAction)
                        // All ticket-specific loading below needs the full detail payload; any
                        // other payload type skips straight to the snackbar check.
                        if (data is VelreNiaScreenState.TicketDetailState.FullTicketDetailData) {
                            // The `!!` makes a full payload without a ticket throw here, before
                            // any request in this block is dispatched.
                            val ticket = data.ticket!!
                            // The comparison with false also skips this block when
                            // velreNiaIntentData is null, not only when the screen came from My
                            // Trips.
                            if ((state() as VelreNiaScreenState).velreNiaIntentData?.isFromMyTrips == false) {

                                // get NPS link status
                                if ((state() as VelreNiaScreenState).isNpsStatusRequired && !((MemCache.getFeatureConfig().isShowRdAsPromo && ticket.discount > 0) && (state() as VelreNiaScreenState).velreNiaIntentData?.isTicketCancelled == false && (state() as VelreNiaScreenState).velreNiaIntentData?.isFromMyTrips == false))
                                    // Inside this block `isFromMyTrips` is already false, so the
                                    // last clause of the condition always holds here. The NPS
                                    // request is skipped only when the promo flag is set, the
                                    // discount is above 0, and the ticket is not marked as
                                    // cancelled. For example, a discount of 50 with the promo flag
                                    // on skips it, while a discount of 0 still sends it.
                                    dispatch(VelreNiaAction.GetNpsLinkStatus(ticket.uuid))
                                // For a rescheduled ticket, cancels the local pushes scheduled for
                                // the ticket it replaced. That is why the UUID is
                                // `reschedulingFor` and the ticket number comes from looking that
                                // UUID up in `App`.
                                if (ticket.isRescheduled && !ticket.reschedulingFor.isNullOrEmpty())
                                    dispatch(
                                        VelreNiaAction.CancelScheduledLocalPushForTicketAction(
                                            ticketUUID = ticket.reschedulingFor,
                                            ticketNo = App.getInstance().getLatestRescheduledTinFromUUID(ticket.reschedulingFor),
                                            isRescheduled = true
                                        )
                                    )
                                // Rest stop locations are requested only in this intent branch.
                                // The separate rest-stops request for item rule 13 runs regardless
                                // of intent data.
                                dispatch(
                                    VelreNiaAction.GetRestStopLocationsAction(
                                        ticket
                                    )
                                )
                            }
                            // Read once and reused by the item-rule cases below, so a status
                            // change dispatched during this pass is not seen by them.
                            val journeyStatus = (state() as VelreNiaScreenState).journeyStatus
                            when (journeyStatus) {
                                // No status-specific request for a trip in progress. Item rules 5,
                                // 12, 13 and 26 still receive this status further down.
                                VelreNiaScreenState.JourneyStatus.IN_JOURNEY -> {
                                    //in journey
                                }
                                // Bus arrival delay history is asked for only on GPS-enabled
                                // tickets. The cancellable check and the cancel policy are
                                // requested for every upcoming ticket.
                                VelreNiaScreenState.JourneyStatus.UPCOMING -> {
                                    //upcoming
                                    if (ticket.isGPSEnabled)
                                        dispatch(
                                            VelreNiaAction.GetBusArrivalDelayHistoryAction(
                                                operatorId = ticket.operatorId,
                                                serviceId = ticket.serviceId,
                                                rbBpId = ticket.bPDetails.id
                                            )
                                        )

                                    dispatch(
                                        VelreNiaAction.CheckIfTicketIsCancellableAction(
                                            tin = ticket.ticketNo,
                                            uuid = ticket.uuid,
                                            email = ticket.emailId,
                                            mobileNo = ticket.mobileNo
                                        )
                                    )
                                    dispatch(
                                        VelreNiaAction.GetCancelPolicyForTicketAction(
                                            itemUuid = ticket.uuid
                                        )
                                    )
                                }
                                // A cancelled ticket has its own scheduled local pushes cancelled,
                                // keyed by its own UUID and ticket number with `isRescheduled`
                                // false.
                                VelreNiaScreenState.JourneyStatus.CANCELLED -> {
                                    //cancelled
                                    dispatch(
                                        VelreNiaAction.CancelScheduledLocalPushForTicketAction(
                                            ticketUUID = ticket.uuid,
                                            ticketNo = ticket.ticketNo,
                                            isRescheduled = false
                                        )
                                    )
                                }
                                // A completed trip is checked for cancellability only when the
                                // payload carries a travel protection plan; otherwise nothing is
                                // sent for this status.
                                VelreNiaScreenState.JourneyStatus.COMPLETED -> {
                                    //ended
                                    if (data.ticketData.travelProtectionPlan != null) {
                                        dispatch(
                                            VelreNiaAction.CheckIfTicketIsCancellableAction(
                                                tin = ticket.ticketNo,
                                                uuid = ticket.uuid,
                                                email = ticket.emailId,
                                                mobileNo = ticket.mobileNo
                                            )
                                        )
                                    }
                                }
                                else -> {
                                }
                            }
                            //addons
                            val canCommunicateWithAddonsLob =
                                !ticket.addons.isNullOrEmpty()
                            // Computed from `addonIds`, but not used in any of the checks below.
                            val hasExistingAddons =
                                !ticket.addonIds.isNullOrEmpty()
                            // An addon state is built only when the ticket's addon list is
                            // non-empty. Its display text is derived from that list by
                            // `VelreNiaViewModelHelper.getAddonsText` using the resource
                            // repository.
                            val existingAddonsState =
                                if (canCommunicateWithAddonsLob) VelreNiaScreenState.AddonState.ExistingAddonState(
                                    addonOrderDetailResponse = ticket.addons,
                                    addonIds = ticket.addonIds,
                                    addonsText = VelreNiaViewModelHelper.getAddonsText(
                                        ticket.addons,
                                        resources
                                    )
                                ) else null
                            // Publishes the built addon state first, then asks for a fresh fetch
                            // only when that state reports it is still loading.
                            existingAddonsState?.let {
                                dispatch(
                                    VelreNiaAction.AddonAction.ExistingFunnelAddonsLoadedAction(
                                        it
                                    )
                                )
                                if (it.loading) {
                                    dispatch(
                                        VelreNiaAction.AddonAction.GetExistingFunnelAddonsAction(
                                            ticket.uuid
                                        )
                                    )
                                }
                            } ?: run {
                                // With no addons on this ticket, any addon state left in the
                                // screen state is cleared by loading null. When the state has
                                // none, no clearing action is sent.
                                if ((state() as VelreNiaScreenState).addonState != null)
                                    dispatch(
                                        VelreNiaAction.AddonAction.ExistingFunnelAddonsLoadedAction(
                                            null
                                        )
                                    )

                            }
                            // each item rule id tells which card needs its data loaded
                            val itemRules = data.itemRules
                            // Rules are handled in list order, and each matching id dispatches its
                            // own request. A duplicate id dispatches again, which for rule 8
                            // starts a second countdown.
                            itemRules.forEach {
                                when (it.id) {
                                    // Feedback state is requested only while the trip is upcoming
                                    // or in progress; for other statuses this rule is a no-op.
                                    5 -> {
                                        if (journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING || journeyStatus == VelreNiaScreenState.JourneyStatus.IN_JOURNEY)
                                            dispatch(
                                                VelreNiaAction.BpFeedbackAction.GetBpFeedbackStateAction(
                                                    ticket,
                                                    journeyStatus
                                                )
                                            )
                                    }
                                    7 -> {
                                        dispatch(
                                            VelreNiaAction.GetBoardingPointImagesAction(
                                                ticket.uuid
                                            )
                                        )
                                    }
                                    // The countdown runs only when a return offer exists and has
                                    // not been applied yet.
                                    8 -> {
                                        if (ticket.returnOfferDetail != null && !ticket.isReturnOfferApplied) {
                                            var timeInSecs: Long
                                            // This value is replaced on the next statement, so the
                                            // countdown always works in whole seconds. For
                                            // example, 90000 ms becomes 90, and anything under
                                            // 1000 ms becomes 0.
                                            timeInSecs = rtrDelayInMilliseconds
                                            timeInSecs =
                                                TimeUnit.MILLISECONDS.toSeconds(rtrDelayInMilliseconds)
                                            // The LiveData is seeded with the full count through
                                            // `defaultPost` and handed to the state before the
                                            // ticker starts, so the UI has a value from the start.
                                            val timerValue =
                                                MutableLiveData<Long>().defaultPost(timeInSecs)
                                            dispatch(VelreNiaAction.SetRtrCountDownTimerAction(timerValue))
                                            // The ticker emits 0, 1, 2… once a second starting at
                                            // once, stops after `timeInSecs` items, and maps each
                                            // item to the seconds left. With 90 it posts 90, 89 …
                                            // 1, so 0 is never posted by the ticker, and a count
                                            // of 0 posts nothing. `postValue` is used because
                                            // values arrive on the computation scheduler. The
                                            // subscription is registered through `addDisposable`.
                                            addDisposable(
                                                Observable.interval(
                                                    0L,
                                                    1L,
                                                    TimeUnit.SECONDS,
                                                    schedulerProvider.computation
                                                )
                                                    .take(timeInSecs)
                                                    .map { aLong -> timeInSecs - aLong }
                                                    .subscribe { count ->
                                                        timerValue.postValue(
                                                            (count)
                                                        )
                                                    }
                                            )
                                        }
                                    }
                                    // Sends the ticket's own amenities together with the journey
                                    // status read above.
                                    12 -> {
                                        dispatch(
                                            VelreNiaAction.GetAmenitiesAction(
                                                uuid = ticket.uuid,
                                                amenities = ticket.amenities,
                                                journeyStatus = journeyStatus
                                            )
                                        )
                                    }
                                    13 -> {
                                        dispatch(VelreNiaAction.GetRestStopsAction(ticket, journeyStatus))
                                    }
                                    // Post-funnel addons are requested separately from the
                                    // existing-addon handling above, using the whole ticket.
                                    15 -> {
                                        dispatch(
                                            VelreNiaAction.AddonAction.GetPostFunnelAddonsAction(
                                                ticket = ticket
                                            )
                                        )
                                    }
                                    // The trailing `true` is passed as it stands to
                                    // `GetRefundStatusAction`.
                                    17 -> {
                                        dispatch(
                                            VelreNiaAction.GetRefundStatusAction(
                                                ticket.emailId,
                                                ticket.uuid,
                                                ticket.orderUuid,
                                                ticket.mobileNo,
                                                true
                                            )
                                        )
                                    }
                                    // Skipped when the ticket has no operator features; the
                                    // temperature is passed along even when it is null.
                                    23 -> {
                                        ticket.operatorFeatures?.let {
                                            dispatch(
                                                VelreNiaAction.GetBusFeaturesMetaAction(
                                                    uuid = ticket.uuid,
                                                    operatorFeatures = it,
                                                    temperature = ticket.temperature
                                                )
                                            )
                                        }

                                    }
                                    26 -> {
                                        dispatch(VelreNiaAction.StartVehicleTrackingAction(ticket, journeyStatus))
                                    }
                                    // Nothing is dispatched when the ticket has no flexi
                                    // reschedule data.
                                    40 -> {
                                        val flexi = ticket.flexiReschedule
                                        if (flexi != null) {
                                            // A request id stored for this ticket number is
                                            // reused, and `callPatchCalled` is then true. A stored
                                            // 0 counts as none, so the current time in
                                            // milliseconds is used and `callPatchCalled` is false.
                                            // `isFromMyTrips` defaults to false when the intent
                                            // data is null.
                                            val item = VelreNiaItemState.VelreNiaFlexiCardItemState(
                                                rescWindow = flexi.rescWindow,
                                                rescFromTime = flexi.rescFromTime,
                                                rescFromDate = flexi.rescFromDate,
                                                rescToTime = flexi.rescToTime,
                                                rescToDate = flexi.rescToDate,
                                                rescUpto = flexi.rescUpto,
                                                retry_limit = flexi.retryLimit,
                                                opContact = flexi.OpContact,
                                                mobileNumber = ticket.mobileNo,
                                                phoneCodeList = App.getPhoneCodeList(),
                                                defaultCountryPhoneCode = App.getDefaultCountryPhoneCode(),
                                                requestId = if (MemCache.getCallPatchRequestId(
                                                        ticket.ticketNo
                                                    ) != 0L
                                                ) MemCache.getCallPatchRequestId(ticket.ticketNo)
                                                else System.currentTimeMillis(),
                                                callPatchCalled = MemCache.getCallPatchRequestId(
                                                    ticket.ticketNo
                                                ) != 0L,
                                                isFromMyTrips = (state() as VelreNiaScreenState).velreNiaIntentData?.isFromMyTrips
                                                    ?: false
                                            )
                                            // Stores the id back, so the next load of the same
                                            // ticket number finds a non-zero id and reports
                                            // `callPatchCalled` true. A null `requestId` is stored
                                            // as 0, which the next load treats as no id.
                                            MemCache.setCallPatchRequestId(
                                                ticket.ticketNo,
                                                item.requestId ?: 0L
                                            )
                                            dispatch(
                                                VelreNiaAction.FlexiCardAction.FlexiItemStateLoadedAction(
                                                    itemState = item
                                                )
                                            )
                                        }
                                    }
                                    42 -> {

                                        // The scratch card flag is read from `MemCache` when this
                                        // rule is handled, not from the injected config.
                                        if (MemCache.getFeatureConfig().isScratchCardEnabled) {
                                            dispatch(VelreNiaAction.GetScratchCardDetail)
                                        }
                                    }
                                    57 -> {
                                        dispatch(VelreNiaAction.GetAllianceOfferTilesAction)
                                    }
                                    68 -> {
                                        // Unlike the other flag checks, this one reads the
                                        // injected `featureConfig`. The bus type id is always sent
                                        // as null.
                                        if (featureConfig.isRedTvEnabled) {
                                            dispatch(
                                                VelreNiaAction.RedTvAction.GetContentAction(
                                                    sourceId = ticket.sourceId,
                                                    destinationId = ticket.destinationId,
                                                    operatorId = ticket.operatorId,
                                                    busTypeId = null
                                                )
                                            )
                                        }

                                    }
                                    // Same request as rule 71 in the refresh branch, so a refresh
                                    // validates again.
                                    71 -> {
                                        dispatch(VelreNiaAction.StudentValidationAction.ValidateStudentAction)
                                    }
                                    75 -> {
                                        dispatch(VelreNiaAction.TTDCrossSellAction.GetTTDCrossSellDataAction(destinationId = ticket.destinationId))
                                    }
                                    // Keyed by the terminal ticket number rather than the UUID.
                                    81 -> {
                                        dispatch(
                                            VelreNiaAction.VelreNiaBoardingPassAction.GetVelreNiaBoardingPassAction(
                                                ticket.terminalTicketNumber
                                            )
                                        )
                                    }
                                    else -> {
                                    }
                                }
                            }

                            // Skipped when the drop date-time is null. Otherwise the trip rate
                            // check is dispatched only when that time is more than 15 minutes ago,
                            // the intent data marks the ticket as not cancelled, and the trip
                            // feedback flag is on. Null intent data fails the `== false` check, so
                            // nothing is sent.
                            ticket.dPDetails.dateTimeValue?.let {
                                if (isPast(it) && (state() as VelreNiaScreenState).velreNiaIntentData?.isTicketCancelled == false && MemCache.getFeatureConfig().isVelreNiaTripFeedbackEnabled) {
                                    //Check if trip feedback has been shown to user
                                    dispatch(VelreNiaAction.GetTripRateCheckAction(ticket.uuid))

                                }
                            }
                        }
                        // Read from the `BookingDataStore` singleton rather than the screen state,
                        // and reached for any payload type once the state has a ticket.
                        val snackBarAd =
                            BookingDataStore.getInstance().garvevoCohortResponse?.activeAdds?.velreNia?.snackbarAd
                        // Shown only when the ad value is non-empty and the intent data marks the
                        // ticket as not cancelled; null intent data suppresses it.
                        if (!snackBarAd.isNullOrEmpty() && (state() as VelreNiaScreenState).velreNiaIntentData?.isTicketCancelled == false) {
                            dispatch(VelreNiaAction.ShowSnackBarAd)
                        }
                    }
            }
            is VelreNiaAction.TicketDetailsRefreshedAction -> {
                // Replays only item rules 5 and 71 from the refreshed ticket's `itemsRules`, so
                // the other per-card loads are not repeated. Nothing happens when the ticket or
                // its rules are null. Rule 5 keeps the same upcoming-or-in-progress check as on
                // first load.
                action.ticket.ticket?.let { ticket ->
                    ticket.itemsRules?.let {
                        // Read once before the loop, from the screen state at refresh time.
                        val journeyStatus = (state() as VelreNiaScreenState).journeyStatus
                        it.forEach {
                            when (it.id) {
                                5 -> {
                                    if (journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING || journeyStatus == VelreNiaScreenState.JourneyStatus.IN_JOURNEY)
                                        dispatch(
                                            VelreNiaAction.BpFeedbackAction.GetBpFeedbackStateAction(
                                                ticket,
                                                journeyStatus
                                            )
                                        )
                                }
                                71 -> {
                                    dispatch(VelreNiaAction.StudentValidationAction.ValidateStudentAction)
                                }
                                else -> {

                                }
                            }
                        }
                    }
                }
            }
            is VelreNiaAction.ErrorLoadingTicketDetailsAction -> {
                // Only I/O failures are shown to the user, as the internet-connection toast. Any
                // other exception type is ignored here.
                if (action.exception is IOException) {
                    val message =
                        resources.getString(R.string.please_check_your_internet_connection)
                    dispatch(ShowToastAction(message))
                }
            }
        }
    }

    /**
     * Returns true only when the given time lies more than 15 minutes before now. For example, a
     * time parsed as 20 minutes ago gives true, and one parsed as 10 minutes ago gives false. Any
     * failure, such as text that matches neither pattern, returns false, so the trip-feedback
     * check is skipped rather than failing `handle`.
     */
    fun isPast(boardingTime: String): Boolean {
        try {

            // The pattern is chosen by whether the text contains a slash: month/day/year with a
            // space before the time, or year-month-day with a literal T before the time.
            val dateFormat: String = if (boardingTime.contains("/")) {
                "MM/dd/yyyy HH:mm:ss"
            } else {
                "yyyy-MM-dd'T'HH:mm:ss"
            }
            // `SimpleDateFormat` is built without a locale or time zone, so the text is read in
            // the device's default time zone.
            val date = SimpleDateFormat(dateFormat).parse(boardingTime) as Date
            val current = System.currentTimeMillis()
            // 15 × 60 × 1000 = 900000 ms is taken off the current time, so the parsed time must be
            // earlier than that point for the method to return true.
            val diff = current - 15 * 60 * 1000
            return diff > date.time
        } catch (npe: Exception) {
            return false
        }
    }

}
