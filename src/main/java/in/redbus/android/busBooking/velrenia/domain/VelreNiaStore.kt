/*
 * Keeps the trip screen's state as immutable VelreNiaScreenState values. Every action goes through
 * reduceScreen first, and its result then passes through the add-on reducer and then the question
 * reducer, so both of them see the screen-level change made by the same action. IntentAction seeds
 * the ticket number and intent data once; later actions such as ticket id updates replace the
 * ticket number. Ticket loads, cancellable status and cancel policy responses are delegated to the
 * private helpers below. The screen back stack and the other nested states are rebuilt as copies
 * rather than changed in place.
 */
package `in`.redbus.android.busBooking.velrenia.domain

import com.alrovex.flywheel.Action
import com.lorralin.core.base.flywheel.IntentAction
import `in`.redbus.android.R
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.VelreNiaViewModelHelper
import `in`.redbus.android.busBooking.velrenia.domain.reducers.VelreNiaAddonsReducer
import `in`.redbus.android.busBooking.velrenia.domain.reducers.VelreNiaQuesReducer
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetPointContainerSideEffect
import `in`.redbus.android.busBooking.velrenia.entities.CancellationPolicyForTicketData
import `in`.redbus.android.busBooking.velrenia.entities.RefundData
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaIntentData
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState.JourneyStatus
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState.TicketDetailState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaTicketDetailScreenState
import `in`.redbus.android.busBooking.velrenia.entities.WakeUpItemData
import `in`.redbus.android.cancellation.entities.CancelException
import `in`.redbus.android.common.actions.OnBackPressedAction
import java.util.ArrayDeque

/**
 * The trip screen's store: reduces every action into a new VelreNiaScreenState, then hands the
 * result to the add-on and CTA question reducers.
 */
class VelreNiaStore : Store<VelreNiaScreenState>(VelreNiaScreenState()) {

    /**
     * VelreNiaAddonsReducer runs before VelreNiaQuesReducer, so swapping the two calls changes
     * which reducer sees the other's output.
     */
    override fun reduce(action: Action, currentState: VelreNiaScreenState): VelreNiaScreenState {
        val state = reduceScreen(action, currentState)
        return VelreNiaQuesReducer.reduce(action, VelreNiaAddonsReducer.reduce(action, state))
    }

    /**
     * Each branch returns a copy of the state, and an unmatched action returns the same instance.
     * SetCurrentScreenAction copies the deque and pushes only when the head differs, so a repeated
     * action does not stack the same screen twice. A back press removes the head of a copy; on an
     * empty deque pollFirst returns null and nothing is thrown. UpdateTicketIdAction keeps the old
     * ticket number when the new id is null. SetTicketCancellationStatusAction only moves the
     * journey to CANCELLED and never back. The wake-up and flexi-card updates use ?.copy, so they
     * leave the field null when nothing was loaded yet.
     */
    private fun reduceScreen(action: Action, state: VelreNiaScreenState): VelreNiaScreenState = when (action) {
        is IntentAction -> {
            // When getIntentData returns null, the copy below also sets ticketNumber to null and
            // drops any earlier value.
            val intentData = getIntentData(action)
            state.copy(velreNiaIntentData = intentData, ticketNumber = intentData?.ticketNumber)
        }
        is VelreNiaAction.LoadingTicketDetailsAction -> state.copy(loading = true, exception = null)
        is VelreNiaAction.RetryLoadingTicketDetailsAction -> state.copy(loading = true, exception = null)
        is VelreNiaAction.TicketDetailsLoadedAction -> reduceTicketDetail(action.ticket, state)
            .copy(isNpsStatusRequired = action.isNpsStatusRequired)
        is VelreNiaAction.TicketDetailsRefreshedAction -> reduceTicketDetail(action.ticket, state)
            .copy(refreshTicketDetailsOnResume = false)
        is VelreNiaAction.ErrorLoadingTicketDetailsAction -> state.copy(loading = false, exception = action.exception)
        is VelreNiaAction.RefreshTicketDetailsOnResumeAction -> state.copy(refreshTicketDetailsOnResume = true)
        is VelreNiaAction.ItemRulesLoadedAction -> state.copy(itemRules = action.itemRules)
        is VelreNiaAction.VelreNiaScreenItemsLoadedAction -> state.copy(
            items = action.items,
            ticketDetailScreenState = (state.ticketDetailScreenState ?: VelreNiaTicketDetailScreenState()).copy(
                headerActionItemState = action.items.filterIsInstance<VelreNiaItemState.HeaderActionItemState>().firstOrNull()
            )
        )
        is VelreNiaAction.TicketDetailScreenItemsLoadedAction -> state.copy(
            ticketDetailScreenState = (state.ticketDetailScreenState ?: VelreNiaTicketDetailScreenState()).copy(
                loading = false,
                items = action.items,
                downloadTicketItemState = action.items.values
                    .filterIsInstance<VelreNiaItemState.VelreNiaDownloadTicketItemState>().firstOrNull()
            )
        )
        is VelreNiaAction.TicketCancellableStatusLoadedAction -> reduceCancellable(action, state)
        is VelreNiaAction.CancelPolicyForTicketLoadedAction -> reduceCancelPolicy(action, state)
        is VelreNiaAction.CancelReschedulePolicyAction.GetCancelReschedulePolicyAction ->
            state.copy(cancellationPolicyRescheduleState = VelreNiaScreenState.CancellationPolicyRescheduleState(loading = true))
        is VelreNiaAction.CancelReschedulePolicyAction.CancelReschedulePolicyLoadedAction ->
            state.copy(
                cancellationPolicyRescheduleState = VelreNiaScreenState.CancellationPolicyRescheduleState(
                    loading = false,
                    cancelReschedulePolicy = action.cancelPolicyV2
                )
            )
        is VelreNiaAction.UpdateTicketIdAction -> state.copy(
            ticketNumber = action.newTicketId ?: state.ticketNumber,
            refundData = RefundData(
                tin = action.currentTicketId,
                uuId = action.currentUuId,
                orderId = action.currentOrderId,
                orderUuid = action.currentOrderUuid,
                cancelledPassengers = action.cancelledPassengers?.toMutableMap(),
                refundAmount = action.refundAmount,
                cancelledDate = "",
                refundDateTime = null,
                travelProtectRefundText = action.travelProtectRefundText,
                travelProtectClaimLink = action.travelProtectClaimLink,
                coverGeniusRefundText = action.coverGeniusRefundText,
                coverGeniusClaimLink = action.coverGeniusClaimLink,
                refundStatusMessage = action.refundStatusMessage,
                isRefundAmountAvailable = action.isRefundAmountAvailable,
                isQuickRefundUiEnabled = action.isQuickRefundUiEnabled,
                refundMode = action.refundMode,
                timeTakenForRefundCredit = action.timeTakenForRefundCredit,
                arn = action.arn,
                showViewRefundButton = true
            )
        )
        is VelreNiaAction.RefundStatusLoadedAction -> state.copy(refundData = action.refundData)
        is VelreNiaAction.AllianceOfferTilesLoadedAction -> state.copy(allianceOfferData = action.allianceOfferResponse)
        is VelreNiaAction.AmenitiesLoadedAction -> state.copy(
            amenities = action.amenities.filterNotNull(),
            showAmenityFeedbackButton = action.showAmenityFeedbackButton
        )
        is VelreNiaAction.BoardingPointImagesLoadedAction -> state.copy(boardingPointImagesPoko = action.bpImages)
        is VelreNiaAction.BpFeedbackAction.BpFeedBackStateLoadedAction ->
            state.copy(feedbackState = state.feedbackState.copy(showBpFeedbackCta = action.showBpFeedbackCta))
        is VelreNiaAction.BusDelayHistoryLoadedAction -> state.copy(busDelayHistory = action.busDelayHistory)
        is VelreNiaAction.BusFeaturesMetaLoadedAction -> state.copy(velreNiaSafetyPlusItemState = action.velreNiaSafetyPlusItemState)
        is VelreNiaAction.ChangeRtrTimerStatusAction -> state.copy(isRtrFlowTimerRunning = action.isRtrFlowTimerRunning)
        is VelreNiaAction.WakeUpItemDataLoadedAction -> state.copy(wakeUpItemData = action.wakeUpItemData)
        is VelreNiaAction.ChangeWakeUpCallStatusAction ->
            state.copy(wakeUpItemData = state.wakeUpItemData?.copy(isWakeUpCallEnabled = action.isWakeUpCallEnabled))
        is VelreNiaAction.RestStopsLoadedAction -> state.copy(restStops = action.restStops)
        is VelreNiaAction.UpdateRestStopFeedbackAction -> state.copy(
            restStopForFeedback = action.restStopForFeedback.first?.let {
                // The Triple is rebuilt only when its first item is non-null. A feedback pair with
                // a null first item clears restStopForFeedback, as ClearRestStopFeedbackAction
                // does.
                Triple(it, action.restStopForFeedback.second, action.restStopForFeedback.third)
            }
        )
        is VelreNiaAction.ClearRestStopFeedbackAction -> state.copy(restStopForFeedback = null)
        is VelreNiaAction.ReturnTicketOfferLoadedAction -> state.copy(returnOffer = action.returnOffer)
        is VelreNiaAction.ScratchCardDataLoadedAction -> state.copy(velreNiaScratchCardItemState = action.velreNiaScratchCardItemState)
        is VelreNiaAction.SetCurrentScreenAction -> state.copy(
            screen = ArrayDeque(state.screen).apply { if (peek() != action.screen) push(action.screen) }
        )
        is OnBackPressedAction -> state.copy(screen = ArrayDeque(state.screen).apply { pollFirst() })
        is VelreNiaAction.SetRtrCountDownTimerAction -> state.copy(rtrCountdown = action.rtrCountdown)
        is VelreNiaAction.SetScreenTitleAction -> state.copy(screenTitle = action.title)
        is VelreNiaAction.SetLottieAnimationStatusAction -> state.copy(showLottie = action.showLottie)
        is VelreNiaAction.SetTicketCancellationStatusAction ->
            if (action.isTicketCancelled) state.copy(journeyStatus = JourneyStatus.CANCELLED) else state
        is VelreNiaAction.SetJourneyStatusAction -> state.copy(journeyStatus = action.journeyStatus)
        is VelreNiaAction.UpdatePromoAnimationShownAction -> state.copy(isPromoAnimationShown = action.isShown)
        is VelreNiaAction.PackageCancellationPolicyLoadedAction ->
            state.copy(packageCancellationPoliciesPoko = action.packageCancellationPolicies)
        is VelreNiaAction.PointContainerLoadedAction -> state.copy(
            journeyStatus = action.pointContainer.journeyStatus,
            velreNiaBpDpItemState = action.pointContainer.velreNiaBpDpItemState
        )
        is VelreNiaAction.StartVehicleTrackingAction -> state.copy(isVehicleTrackingInProgress = true)
        is VelreNiaAction.StopVehicleTrackingAction -> state.copy(isVehicleTrackingInProgress = false)
        is VelreNiaAction.VehicleTrackingLoadedAction ->
            state.copy(vehicleLocationUpdatesResponse = action.response, liveTrackingException = null)
        is VelreNiaAction.ErrorLoadingVehicleTrackingAction -> state.copy(liveTrackingException = action.exception)
        is VelreNiaAction.VehicleTrackingLinkAction.GetVehicleTrackingLinkAction ->
            state.copy(vehicleTrackingLinkState = VelreNiaScreenState.VehicleTrackingLinkState(loading = true))
        is VelreNiaAction.VehicleTrackingLinkAction.VehicleTrackingLinkLoadedAction ->
            state.copy(vehicleTrackingLinkState = VelreNiaScreenState.VehicleTrackingLinkState(loading = false, link = action.link))
        is VelreNiaAction.VehicleTrackingLinkAction.ErrorGettingVehicleTrackingLinkAction ->
            state.copy(vehicleTrackingLinkState = VelreNiaScreenState.VehicleTrackingLinkState(loading = false, error = action.exception))
        is VelreNiaAction.FlexiCardAction.FlexiItemStateLoadedAction -> state.copy(velreNiaFlexiCardItemState = action.itemState)
        is VelreNiaAction.FlexiCardAction.UpdateUserContactNumberAction ->
            state.copy(velreNiaFlexiCardItemState = state.velreNiaFlexiCardItemState?.copy(userEnteredPhoneNo = action.userEnteredPhoneNo))
        is VelreNiaAction.FlexiCardAction.RequestRescheduleStatusUpdateAction ->
            state.copy(velreNiaFlexiCardItemState = state.velreNiaFlexiCardItemState?.copy(callInitiatedResponse = action.callInitiatedResponse))
        is VelreNiaAction.FlexiCardAction.ShowChangeNoLayoutAction ->
            state.copy(velreNiaFlexiCardItemState = state.velreNiaFlexiCardItemState?.copy(showChangeNoLayout = true))
        is VelreNiaAction.FlexiCardAction.ShowFeedbackInputScreenAction ->
            state.copy(velreNiaFlexiCardItemState = state.velreNiaFlexiCardItemState?.copy(showFeedbackScreen = action))
        is VelreNiaAction.PrimoStatusAction -> state.copy(showPrimoComponent = action.enabled)
        is VelreNiaAction.EnableScrollAction -> state.copy(enableScroll = action.enableScroll)
        is VelreNiaAction.DownloadTicketAsPdfAction -> state.copy(istDownloadingPdfTicket = true)
        is VelreNiaAction.ErrorDownloadingTicketAsPdfAction -> state.copy(istDownloadingPdfTicket = false)
        is VelreNiaAction.SharePdfTicketAction -> state.copy(istDownloadingPdfTicket = false)
        is VelreNiaAction.JourneyAddedToCalendarAction -> state.copy(isJourneyAddedToCalendar = true)
        is VelreNiaAction.TripRateCheckStateChangeAction -> state.copy(isTripRated = action.isRated)
        is VelreNiaAction.StudentValidationAction.UpdateStudentValidationStatusAction ->
            state.copy(showStudentValidationItem = action.showStudentValidationItem)
        is VelreNiaAction.TTDCrossSellAction.UpdateTTDCrossSellDataAction -> state.copy(ttdCrossSellData = action.ttdCrossSellData)
        is VelreNiaAction.RedTvAction.UpdateRedTvContentStateAction -> state.copy(redTvContentState = action.redTvContentState)
        is VelreNiaAction.VelreNiaGoogleWalletAction.UpdateGoogleWalletAvailabilityAction ->
            state.copy(isGoogleWalletAvailable = action.isGoogleWalletAvailable)
        else -> state
    }

    /**
     * Reads the ticket to open from the launch intent: "ticket_id", else "tin". In a round trip
     * rebooked through an aggregator ("GFT_REBOOK") the return ticket is opened instead. Null when
     * the intent names neither a ticket nor a uuid.
     */
    private fun getIntentData(action: IntentAction): VelreNiaIntentData? {
        // Only extras are read here; the intent itself is not stored in the state.
        val intent = action.intent
        // "ticket_id" wins when both extras are present; when both are missing, ticketId is null.
        val ticketId = intent.getStringExtra("ticket_id") ?: intent.getStringExtra("tin")
        // May be null or empty; the empty case is filtered below but is still stored as
        // roundTripReturnTicketNumber.
        val returnTicketId = intent.getStringExtra("return_ticket_id")
        // Defaults to false, so the return ticket is opened only when the extra is explicitly
        // true.
        val isRoundTrip = intent.getBooleanExtra("isRoundTripFlow", false)
        // Example: isRoundTripFlow true, return_ticket_id "R1" and ticket_id "GFT_REBOOK" give
        // "R1". With an empty return id, the result stays "GFT_REBOOK". Outside a round trip, the
        // result is ticketId whatever the return id.
        val ticketNumber = if (isRoundTrip && !returnTicketId.isNullOrEmpty() && ticketId == "GFT_REBOOK") returnTicketId else ticketId
        // The uuid alone is enough to build intent data, so a ticket can be opened by uuid with a
        // null ticket number.
        val uuid = intent.getStringExtra("uuid")
        // Only two nulls end here; empty strings pass the check and are stored as they are.
        if (ticketNumber == null && uuid == null) return null
        val source = intent.getStringExtra("utm_source")
        val medium = intent.getStringExtra("utm_medium")
        // isFromMyTrips defaults to true while every other flag defaults to false, so an intent
        // without that extra counts as coming from there. onwardTicketNumber keeps the raw
        // ticketId, so in the round-trip case it still holds "GFT_REBOOK".
        return VelreNiaIntentData(
            ticketNumber = ticketNumber,
            oldTicketNumber = intent.getStringExtra("OLD_TIN"),
            isTicketCancelled = intent.getBooleanExtra("IsCancelled", false),
            isUpcomingTrip = intent.getBooleanExtra("isUpcoming", false),
            isFromMyTrips = intent.getBooleanExtra("isFromMyTrips", true),
            isCardEligibleForOffer = intent.getBooleanExtra("is_card_eligible_for_offer", false),
            countryIsoName = intent.getStringExtra("Country_Name"),
            isFromShortcuts = intent.getBooleanExtra("isfrom_upcoming_shortcut", false),
            isFromDpAlarmPush = intent.getBooleanExtra("fromDpAlarmPush", false),
            isAutoSync = intent.getBooleanExtra("auto_sync", false),
            uuid = uuid,
            isScratchEarned = intent.getBooleanExtra("IsScratchEarned", false),
            isRoundTripBooking = isRoundTrip,
            roundTripReturnTicketNumber = returnTicketId,
            onwardTicketNumber = ticketId,
            sourceScreenName = when {
                // Example: utm_source "push" with utm_medium "sms" gives "push_sms". With only one
                // of them present, that one is used alone. With neither, the "velreNiaSource"
                // extra is used, which may itself be null.
                source != null && medium != null -> source + "_" + medium
                else -> source ?: medium ?: intent.getStringExtra("velreNiaSource")
            },
            instrumentName = intent.getStringExtra("instrumentName"),
            returnUuid = intent.getStringExtra("r_uuid")
        )
    }

    /**
     * A loaded ticket sets the journey status, the time left to boarding, the header colour
     * (navy for a Primo ticket, rbProgram 2) and the wake-up call data (status 0 off, 1 on,
     * anything else hides it). Full data also brings the item rules.
     */
    private fun reduceTicketDetail(data: TicketDetailState, state: VelreNiaScreenState): VelreNiaScreenState {
        // Without a ticket, only the detail state is stored, and loading, exception and journey
        // status keep their current values.
        val ticket = data.ticket ?: return state.copy(ticketDetailState = data)
        val isPrimo = ticket.rbProgram == 2
        // A loaded ticket clears loading and any earlier exception. The journey status is derived
        // from the previous status together with the ticket, so an earlier value such as CANCELLED
        // is passed in rather than ignored. The header colour and showPrimoComponent follow the
        // same Primo check.
        val newState = state.copy(
            loading = false,
            ticketDetailState = data,
            exception = null,
            journeyStatus = GetPointContainerSideEffect.getJourneyStatus(state.journeyStatus, ticket),
            timeLeftForTripToStartInMinutes = VelreNiaViewModelHelper.getTimeLeftForTripToStartInMinutes(ticket),
            backgroundColor = if (isPrimo) R.color.navy_blue else R.color.primaryColor,
            showPrimoComponent = isPrimo,
            primoTrip = ticket.primoVideo
        )
        // Any other data type keeps the earlier itemRules and wakeUpItemData, so a partial refresh
        // does not wipe them.
        return if (data is TicketDetailState.FullTicketDetailData) {
            newState.copy(
                itemRules = data.itemRules,
                wakeUpItemData = when (ticket.wakeUpCallStatus) {
                    // Both known statuses carry the ticket's mobile number, so the wake-up item
                    // can show the number whether the call is on or off.
                    0 -> WakeUpItemData(ticket.mobileNo, isWakeUpCallEnabled = false)
                    // Any status other than 0 or 1 sets wakeUpItemData to null and replaces
                    // whatever an earlier load stored.
                    1 -> WakeUpItemData(ticket.mobileNo, isWakeUpCallEnabled = true)
                    else -> null
                }
            )
        } else {
            // The callers then set isNpsStatusRequired for a first load, or clear
            // refreshTicketDetailsOnResume for a refresh, on this result.
            newState
        }
    }

    /**
     * A cancellable answer wins over any exception. A cancelled-ticket or policy exception also
     * marks the journey cancelled; a missing policy only marks the ticket not cancellable.
     */
    private fun reduceCancellable(
        action: VelreNiaAction.TicketCancellableStatusLoadedAction,
        state: VelreNiaScreenState
    ): VelreNiaScreenState {
        // The policy state's earlier exception field is not touched here, so only loading and the
        // flag change.
        if (action.isTicketCancellable) {
            return state.copy(
                cancellationPolicyState = state.cancellationPolicyState.copy(loading = false, isTicketCancellable = true)
            )
        }
        // A non-cancellable answer with no exception returns the state unchanged, and the policy
        // state's loading flag keeps its current value.
        val exception = action.exception ?: return state
        // The exception is stored on the policy state in every remaining branch, whatever its
        // type.
        val policyState = state.cancellationPolicyState.copy(loading = false, isTicketCancellable = false, exception = exception)
        // Only these two exception types change journeyStatus; any other CancelException or error
        // keeps the current journey status.
        return when (exception) {
            is CancelException.TicketCancelledException, is CancelException.TicketCancellationPolicyException ->
                state.copy(cancellationPolicyState = policyState, journeyStatus = JourneyStatus.CANCELLED)
            else -> state.copy(cancellationPolicyState = policyState)
        }
    }

    /**
     * With reschedule charges the reschedule card data is rebuilt from the first charges entry and
     * the current cancellation slot; with only a reschedule error the response is kept for the
     * screen and the card data stays as it was.
     */
    private fun reduceCancelPolicy(
        action: VelreNiaAction.CancelPolicyForTicketLoadedAction,
        state: VelreNiaScreenState
    ): VelreNiaScreenState {
        // A null response leaves the whole state unchanged, including any response stored earlier.
        val response = action.cancellationPolicyForTicketResponse ?: return state
        val reschedule = response.reschedule
        // Only the first charges entry is used; an empty or missing list gives null and falls
        // through to the error check.
        val charges = reschedule?.rescheduleChargesData?.firstOrNull()
        // Both conditions are needed: reschedule data without any charges entry builds no card.
        if (reschedule != null && charges != null) {
            // When several slots are flagged current, the last one wins. With no current slot, the
            // cancellation charge and percentage below become empty strings.
            val currentSlot = response.cancelPolicyList?.lastOrNull { it.currentSlot }
            // This branch sets isFreeDateChange, the card data and the stored response together.
            return state.copy(
                isFreeDateChange = reschedule.freeReschedule,
                cancellationPolicyForTicketData = CancellationPolicyForTicketData(
                    titleImg = reschedule.img,
                    titleText = reschedule.title,
                    titleSubText = reschedule.subTitle,
                    cancellationCharges = currentSlot?.chargeAssociated ?: "",
                    cancellationPercentage = currentSlot?.percentage ?: "",
                    reschedulePercentage = charges.percentage,
                    rescheduleCharges = charges.charges,
                    rescheduledChargesTextColor = null
                ),
                cancellationPolicyForTicketResponse = response
            )
        }
        // With neither charges nor a reschedule error, the response is not stored and the state is
        // returned unchanged.
        return if (response.rescheduleError != null) state.copy(cancellationPolicyForTicketResponse = response) else state
    }
}
