/*
 * Turns actions dispatched on the payment screen into analytics events. Three collectors started
 * in init feed three handle overloads: one for bare actions, read against the live state(), one
 * for action and state pairs, read against the state that came with the action, and one for
 * lifecycle actions. Most paths end in trackEvent, which sends the event under the "payment"
 * category with shared user, operator and variant fields. Some paths also push events straight to
 * the analytics engine or the CLM funnel. Mutable fields remember what was already sent and which
 * instrument was picked, so once-only or repeated events can be held back.
 */
package com.lorralin.payment.domain.sideeffects.analytics

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.analytics.AnalyticsEngineProvider
import com.lorralin.core.utils.AuthUtil
import com.lorralin.payment.domain.processor.OfferProcessor
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.actions.PaymentAnalyticsAction
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.states.OfferComponentState
import com.lorralin.payment.entities.states.PaymentScreenOfferState
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import `in`.redbus.android.analytics.clm.CLMFunnelEvent
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.pokus.PokusDataStore
import `in`.redbus.android.util.AuthUtils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Subscribes to the base class's action streams when it is built, so no start call is needed; it
 * only reads state and sends events and dispatches nothing back.
 */
class PaymentAnalyticsSideEffect(
    internal val analytics: AnalyticsEngineProvider,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
    redPayServices: RedPayServices
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {
    /**
     * Backing value for TAG, fixed for every instance.
     */
    private val tag = "PAY_SE_ANALYTICS"

    // Events already pushed, used to skip repeated "only once" events
    private val sentEvents = HashSet<Pair<String, Map<String, Any?>?>>()
    /**
     * Extra fields gathered while the user picks a payment option, keyed by field name. Selecting
     * an instrument writes "instrument", and either reset action clears the map. A copy is
     * attached to payment_instrument_confirmed, so a confirm after a reset carries an empty map.
     */
    private val pendingEvents = HashMap<String, Any?>()

    /**
     * Set by the first handled PaymentItemsLoadedAction, so later loads send nothing.
     */
    private var isFirstLoadTracked = false
    /**
     * Set by the first PaymentCollectionCompletionAction, so payment_completed goes out at most
     * once per instance.
     */
    private var isPaymentTracked = false

    /**
     * Returns the fixed tag, so every instance reports under the same name.
     */
    override val TAG: String get() = tag

    init {
        /**
         * Maps dispatched actions to analytics events.
         */
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Collects every action, lifecycle actions included. These reach the Action overload,
            // whose when has no lifecycle branch, so they are ignored here.
            actions.collect { action ->
                handle(action)
            }
        }

        /**
         * Maps dispatched actions, together with the state they produced, to analytics events.
         */
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Each item pairs an action with the state it produced, so handlers here read that
            // state rather than calling state().
            actionStates.collect { actionState ->
                handle(actionState.action, actionState.state)
            }
        }

        /**
         * Tracks the screen lifecycle.
         */
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The filter narrows the type to LifecycleAction, so this call binds to the lifecycle
            // overload and not the Action one.
            actions.filterIsInstance<RedPayUiAction.LifecycleAction>().collect { action ->
                handle(action)
            }
        }
    }

    /**
     * Handles actions that need no state, or that read the live state() while the action is
     * handled. Types with no branch are ignored.
     */
    internal fun handle(action: Action) {
        when (action) {
            is RedPayPaymentInstrumentAction.PaymentInstrumentsResponseLoadedAction ->
                handlePaymentInstrumentsResponseLoadedAction()
            is RedPayPaymentInstrumentAction.ResetSelectedPaymentSectionAction ->
                handleResetSelectedPaymentSectionAction()
            is RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction ->
                handleResetSelectedPaymentInstrumentAction()
            is OfferAction.UpdateOfferUsageStateAction -> {
                // Sends offer_applied only on the change from APPLYING in the current state to
                // APPLIED in the action. An action that repeats APPLIED while the state is already
                // APPLIED sends nothing.
                if (state().paymentScreenOfferState.currentState == PaymentScreenOfferState.CurrentState.APPLYING &&
                    action.offerUsageState.currentState == PaymentScreenOfferState.CurrentState.APPLIED
                ) {
                    // userType is also one of trackEvent's shared fields; extra entries are added
                    // after the shared ones, so this value wins in the wrapped event.
                    val payload = mapOf(
                        "code" to action.offerUsageState.offerCode,
                        "source" to action.offerUsageState.sourceForAnalytics,
                        "page" to "Payment",
                        "uxEventType" to "OnClick",
                        "userType" to AuthUtils.getUserType()
                    )
                    // The same payload goes out twice: wrapped under "payment" with payment_clicks
                    // set to "offer_applied", and pushed straight to the engine under its own
                    // name.
                    trackEvent("offer_applied", payload)
                    analytics.pushEvent("offer_applied", payload)
                    // Returns early so the removal check below is not run for this action.
                    return
                }
                // Sends offer_removed only on the change from APPLIED to REMOVED. The code is read
                // from the state still holding the applied offer; a null code is left out of the
                // payload.
                if (state().paymentScreenOfferState.currentState == PaymentScreenOfferState.CurrentState.APPLIED &&
                    action.offerUsageState.currentState == PaymentScreenOfferState.CurrentState.REMOVED
                ) {
                    trackEvent(
                        "offer_removed",
                        mapOf(
                            "code" to state().paymentScreenOfferState.appliedOfferUsageState?.code,
                            "page" to "Payment",
                            "uxEventType" to "OnClick"
                        )
                    )
                }
            }
            is RedPayNavigateAction.DismissDialogAction -> {
                // Dialog routes are prefixed with "D_"
                if (state().currentRoute?.startsWith("D_") == true) {
                    // Dismissals of routes that do not start with "D_", or of a null route, are
                    // not tracked.
                    trackEvent("dialog_dismissed", mapOf("page" to "Payment", "uxEventType" to "OnClick"))
                }
            }
            is PaymentNavigateAction.ShowSignInDialogAction ->
                trackEvent("login_shown", mapOf("page" to "Payment", "uxEventType" to "OnClick"))
            is RedPayCardAction.UpdateCardTokenizationConsentStatusAction ->
                trackEvent(
                    "native_tokenization_consent",
                    mapOf(
                        "given" to action.isUserGivenConsentForTokenization,
                        "page" to "Payment",
                        "uxEventType" to "OnClick"
                    )
                )
            is PaymentAction.RedBusWalletSelectionChangedAction ->
                handleRedBusWalletSelectionChangedAction()
            is PaymentAnalyticsAction.SendEventAction ->
                trackEvent(action.name, action.payload, action.once)
            is PaymentAnalyticsAction.RedDealShownAction ->
                handleRedDealShownAction()
            is PaymentAnalyticsAction.OfferShownAction ->
                trackOfferShown(action.source, action.code)
            is PaymentAnalyticsAction.SendUserIdHashForClmGuestUser ->
                CLMFunnelEvent.setAlias(action.userIdHash)
            is PaymentAnalyticsAction.ToggleStaticOfferSectionAction ->
                trackEvent(
                    "static_offer_section",
                    mapOf("expanded" to action.isExpanded, "page" to "Payment", "uxEventType" to "OnClick"),
                    true
                )
            is OfferAction.UpdateNitroStateAction -> {
                // Both checks must pass: flows that are not nitro, or nitro flows of any other
                // type, send nothing. Each of the two events below is sent at most once per
                // instance, but both can go out if the deal appears and later goes away.
                if (action.nitroState.isNitroFlow && action.nitroState.nitroType == 1) {
                    if (action.nitroState.nitroUiState.shouldRender()) {
                        // No extra map, so the once-only key is just the event name with a null
                        // map.
                        trackEvent("payment_hot_deal_available", onlyOnce = true)
                    } else {
                        // Sent once when the nitro UI should not render; it does not cancel an
                        // earlier payment_hot_deal_available.
                        trackEvent("payment_hot_deal_gone", onlyOnce = true)
                    }
                }
            }
            is RedPayAction.PaymentCollectionCompletionAction ->
                handlePaymentCollectionCompletionAction()
            is RedPayAction.PaymentCollectionFailedAction ->
                handlePaymentCollectionFailedAction()
            is RedPayAction.PaymentCollectionSuccessfulAction ->
                handlePaymentCollectionSuccessfulAction()
            is RedPayAction.PaymentCollectionUnSuccessfulAction ->
                handlePaymentCollectionUnSuccessfulAction()
            is PaymentAction.UpdateUserSignInStatusAction -> {
                // Only sign-ins are reported; a sign-out update sends nothing.
                if (action.isSignedIn) {
                    trackEvent("user_signed_in")
                }
            }
        }
    }

    /**
     * Handles actions whose event needs the state that the action produced, passed in as state.
     * Types with no branch are ignored.
     */
    internal fun handle(action: Action, state: RedPaymentScreenState) {
        when (action) {
            is RedPayPaymentInstrumentAction.PaymentItemsLoadedAction ->
                handlePaymentItemsLoadedAction()
            is RedPayPaymentInstrumentAction.UpdateSdkStatusAction ->
                handleUpdateSdkStatusAction()
            is RedPayPaymentInstrumentAction.SetSelectedPaymentSectionAction ->
                handleSetSelectedPaymentSectionAction(state)
            is RedPayPaymentInstrumentAction.SetSelectedPaymentInstrumentAction ->
                handleSetSelectedPaymentInstrumentAction(state)
            is RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction ->
                handlePaymentInstrumentConfirmedAction()
            is PaymentNavigateAction.OpenOrderDetailsScreenAction ->
                trackEvent("view_order_detail", mapOf("page" to "Payment", "uxEventType" to "OnClick"))
            is PaymentNavigateAction.CloseOrderDetailsScreenAction ->
                trackEvent("hide_order_detail", mapOf("page" to "Payment", "uxEventType" to "OnClick"))
            is PaymentNavigateAction.ShowGoBackConfirmationDialogAction -> {
                // Each offer the exit dialog holds is reported as shown before exit_payment. A
                // missing dialog state or missing offer skips that report.
                state.paymentUiMetaState.paymentExitDialogUiState?.offerUiState?.let {
                    trackOfferShown(it.offerSource, it.code)
                }
                state.paymentUiMetaState.paymentExitDialogUiState?.defaultOfferUiState?.let {
                    trackOfferShown(it.sourceForAnalytics, it.code)
                }
                // Sent each time the back confirmation opens, with no once-only check.
                trackEvent("exit_payment", mapOf("page" to "Payment", "uxEventType" to "OnClick"))
                // Falls back to "V0" when the experiment value is null, so the A/B event is still
                // sent.
                trackAbExperiment(
                    "back button click",
                    PokusDataStore.getActualPokusExpValue("SEAT_PAYMENT_RDL_AB") ?: "V0"
                )
            }
            is PaymentNavigateAction.HideGoBackConfirmationDialogAction ->
                trackEvent("continue_booking", mapOf("page" to "Payment", "uxEventType" to "OnClick"))
            is RedPayUiAction.TimeOutDialogPositiveButtonPressedAction -> {
                // The timeout exit is reported both as a payment event and as an A/B experiment
                // event, the same pairing used on back press.
                trackEvent("time_out_exit_ok", mapOf("page" to "Payment", "uxEventType" to "OnClick"))
                // Same "V0" fallback as on back press.
                trackAbExperiment("timeout", PokusDataStore.getActualPokusExpValue("SEAT_PAYMENT_RDL_AB") ?: "V0")
            }
            is RedPayCardAction.ValidateCardDetailsAction ->
                trackEvent("verify_and_pay", mapOf("page" to "Payment", "uxEventType" to "OnClick"))
            is OfferAction.UpdateOfferUsageStateAction -> {
                // The safe cast yields null unless the static offer state is Invalid, and then no
                // fallback code exists.
                val invalid = state.paymentScreenOfferState.offerComponentState.staticOfferState
                    as? OfferComponentState.StaticOfferState.Invalid
                val fallbackOfferCode = invalid?.fallbackOfferCode
                // A null, empty or blank fallback code sends no offer-shown event.
                if (!fallbackOfferCode.isNullOrBlank()) {
                    // The source is the fixed label "Error Message", not the action's offer
                    // source.
                    OfferProcessor.sendOfferShownEvent("Error Message", fallbackOfferCode)
                }
                // Runs for every offer usage update, alongside the Action overload's own offer
                // checks. A null result from the processor sends nothing; otherwise the pair's
                // first value is the event name and its second the payload.
                OfferProcessor.sendOfferUsageEvent(action.offerUsageState)?.let {
                    trackEvent(it.first, it.second)
                    // Like offer_applied, the same pair goes both wrapped under "payment" and
                    // straight to the engine.
                    analytics.pushEvent(it.first, it.second)
                }
            }
            is PaymentAnalyticsAction.PaymentShowTimerAction ->
                trackEvent(
                    "PaymentPageTimeDisplayed",
                    mapOf(
                        "page" to "Payment",
                        "uxEventType" to "OnDisplay",
                        "TimerDisplayed" to action.isTimerDisplayed
                    )
                )
            is PaymentAnalyticsAction.PaymentGenerateVoucherAction ->
                trackEvent(
                    "PayNowpopdisplayed",
                    mapOf(
                        "page" to "Payment",
                        "uxEventType" to "OnClick",
                        "DialogDisplayed" to action.isDialogDisplayed
                    )
                )
        }
    }

    /**
     * Handles lifecycle actions only; lifecycle types other than create and destroy are ignored.
     */
    internal fun handle(action: RedPayUiAction.LifecycleAction) {
        when (action) {
            is RedPayUiAction.LifecycleAction.OnCreateAction -> {
                // Screen open and close are reported under the same screen name, so the two calls
                // pair up.
                BusEvents.gaOpenScreen("RedPayPaymentScreen")
                trackEvent("payment_load", mapOf("page" to "Payment", "uxEventType" to "OnClick"))
                trackAbExperiment("payment load", PokusDataStore.getActualPokusExpValue("SEAT_PAYMENT_RDL_AB") ?: "V0")
                // The CLM page-load event needs a selected bus; with none in the booking store it
                // is skipped.
                BookingDataStore.getInstance().selectedBus?.let {
                    CLMFunnelEvent.onPaymentPageLoad(it)
                }
            }
            is RedPayUiAction.LifecycleAction.OnDestroyAction ->
                BusEvents.gaCloseScreen("RedPayPaymentScreen")
            else -> Unit
        }
    }

    /**
     * The handlers from here down send their events in a new coroutine on scope, not inline in the
     * collector.
     */
    private fun handlePaymentInstrumentsResponseLoadedAction() {
        scope.launch {
            // The key pairs the name with this map, so equal maps count as the same event and it
            // goes out at most once.
            trackEvent(
                "payment_instruments_loaded",
                mapOf("page" to "Payment", "uxEventType" to "OnDisplay"),
                onlyOnce = true
            )
        }
    }

    /**
     * Clears the remembered instrument first, so a later confirm does not carry a choice made
     * before the reset.
     */
    private fun handleResetSelectedPaymentSectionAction() {
        scope.launch {
            pendingEvents.clear()
            trackEvent("payment_section_reset", mapOf("page" to "Payment", "uxEventType" to "OnClick"))
        }
    }

    /**
     * Same clearing as the section reset.
     */
    private fun handleResetSelectedPaymentInstrumentAction() {
        scope.launch {
            pendingEvents.clear()
            trackEvent("payment_instrument_reset", mapOf("page" to "Payment", "uxEventType" to "OnClick"))
        }
    }

    private fun handleRedBusWalletSelectionChangedAction() {
        scope.launch {
            trackEvent("wallet_selection_changed", mapOf("page" to "Payment", "uxEventType" to "OnClick"))
        }
    }

    private fun handleRedDealShownAction() {
        scope.launch {
            trackEvent("red_deal_shown", mapOf("page" to "Payment", "uxEventType" to "OnDisplay"), onlyOnce = true)
        }
    }

    /**
     * Checking and setting the flag before sending makes repeated completion actions report only
     * once.
     */
    private fun handlePaymentCollectionCompletionAction() {
        scope.launch {
            if (isPaymentTracked) return@launch
            isPaymentTracked = true
            trackEvent("payment_completed")
        }
    }

    /**
     * The CLM failure event is sent before the payment event. It reads the current state for
     * route, fare and instrument details.
     */
    private fun handlePaymentCollectionFailedAction() {
        scope.launch {
            sendClmFailureEvent("failed")
            trackEvent("payment_failed")
        }
    }

    /**
     * No flag guards this, so each success action sends an event.
     */
    private fun handlePaymentCollectionSuccessfulAction() {
        scope.launch {
            trackEvent("payment_successful")
        }
    }

    /**
     * Same pairing as the failed case; only the failure_type passed to CLM differs.
     */
    private fun handlePaymentCollectionUnSuccessfulAction() {
        scope.launch {
            sendClmFailureEvent("unsuccessful")
            trackEvent("payment_unsuccessful")
        }
    }

    /**
     * First load only; handled the same way as payment_completed.
     */
    private fun handlePaymentItemsLoadedAction() {
        scope.launch {
            if (isFirstLoadTracked) return@launch
            isFirstLoadTracked = true
            trackEvent("payment_items_loaded", mapOf("page" to "Payment", "uxEventType" to "OnDisplay"))
        }
    }

    /**
     * With no extra map, every SDK status update after the first is skipped, whatever the status.
     */
    private fun handleUpdateSdkStatusAction() {
        scope.launch {
            trackEvent("sdk_status_updated", onlyOnce = true)
        }
    }

    /**
     * A null selection or section name sends nothing.
     */
    private fun handleSetSelectedPaymentSectionAction(state: RedPaymentScreenState) {
        scope.launch {
            state.redPayState.selectedPaymentInstrumentData?.sectionName?.let {
                trackEvent(
                    "payment_section_selected",
                    mapOf("section" to it, "page" to "Payment", "uxEventType" to "OnClick")
                )
            }
        }
    }

    /**
     * The name is masked-card mapped once and used twice: kept in pendingEvents for the confirm
     * event and sent now.
     */
    private fun handleSetSelectedPaymentInstrumentAction(state: RedPaymentScreenState) {
        scope.launch {
            state.redPayState.selectedPaymentInstrumentData?.instrumentName?.let {
                val instrumentName = getInstrumentName(it)
                pendingEvents["instrument"] = instrumentName
                trackEvent(
                    "payment_instrument_selected",
                    mapOf("instrument" to instrumentName, "page" to "Payment", "uxEventType" to "OnClick")
                )
            }
        }
    }

    private fun handlePaymentInstrumentConfirmedAction() {
        scope.launch {
            // Sends a copy because trackEvent keeps the map inside sentEvents; passing
            // pendingEvents itself would let later clears or writes change that stored entry.
            trackEvent("payment_instrument_confirmed", HashMap(pendingEvents))
        }
    }

    // Masked card numbers are reported as a saved card
    internal fun getInstrumentName(name: String): String {
        // The check is case-sensitive: "VISA XXXX1234" becomes "Saved Card", but "xxxx1234" is
        // returned as it is.
        return if (name.contains("XXXX", false)) "Saved Card" else name
    }

    /**
     * Builds the CLM payment-failure map from the live state(). Fields that need bus journey data
     * start as "NA" and are replaced only when the journey is a Bus; "source" is set only in that
     * case.
     */
    internal fun sendClmFailureEvent(failureType: String) {
        val bus = state().input?.journey as? RedPaymentScreenState.Journey.Bus
        // With no fare the revised fare is reported as 0.0, not "NA".
        val totalFare = state().orderInfoState.totalFare?.totalFare ?: 0.0

        val map = HashMap<String, Any>()
        map["destination"] = "NA"
        map["parent_source_city"] = "NA"
        map["parent_dest_city"] = "NA"
        map["is_primo"] = "NA"
        map["is_rzone"] = "NA"
        map["is_flexi"] = "NA"
        map["revised_fare"] = totalFare

        bus?.let {
            map["destination"] = it.onwardDestinationCityData.name
            map["source"] = it.onwardSourceCityData.name
            map["parent_source_city"] = it.onwardSourceCityData.parentCityName ?: "NA"
            map["parent_dest_city"] = it.onwardDestinationCityData.parentCityName ?: "NA"
            // Reported as a yes or no value, yes when programFeature equals 3.
            map["is_primo"] = CLMFunnelEvent.getYesOrNo(it.onwardSelectedBusData.programFeature == 3)
            // Persuasion "541" marks a flexi ticket
            map["is_flexi"] = CLMFunnelEvent.getYesOrNo(
                it.onwardSelectedBusData.p42?.persuasionValues?.containsKey("541") == true
            )
            // The boarding point may be null; a null or empty rZone value reports no.
            map["is_rzone"] = CLMFunnelEvent.getYesOrNo(!it.onwardBoardingPointData?.getrZone().isNullOrEmpty())
        }

        // No journey or passenger list gives 0 seats.
        map["seat_selected_count"] = state().input?.journey?.journeyPassengers?.size ?: 0
        // Falls back to "Traveller" when there is no first passenger or the name is empty.
        map["traveller_name"] = state().input?.journey?.journeyPassengers?.firstOrNull()?.passengerName
            ?.takeIf { it.isNotEmpty() } ?: "Traveller"
        map["failure_type"] = failureType

        var instrumentName = state().redPayState.selectedPaymentInstrumentData?.instrumentName
        // Section 77 reports its section name instead of the instrument name
        if (instrumentName.isNullOrEmpty() || state().redPayState.selectedPaymentInstrumentData?.sectionId == 77) {
            // This can still be null, and then payment_mode becomes "NA".
            instrumentName = state().redPayState.selectedPaymentInstrumentData?.sectionName
        }
        // Runs after the section fallback, so a section named "Zero" is reported as "Wallet" too.
        if (instrumentName == "Zero") {
            instrumentName = "Wallet"
        }
        map["payment_mode"] = instrumentName ?: "NA"
        CLMFunnelEvent.onPaymentFailure(map)
    }

    /**
     * Tracks the event when an offer is shown to the user.
     *
     * @param source The source triggering the offer event.
     * @param code The code associated with the shown offer.
     */
    private fun trackOfferShown(source: String, code: String) {
        // Runs in a new coroutine on scope, so the event is sent after the caller returns.
        scope.launch {
            OfferProcessor.sendOfferShownEvent(source, code)
        }
    }

    /**
     * Tracks an A/B experiment by sending an event to Rubicon analytics.
     *
     * This function constructs a map containing the provided [clicks] and [values],
     * adds the current user type from [AuthUtil.getUserType], and sends it via [analytics].
     *
     * @param clicks The interaction that triggered the event, e.g. "payment load".
     * @param values The experiment's current variant value.
     */
    private fun trackAbExperiment(clicks: String, values: String) {
        // Pushed straight to the engine under its own name, not through trackEvent, so it gets no
        // payment_clicks or shared fields and no once-only check.
        analytics.pushEvent("ab_exp_payment_rubicon", hashMapOf<String, Any?>().apply {
            put("ab_exp_clicks", clicks)
            put("ab_exp_values", values)
            // Uses AuthUtil here, while trackEvent reads the user type from AuthUtils.
            put("userType", AuthUtil.getUserType())
        })
    }

    /**
     * Tracks a payment-related event with optional additional data.
     *
     * This function records an event in the analytics engine under the category `"payment"`.
     * It combines the provided [key], the user type, bus operator and offer discovery variant,
     * and the optional [extra] data into a map before sending it. Null values are left out.
     *
     * @param key The key associated with the event.
     * @param extra Optional map of additional event data. Defaults to `null`.
     * @param onlyOnce When `true`, the same key and data are not sent again.
     */
    internal fun trackEvent(key: String, extra: Map<String, Any?>? = null,onlyOnce: Boolean = false) {

        // The key is the name paired with the extra map, compared by content. For example
        // ("static_offer_section", expanded=true) and the same name with expanded=false are
        // different keys, so each can be sent once.
        val eventKey = key to extra
        // Every sent event is recorded below, once-only or not. So a once-only call is skipped
        // even when an earlier normal call sent the same key and map.
        if (onlyOnce && eventKey in sentEvents) return

        val payload = hashMapOf<String, Any?>().apply {
            put("payment_clicks", key)
            // The operator comes from the first order item; with no order data or no items it is
            // null and left out.
            val orderInfo = state().orderInfoState.orderInfoResponseState.data
            val busOperator = orderInfo?.itemInfo?.firstOrNull()?.travelsName
            val commons = mapOf(
                "userType" to AuthUtils.getUserType(),
                "bus_operator" to busOperator,
                "variantName" to Pokus.isOfferDiscoveryRtcEnable("OFFER_DISCOVERY_AB_RTC")
            )
            // Shared fields go in first, so an extra entry with the same name, such as userType,
            // replaces them.
            commons.forEach { (k, v) -> if (v != null) put(k, v) }
            // Null values in extra are dropped rather than sent as null.
            extra?.forEach { (k, v) -> if (v != null) put(k, v) }
        }

        analytics.pushEvent("payment", payload)
        // Recorded only after the push, so an early return above adds nothing.
        sentEvents.add(eventKey)
    }
}
