/*
 * Turns actions into new immutable screen states for a ticket-details screen: each handled action
 * type yields a copy of the current state with some fields replaced, and any other action returns
 * the state unchanged. An incoming Android intent is read first, giving the intent data and the
 * ticket id that later loads depend on; later actions fill in ticket details, cancellation and
 * reschedule policy, refund data and offer tiles. Ticket-detail actions go through
 * reduceTicketDetail, which derives minutes until departure, journey status, header color and
 * wake-up call data from the ticket. The object holds no fields, so each result comes from the
 * action, the current state, the clock and the helper calls it makes.
 */
package `in`.redbus.android.busBooking.velrenia.domain.reducers

import com.alrovex.flywheel.Action
import `in`.redbus.android.R
import `in`.redbus.android.base.oneway.Reducer
import `in`.redbus.android.busBooking.velrenia.VelreNiaViewModelHelper
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.GetPointContainerSideEffect
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaIntentData
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.busBooking.velrenia.entities.CancellationPolicyForTicketData
import `in`.redbus.android.busBooking.velrenia.entities.RefundData
import `in`.redbus.android.busBooking.velrenia.entities.WakeUpItemData
import `in`.redbus.android.cancellation.entities.CancelException
import `in`.redbus.android.common.ErrorReporter
import com.lorralin.core.base.flywheel.IntentAction
import `in`.redbus.android.utilities.DateTimeUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * Declared as an object, so a single shared instance serves every caller, and with no mutable
 * fields it can be reused across screens.
 */
object VelreNiaMultiReducer : Reducer<VelreNiaScreenState> {

    /**
     * Picks a branch by the runtime type of the action; each branch builds its result with
     * data-class copy, so fields a branch does not name keep their current values.
     */
    override fun reduce(action: Action, currentState: VelreNiaScreenState): VelreNiaScreenState {
        val newState = when(action) {
            is IntentAction -> {
                // The ticket id is null when neither "ticket_id" nor "tin" is present.
                val intent = (action as IntentAction).intent
                // When both extras are present, "ticket_id" is used and "tin" is ignored.
                val ticketID =
                    if (intent.hasExtra("ticket_id")) intent.getStringExtra("ticket_id")
                    else if (intent.hasExtra("tin")) intent.getStringExtra("tin")
                    else null

                // store return_ticket_id from intent

                val returnTicketID =
                    if (intent.hasExtra("return_ticket_id")) intent.getStringExtra("return_ticket_id") else null

                // Only in a round-trip flow whose ticket id is exactly "GFT_REBOOK" and whose
                // return id is non-empty does the return id take over; for example "GFT_REBOOK"
                // with return id "R1" gives "R1", while any other ticket id is kept as it is. The
                // unreplaced id is still passed on as original_ticket_id.
                val newTicketId: String? =
                    if (intent.hasExtra("isRoundTripFlow") && intent.getBooleanExtra("isRoundTripFlow", false)) {
                        if (!returnTicketID.isNullOrEmpty() && ticketID == "GFT_REBOOK") {
                            returnTicketID
                        }else{
                            ticketID
                        }
                    }else{
                        ticketID
                    }


                val uuid = if (intent.hasExtra("uuid")) intent.getStringExtra("uuid") else null

                val rUUID = if (intent.hasExtra("r_uuid")) intent.getStringExtra("r_uuid") else null

                // Intent data is built when a ticket id or a uuid is present; with neither it is
                // null, and the copy below then also sets ticketIdFromIntent to null.
                val intentData: VelreNiaIntentData? = if (newTicketId != null || uuid != null) {
                    // Most flags default to false when the extra is missing, but isFromMyTrips
                    // defaults to true, and auto_sync is true only when the extra exists and is
                    // set to true.
                    VelreNiaIntentData(
                        newTicketId,
                        if (intent.hasExtra("OLD_TIN")) intent.getStringExtra("OLD_TIN") else null,
                        intent.getBooleanExtra("IsCancelled", false),
                        intent.getBooleanExtra("isUpcoming", false),
                        intent.getBooleanExtra("isFromMyTrips", true),
                        intent.getBooleanExtra("is_card_eligible_for_offer", false),
                        intent.getStringExtra("Country_Name"),
                        intent.getBooleanExtra("isfrom_upcoming_shortcut", false),
                        intent.getBooleanExtra("fromDpAlarmPush", false),
                        intent.hasExtra("auto_sync") && intent.getBooleanExtra("auto_sync", false),
                        uuid,
                        isScratchEarned = intent.getBooleanExtra("IsScratchEarned", false),
                        isRoundTripFlow = intent.getBooleanExtra("isRoundTripFlow", false),
                        returnTicketId = returnTicketID,
                        original_ticket_id = ticketID,
                        utmSource = if (intent.hasExtra("utm_source") && intent.hasExtra("utm_medium")) {
                            "" + intent.getStringExtra("utm_source") + "_" + intent.getStringExtra("utm_medium")
                        } else if (intent.hasExtra("utm_source")) {
                            // Source and medium are joined with "_" when both are present, e.g.
                            // "push" and "daily" give "push_daily"; "velreNiaSource" is used only
                            // when neither is present.
                            intent.getStringExtra("utm_source")
                        } else if (intent.hasExtra("utm_medium")) {
                            intent.getStringExtra("utm_medium")
                        } else {
                            // With no UTM extras the source falls back to "velreNiaSource", which
                            // is null if that extra is missing too.
                            intent.getStringExtra("velreNiaSource")
                        },
                        rb_instrument_name = intent.getStringExtra("instrumentName"),
                        r_uuid = rUUID
                    )
                } else {
                    null
                }

                // ticketIdFromIntent is taken from the new intent data, so it follows that data
                // exactly, including becoming null.
                currentState.copy(
                    velreNiaIntentData = intentData,
                    ticketIdFromIntent = intentData?.ticketNumber
                )
            }
            is VelreNiaAction.TicketDetailsLoadedAction -> reduceTicketDetail(action.ticket, currentState, action.isNpsStatusRequired)

            is VelreNiaAction.TicketDetailsRefreshedAction -> reduceTicketDetail(action.ticket, currentState, true)

            is VelreNiaAction.TicketCancellableStatusLoadedAction -> {
                // A cancellable ticket only sets the flag; the copy does not name cancelException,
                // so any exception already stored stays.
                if (action.isTicketCancellable) {
                    currentState.copy(
                        cancellationPolicyState = currentState.cancellationPolicyState.copy(
                            false,
                            isTicketCancellable = action.isTicketCancellable
                        )
                    )
                } else if (action.exception != null) {
                    val exception = action.exception
                    // Cancelled-ticket and cancellation-policy exceptions also set the journey
                    // status to CANCELLED; a missing policy and any other exception only record
                    // the exception and mark the ticket not cancellable.
                    when (exception) {
                        is CancelException.TicketCancellationPolicyNotAvailableException -> {
                            currentState.copy(cancellationPolicyState = currentState.cancellationPolicyState.copy(
                                    false, isTicketCancellable = false, cancelException = exception))
                        }
                        is CancelException.TicketCancelledException -> {
                            currentState.copy(cancellationPolicyState = currentState.cancellationPolicyState
                                    .copy(false, isTicketCancellable = false, cancelException = exception),
                                journeyStatus = VelreNiaScreenState.JourneyStatus.CANCELLED)
                        }
                        is CancelException.TicketCancellationPolicyException -> {
                            currentState.copy(cancellationPolicyState = currentState.cancellationPolicyState
                                    .copy(false, isTicketCancellable = false, cancelException = exception),
                                journeyStatus = VelreNiaScreenState.JourneyStatus.CANCELLED)
                        }
                        else -> {
                            currentState.copy(cancellationPolicyState = currentState.cancellationPolicyState.copy(
                                        false, isTicketCancellable = false, cancelException = exception))
                        }
                    }
                } else {
                    // A non-cancellable result with no exception leaves the state unchanged.
                    currentState
                }
            }
            is VelreNiaAction.CancelPolicyForTicketLoadedAction -> {
                // The reschedule data is used only when the response has a reschedule object with
                // a non-empty charges list; the !! accesses below rely on this check.
                if(action.cancellationPolicyForTicketResponse?.reschedule!=null && action.cancellationPolicyForTicketResponse?.reschedule!!.rescheduleChargesData?.isNotEmpty() == true){
                    var currentChargeAssociated =""
                    var currentPercentage =""
                    // Entries whose currentSlot is true overwrite the two values, so the last such
                    // entry wins; for example entries A (false) and B (true, "50", "10%") give
                    // "50" and "10%". With no current slot both stay empty strings.
                    action.cancellationPolicyForTicketResponse?.cancelPolicyList?.forEach {
                        if (it.currentSlot){
                            currentChargeAssociated = it.chargeAssociated
                            currentPercentage = it.percentage
                        }
                    }
                    // The fields shown on screen come from the reschedule header plus the first
                    // entry of rescheduleChargesData only; further entries are kept just inside
                    // the stored response.
                    currentState.copy(
                        freeReschedule = action.cancellationPolicyForTicketResponse!!.reschedule!!.freeReschedule,
                        cancellationPolicyForTicketData = CancellationPolicyForTicketData(
                            img = action.cancellationPolicyForTicketResponse?.reschedule!!.img,
                            title = action.cancellationPolicyForTicketResponse?.reschedule!!.title,
                            subTitle = action.cancellationPolicyForTicketResponse?.reschedule!!.subTitle,
                            currentChargeAssociated = currentChargeAssociated,
                            currentPercentage = currentPercentage,
                            charges = action.cancellationPolicyForTicketResponse?.reschedule!!.rescheduleChargesData?.first()?.charges,
                            termsAndConditions = action.cancellationPolicyForTicketResponse?.reschedule!!.rescheduleChargesData?.first()?.tc,
                            percentage = action.cancellationPolicyForTicketResponse?.reschedule!!.rescheduleChargesData?.first()?.percentage
                        ),
                        cancellationPolicyForTicketResponse = action.cancellationPolicyForTicketResponse!!
                    )
                }else if(action.cancellationPolicyForTicketResponse?.rescheduleError!=null){
                    // With a reschedule error only the raw response is stored, so freeReschedule
                    // and the earlier policy data keep their previous values.
                    currentState.copy(
                        cancellationPolicyForTicketResponse = action.cancellationPolicyForTicketResponse!!
                    )
                }else {
                    // A missing response, or one with no charges and no error, changes nothing.
                    currentState
                }
            }
            is VelreNiaAction.UpdateTicketIdAction -> {
                // Each update builds a new refund record that replaces the previous one; tripDate
                // is the time the action is handled, refundInstrumentName is always null and
                // isEdrRegisterFile is always true here.
                val refundData = RefundData(currentTicketId = action.currentTicketId, currentUuid = action.currentUuId, currentOrderId = action.currentOrderId, currentOrderUuid = action.currentOrderUuid, requestedPax = action.cancelledPassengers, refundAmount = action.refundAmount, tripDate = DateTimeUtils.getDate(System.currentTimeMillis()), travelProtectRefundText = action.travelProtectRefundText, travelProtectClaimLink = action.travelProtectClaimLink, coverGeniusRefundText = action.coverGeniusRefundText, coverGeniusClaimLink = action.coverGeniusClaimLink, refundInstrumentName = null, isRefundAmountAvailable = action.isRefundAmountAvailable, isQuickRefundUiEnabled = action.isQuickRefundUiEnabled, refundMode = action.refundMode, timeTakenForRefundCredit = action.timeTakenForRefundCredit, sourceAttributionCode = action.arn, isEdrRegisterFile = true)
                // The ticket id from the intent is replaced only when the action carries a new id;
                // otherwise the refund record alone is updated.
                if (action.newTicketId != null) {
                    currentState.copy(ticketIdFromIntent = action.newTicketId, refundData = refundData)
                } else {
                    currentState.copy(refundData = refundData)
                }
            }
            is VelreNiaAction.AllianceOfferTilesLoadedAction -> {
                currentState.copy(
                        allianceOfferResponse = action.allianceOfferResponse
                )
            }
            is VelreNiaAction.CancelReschedulePolicyAction.GetCancelReschedulePolicyAction -> {
                // Starting a load builds a fresh reschedule-policy state with the loading flag on
                // and the error cleared; fields not passed take the class defaults rather than the
                // previous values.
                currentState.copy(
                    cancellationPolicyRescheduleState = VelreNiaScreenState.CancellationPolicyRescheduleState(
                        cancelReschedulePolicyLoadingShown = true,
                        cancelReschedulePolicyError = null
                    )
                )
            }
            is VelreNiaAction.CancelReschedulePolicyAction.CancelReschedulePolicyLoadedAction -> {
                // On load the spinner flag is turned off and the new policy response stored, again
                // in a freshly built state object.
                currentState.copy(
                    cancellationPolicyRescheduleState = VelreNiaScreenState.CancellationPolicyRescheduleState(
                        cancelReschedulePolicyLoadingShown = false,
                        cancelReschedulePolicyResponse = action.cancelPolicyV2,
                        cancelReschedulePolicyError = null
                    )
                )
            }
            else -> currentState
        }

        return newState
    }

    /**
     * Called with the flag from a loaded action, or with true from a refresh, so a refresh always
     * asks for the post-checkout rating notification; any other detail type returns the state
     * unchanged.
     */
    fun reduceTicketDetail(
        data: VelreNiaScreenState.TicketDetailState,
        currentState: VelreNiaScreenState,
        isNpsStatusRequired:Boolean = false
    ): VelreNiaScreenState {
        return when (data) {
            is VelreNiaScreenState.TicketDetailState.InitialTicketData -> {
                // For the initial, lighter ticket data the minutes until departure come from the
                // helper, unlike the full data below, which computes them from the boarding point
                // time.
                val etaMin = VelreNiaViewModelHelper.getTimeLeftForTripToStartInMinutes(data.ticketData)
                // The side effect receives the current journey status, so the new status is worked
                // out from both the old status and the ticket.
                val journeyStatus = GetPointContainerSideEffect.getJourneyStatus(currentState.journeyStatus, data.ticketData)

                // A program value of 2 selects the navy header and marks the ticket as Primo;
                // every other value, including 0, gives the primary color and false.
                val (backgroundColor, isRbProgramPrimo) = when (data.ticketData.rbProgram) {
                    2 -> Pair(R.color.navy_blue, true)
                    else -> Pair(R.color.primaryColor, false)
                }

                // This copy leaves wakeUpData, itemRules, isTicketRefreshing and the rating flags
                // as they were; only the full ticket data updates them.
                currentState.copy(
                    false,
                    ticketDetailState = data,
                    nonRoundTripETAMin = etaMin,
                    journeyStatus = journeyStatus,
                    ticketDetailError = null,
                    headerColor = backgroundColor,
                    isRBPrimoProgram = isRbProgramPrimo,
                    primoVideoUrl = data.ticketData.primoVideo,
                )
            }
            is VelreNiaScreenState.TicketDetailState.FullTicketDetailData -> {
                val ticketData = data.ticketData
                val currCal = Calendar.getInstance()
                // The boarding time is parsed as "yyyy-MM-dd'T'HH:mm" in the device's default time
                // zone; if the value is null or fails to parse, the error is logged and the
                // current time is used, which makes the ETA 0.
                val startDateCalender = ticketData.bPDetails.dateTimeValue?.let {
                    val calender = Calendar.getInstance()
                    try {
                        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
                        calender.timeInMillis = format.parse(it)!!.time
                        calender
                    } catch (e: ParseException) {
                        ErrorReporter.logException(e)

                        null
                    }
                } ?: Calendar.getInstance()
                // toMinutes truncates toward zero, so a departure 90 minutes and 30 seconds away
                // gives 90, and a departure 30 minutes in the past gives -30.
                val etaMin = TimeUnit.MILLISECONDS.toMinutes(startDateCalender.timeInMillis - currCal.timeInMillis)
                val journeyStatus = GetPointContainerSideEffect.getJourneyStatus(currentState.journeyStatus, ticketData)

                // Status 0 gives wake-up data with the call off and 1 with it on; any other value
                // gives null, which clears wake-up data left from an earlier load.
                val wakeUpData = when (ticketData.wakeUpCallStatus) {
                    0 -> WakeUpItemData(ticketData.mobileNo, isWakeUpCallEnabled = false)
                    1 -> WakeUpItemData(ticketData.mobileNo, isWakeUpCallEnabled = true)
                    else -> null
                }
                val itemRules = data.itemRules
                val (backgroundColor, isRbProgramPrimo) = when (data.ticketData.rbProgram) {
                    2 -> Pair(R.color.navy_blue, true)
                    else -> Pair(R.color.primaryColor, false)
                }
                // Besides the details, this copy ends any refresh in progress, sets the
                // post-checkout rating notification from the argument, and resets
                // isNpsStatusLoaded to false so the rating status is treated as not yet loaded.
                currentState.copy(
                    false,
                    ticketDetailState = data,
                    itemRules = itemRules,
                    journeyStatus = journeyStatus,
                    nonRoundTripETAMin = etaMin,
                    wakeUpData = wakeUpData,
                    ticketDetailError = null,
                    headerColor = backgroundColor,
                    isRBPrimoProgram = isRbProgramPrimo,
                    primoVideoUrl = data.ticketData.primoVideo,
                    isTicketRefreshing = false,
                    isSendPostCheckOutRatingNotification = isNpsStatusRequired,
                    isNpsStatusLoaded = false
                )
            }
            else -> currentState
        }.also {
            Objects.toString(it.ticketDetailState)
        }
    }

}
