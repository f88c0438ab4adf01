/*
 * Turns each incoming action into a new screen state by copying the previous one, so the state
 * objects are never mutated in place. The reducer lambda only dispatches: intent actions go
 * through the extras parser, and the ticket, cancellation, refund and offer actions go to private
 * extension functions that each return either a copy or the receiver itself. Any action it does
 * not recognise returns the previous state object unchanged. Besides the action and the previous
 * state, results also depend on the device clock, the default time zone, string resources and the
 * stored scratch-card data.
 */
package com.lorralin.feature.velrenia.domain.reducers

import android.content.Intent
import com.alrovex.flywheel.Action
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.base.flywheel.IntentAction
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.SharedPreferenceDataStore
import com.lorralin.feature.velrenia.CancelException
import com.lorralin.feature.velrenia.ErrorReporter
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaIntentData
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState.JourneyStatus
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState.TicketDetailState
import com.lorralin.feature.velrenia.entities.states.CancellationPolicyForTicketData
import com.lorralin.feature.velrenia.entities.states.RefundData
import com.lorralin.feature.velrenia.entities.states.WakeUpItemData
import com.lorralin.feature.velrenia.helpers.VelreNiaViewModelHelper
import com.lorralin.feature.velrenia.utilities.VelreNiaUtilsV3
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Each branch takes a single action and returns the full next state. Because the when checks the
 * action type, one action can change only the fields named in its branch, and every other field
 * comes over from previousState.
 */
val velreNiaMultiReducer: (Action, VelreNiaScreenState) -> VelreNiaScreenState = { action: Action, previousState: VelreNiaScreenState ->
    when (action) {
        is IntentAction -> {
            // When the intent yields no data, both velreNiaIntentData and ticketNumber are reset
            // to null, not kept from the previous state.
            val velreNiaIntentData = getVelreNiaIntentData(action.intent)
            previousState.copy(
                velreNiaIntentData = velreNiaIntentData,
                ticketNumber = velreNiaIntentData?.ticketNumber
            )
        }

        is VelreNiaAction.TicketDetailsLoadedAction -> {
            previousState.onTicketDetailsLoadedAction(
                action.ticket,
                action.isNpsStatusRequired
            )
        }

        is VelreNiaAction.TicketDetailsRefreshedAction -> {
            // A refresh goes through the same path as the first load, but it always passes true
            // for the NPS flag, so a refreshed ticket always marks isNpsStatusRequired.
            previousState.onTicketDetailsLoadedAction(
                action.ticket, true
            )
        }

        is VelreNiaAction.TicketCancellableStatusLoadedAction -> {
            previousState.onTicketCancellableStatusLoadedAction(action)
        }

        is VelreNiaAction.CancelPolicyForTicketLoadedAction -> {
            previousState.onCancellationPolicyForTicketLoadedAction(action)
        }

        is VelreNiaAction.UpdateTicketIdAction -> {
            previousState.onUpdateTicketIdAction(action)
        }

        is VelreNiaAction.AllianceOfferTilesLoadedAction -> {
            previousState.onAllianceOfferLoadedAction(action)
        }

        is VelreNiaAction.TripRatingAction.TripReviewDetailsLoadedAction -> {
            previousState.copy(
                tripRatedReviewDetails = action.ugcReviewCardResponse
            )
        }

        is VelreNiaAction.RtoScratchCardDone -> {
            // The current return-trip offer card is read here. When no card exists, the safe call
            // keeps it null, so a scratch-done action has no effect until a full ticket load has
            // built the card.
            val shouldShowScratchCard = previousState.returnTripOfferItemState
            previousState.copy(
                returnTripOfferItemState = shouldShowScratchCard?.copy(
                    isScratched = true
                )
            )
        }

        is VelreNiaAction.ShowNativeRatingsBottomSheetShown -> {
            // The visibility comes from the action, so this one action both shows and hides the
            // bottom sheet.
            previousState.copy(
                isNativeRatingsBottomSheetShown = action.isVisible
            )

        }

        else -> {
            // The same instance is returned, not a copy, for every action that no branch above
            // handles.
            previousState
        }
    }
}

/**
 * Reads the ticket identifiers and launch flags from the intent extras. It returns null unless a
 * main ticket number or a uuid is found, so a uuid alone is enough to build intent data.
 */
private fun getVelreNiaIntentData(intent: Intent): VelreNiaIntentData? {
    // The ticket_id extra wins over tin. When neither is present, or a present extra holds null,
    // this value is null.
    val ticketNumber: String? = if (intent.hasExtra("ticket_id")) {
        intent.getStringExtra("ticket_id")
    } else if (intent.hasExtra("tin")) {
        intent.getStringExtra("tin")
    } else {
        null
    }
    // The return ticket id is used only for the round-trip swap below and for
    // roundTripReturnTicketNumber.
    val ticketIdReturn: String? = if (intent.hasExtra("return_ticket_id")) {
        intent.getStringExtra("return_ticket_id")
    } else {
        null
    }
    val rUuidReturn: String? = if (intent.hasExtra("r_uuid")) {
        intent.getStringExtra("r_uuid")
    } else {
        null
    }
    // The main ticket is replaced by the return ticket id only when all of these hold: the
    // round-trip flag is true, the return id is non-empty, and the resolved ticket number is
    // exactly GFT_REBOOK. For example, ticket_id GFT_REBOOK with return_ticket_id T2 gives T2
    // here, while onwardTicketNumber keeps GFT_REBOOK.
    val mainTripTicketNo =
        if (intent.hasExtra("isRoundTripFlow") && intent.getBooleanExtra(
                "isRoundTripFlow",
                false
            ) && !ticketIdReturn.isNullOrEmpty() && ticketNumber == "GFT_REBOOK"
        ) {
            ticketIdReturn
        } else {
            ticketNumber
        }
    val uuid: String? = if (intent.hasExtra("uuid")) {
        intent.getStringExtra("uuid")
    } else null

    // Missing boolean extras fall back to their defaults. All of them default to false except
    // isFromMyTrips, which defaults to true when absent. The swapped number goes into
    // ticketNumber, and the raw one goes into onwardTicketNumber.
    return if (mainTripTicketNo != null || uuid != null) {
        VelreNiaIntentData(
            ticketNumber = mainTripTicketNo,
            oldTicketNumber = if (intent.hasExtra("OLD_TIN")) {
                intent.getStringExtra("OLD_TIN")
            } else null,
            isTicketCancelled = intent.getBooleanExtra("IsCancelled", false),
            isUpcomingTrip = intent.getBooleanExtra("isUpcoming", false),
            isFromMyTrips = intent.getBooleanExtra("isFromMyTrips", true),
            isCardEligibleForOffer = intent.getBooleanExtra("is_card_eligible_for_offer", false),
            countryIsoName = intent.getStringExtra("Country_Name"),
            isFromShortcuts = intent.getBooleanExtra("isfrom_upcoming_shortcut", false),
            isFromDpAlarmPush = intent.getBooleanExtra("fromDpAlarmPush", false),
            isAutoSync = intent.hasExtra("auto_sync") && intent.getBooleanExtra("auto_sync", false),
            uuid = uuid,
            isScratchEarned = intent.getBooleanExtra("IsScratchEarned", false),
            isRoundTripBooking = intent.getBooleanExtra("isRoundTripFlow", false),
            roundTripReturnTicketNumber = ticketIdReturn,
            onwardTicketNumber = ticketNumber,
            sourceScreenName = when {
                // Both UTM extras are joined with an underscore, so source "a" and medium "b" give
                // "a_b". velreNiaSource is read only when neither UTM extra is present.
                intent.hasExtra("utm_source") && intent.hasExtra("utm_medium") -> "${
                    intent.getStringExtra(
                        "utm_source"
                    )
                }_${intent.getStringExtra("utm_medium")}"

                // Only utm_source is present, so its value is used on its own with no separator.
                intent.hasExtra("utm_source") -> {
                    intent.getStringExtra("utm_source")
                }

                intent.hasExtra("utm_medium") -> {
                    intent.getStringExtra("utm_medium")
                }

                else -> {
                    // When none of the three extras is present, sourceScreenName is null.
                    intent.getStringExtra("velreNiaSource")
                }
            },
            instrumentName = intent.getStringExtra("instrumentName"),
            isFromSplashScreen = intent.getBooleanExtra("FROM_SPLASH_SCREEN", false),
            shouldLaunchHomePip = intent.getBooleanExtra(
                "Buddy_SHOULD_LAUNCH_HOME_PIP",
                false
            ),
            returnUuid = rUuidReturn
        )
    } else null
}

/**
 * The alliance offer data is replaced as a whole with whatever the action carries. No other field
 * changes.
 */
private fun VelreNiaScreenState.onAllianceOfferLoadedAction(action: VelreNiaAction.AllianceOfferTilesLoadedAction): VelreNiaScreenState {
    return this.copy(
        allianceOfferData = action.allianceOfferResponse
    )

}

/**
 * Derives the display texts for the cancellation policy from the loaded response. The return
 * inside the also block leaves the whole function, so the final return is reached only when the
 * response is null, and in that case the state is left unchanged.
 */
private fun VelreNiaScreenState.onCancellationPolicyForTicketLoadedAction(action: VelreNiaAction.CancelPolicyForTicketLoadedAction): VelreNiaScreenState {
    action.cancellationPolicyForTicketResponse?.also {
        var chargeTxt = ""
        var refundableAmountInt = -1
        var refundableAmountText = ""
        // The last policy entry marked as the current slot wins
        it.cancelPolicyList?.forEach { cp ->
            if (cp.currentSlot) {
                // The charge text and the refundable amount are copied as given. Only the
                // percentage is parsed.
                chargeTxt = cp.chargeAssociated
                // Only the digits and decimal point of the percentage are kept, so "75%" gives 75
                // and the charge below becomes "25%". A fraction is truncated, and a value that
                // does not parse keeps the earlier value. If no entry is the current slot, the -1
                // default is used.
                refundableAmountInt = cp.percentage.filter { c -> c.isDigit() || c == '.' }
                    .toDoubleOrNull()?.toInt() ?: refundableAmountInt
                refundableAmountText = cp.refundableAmount
            }
        }
        // The cancellation percentage is the complement of the refund percentage. For example, a
        // refund of 75 gives a refundPercentage of 75% and a cancellationPercentage of 25. The
        // reschedule flag falls back to false and the policy type falls back to -1 when reschedule
        // is null. The raw response is also kept in the state.
        return copy(
            cancellationPolicyForTicketData = CancellationPolicyForTicketData(
                cancellationCharges = chargeTxt,
                refundPercentage = "$refundableAmountInt%",
                refundableAmount = refundableAmountText,
                cancellationPercentage = 100 - refundableAmountInt,
            ),
            isFreeDateChange = it.reschedule?.freeReschedule ?: false,
            busChangePolicyType = it.reschedule?.policyProgramType ?: -1,
            cancellationPolicyForTicketResponse = it
        )
    }
    return this
}

/**
 * A cancellable ticket only clears loading and sets the flag, and any exception already stored in
 * cancellationPolicyState stays as it was. A non-cancellable result is handled by the exception it
 * carries.
 */
private fun VelreNiaScreenState.onTicketCancellableStatusLoadedAction(action: VelreNiaAction.TicketCancellableStatusLoadedAction): VelreNiaScreenState {
    if (action.isTicketCancellable) {
        return this.copy(
            cancellationPolicyState = this.cancellationPolicyState.copy(
                loading = false,
                isTicketCancellable = action.isTicketCancellable
            )
        )
    } else {
        action.exception?.also {
            // The three named cancellation exceptions also set the journey status to CANCELLED.
            // Any other exception only stores it and marks the ticket as not cancellable.
            return when (it) {
                is CancelException.TicketCancelledException,
                is CancelException.TicketCancellationPolicyException,
                is CancelException.TicketCancellationPolicyNotAvailableException -> {
                    this.copy(
                        cancellationPolicyState = this.cancellationPolicyState.copy(
                            loading = false,
                            isTicketCancellable = false,
                            exception = it
                        ),
                        journeyStatus = JourneyStatus.CANCELLED
                    )
                }

                else -> {
                    this.copy(
                        cancellationPolicyState = this.cancellationPolicyState.copy(
                            loading = false,
                            isTicketCancellable = false,
                            exception = it
                        )
                    )
                }
            }
        }
        // When the ticket is not cancellable and no exception is given, nothing changes, and
        // loading keeps its previous value.
        return this
    }
}

/**
 * Applies either of two ticket payloads. The initial data sets the journey status, the time to
 * start from the helper and the primo flags. The full details also compute the time to start here,
 * and add the wake-up, item-rule, return-trip offer and live-tracking fields. A null payload or
 * any other subtype returns the receiver.
 */
private fun VelreNiaScreenState.onTicketDetailsLoadedAction(
    ticketDetailState: TicketDetailState?,
    isNpsLoadRequired: Boolean,
): VelreNiaScreenState {
    val newState = when (ticketDetailState) {
        is TicketDetailState.InitialTicketData -> {
            val timeRemainingForTrip = VelreNiaViewModelHelper.getTimeLeftForTripToStartInMinutes(
                ticketDetailState.ticketData
            )
            this.copy(
                loading = false,
                journeyStatus = VelreNiaUtilsV3.getJourneyStatus(
                    this.journeyStatus,
                    ticketDetailState.ticketData
                ),
                ticketDetailState = ticketDetailState,
                timeLeftForTripToStartInMinutes = timeRemainingForTrip,
                backgroundColor = RColor.PRIMARY,
                showPrimoComponent = ticketDetailState.ticketData.rbProgram == 2,
                primoTrip = ticketDetailState.ticketData.primoVideo
            )
        }

        is TicketDetailState.FullTicketDetailData -> {
            // The current time is captured before the boarding time is parsed, and it is the base
            // for the difference below.
            val currentTime = Calendar.getInstance()
            val dateTime = ticketDetailState.ticketData.bPDetails.dateTimeValue
            val feature = dateTime?.let {
                try {
                    // The pattern has no zone, so the boarding time is read in the device's
                    // default time zone with English locale rules.
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
                    Calendar.getInstance().apply { timeInMillis = sdf.parse(it).time }
                } catch (e: ParseException) {
                    // A parse failure is logged and then treated the same as a missing value.
                    ErrorReporter.logException(e)
                    null
                }
            }
            // A missing or unparseable boarding time falls back to now, so the time left comes out
            // as about zero minutes.
            val ticketTime = feature ?: Calendar.getInstance()

            val diff = ticketTime.timeInMillis - currentTime.timeInMillis
            // The conversion truncates toward zero. For example, 90,000 ms gives 1 minute, -90,000
            // ms gives -1, and a trip that has already started gives a negative value.
            val timeToStart = TimeUnit.MILLISECONDS.toMinutes(diff)

            val journeyStatus = VelreNiaUtilsV3.getJourneyStatus(
                this.journeyStatus,
                ticketDetailState.ticketData
            )

            val ticketData = ticketDetailState.ticketData
            // Wake-up status 0 builds the item with false and status 1 builds it with true. Any
            // other status gives null, which clears wakeUpItemData.
            val wakeUpItemData = when (ticketData.wakeUpCallStatus) {
                0 -> WakeUpItemData(ticketData.mobileNo, false)
                1 -> WakeUpItemData(ticketData.mobileNo, true)
                else -> null
            }

            // Item rule 82 describes the return trip offer card
            val returnTripOfferItemState = ticketData.itemsRules?.firstOrNull { rule -> rule.id == 82 }?.let { rule ->
                DateUtils.getEpochTime(ticketData.dateOfIssueWithTime, "dd-MMM-yyyy HH:mm")?.let { epochTime ->
                    val header = AppUtils.getStringResource(R.string.rto_header)
                    val subHeader = AppUtils.getStringResource(R.string.rto_subHeader)
                    val title = AppUtils.getStringResource(
                        R.string.rto_title,
                        rule.data?.get("title").toString()
                    )
                    val sub = AppUtils.getStringResource(R.string.rto_sub)
                    val cta = AppUtils.getStringResource(R.string.rto_cta)
                    val ticketNo = ticketData.ticketNo
                    val headerCollapsed = AppUtils.getStringResource(
                        R.string.rto_header_collapsed,
                        rule.data?.get("title").toString()
                    )
                    // The scratched flag comes from stored preferences keyed by the ticket uuid. A
                    // card scratched before a reload therefore stays scratched, while the
                    // RtoScratchCardDone branch changes only the in-memory state.
                    val isScratched =
                        SharedPreferenceDataStore.getRtoScratchCardData()?.containsKey(ticketData.uuid) ?: false
                    // The expiry is read from the rule data as a number and truncated, so 48.0
                    // gives 48. When the key is absent, the expiry is 0.
                    val expiryHours = (rule.data?.get("expiryHours") as Double?)?.toInt() ?: 0
                    // The arguments are positional, so their order has to match the constructor's
                    // parameter order exactly.
                    VelreNiaItemUIState.VelreNiaRtoItemUIState(
                        headerCollapsed,
                        header,
                        subHeader,
                        ticketNo,
                        title,
                        sub,
                        cta,
                        isScratched,
                        expiryHours,
                        epochTime.toLong()
                    )
                }
            }

            // Item rule 26 may carry the tins to show; otherwise the first ticket's number is used
            val ticketNumberToShow =
                ((ticketDetailState.itemRules.firstOrNull { rule -> rule.id == 26 }?.data?.get("enabledTins") as? List<*>)
                    ?.firstOrNull() as? String)
                    ?: ticketDetailState.ticket?.ticketsInfo?.firstOrNull()?.ticketNo

            // A full load replaces ticketNumber with the number from the ticket data and clears
            // refreshTicketDetailsOnResume. It also rebuilds the return-trip card, which drops any
            // in-memory scratched flag that is not in the stored data.
            this.copy(
                loading = false,
                journeyStatus = journeyStatus,
                ticketNumber = ticketDetailState.ticketData.ticketNo,
                ticketDetailState = ticketDetailState,
                itemRules = ticketDetailState.itemRules,
                wakeUpItemData = wakeUpItemData,
                timeLeftForTripToStartInMinutes = timeToStart,
                backgroundColor = RColor.PRIMARY,
                showPrimoComponent = ticketDetailState.ticketData.rbProgram == 2,
                primoTrip = ticketDetailState.ticketData.primoVideo,
                refreshTicketDetailsOnResume = false,
                isNpsStatusRequired = isNpsLoadRequired,
                returnTripOfferItemState = returnTripOfferItemState,
                currentSelectedLiveTrackingTin = ticketNumberToShow
            )

        }

        else -> {
            this
        }
    }
    return newState

}

/**
 * Builds the refund summary from the action. The cancelled date is stamped with the current time
 * in the medium date format, refundDateTime starts as null, and the view-refund button is always
 * enabled.
 */
private fun VelreNiaScreenState.onUpdateTicketIdAction(action: VelreNiaAction.UpdateTicketIdAction): VelreNiaScreenState {
    val refundData = RefundData(
        action.currentTicketId,
        action.currentUuId,
        action.currentOrderId,
        action.currentOrderUuid,
        cancelledPassengers = action.cancelledPassengers,
        refundAmount = action.refundAmount,
        cancelledDate = DateUtils.getDate(System.currentTimeMillis(), DateFormat.MEDIUM),
        refundDateTime = null,
        refundStatusMessage = action.refundStatusMessage,
        isRefundAmountAvailable = action.isRefundAmountAvailable,
        isQuickRefundUiEnabled = action.isQuickRefundUiEnabled,
        refundMode = action.refundMode,
        timeTakenForRefundCredit = action.timeTakenForRefundCredit,
        arn = action.arn,
        showViewRefundButton = true
    )
    // A null new ticket id keeps the current ticketNumber and replaces only the refund data.
    return if (action.newTicketId != null) {
        this.copy(
            ticketNumber = action.newTicketId,
            refundData = refundData
        )
    } else {
        this.copy(
            refundData = refundData
        )
    }
}
