/*
 * Turns payment-flow actions into analytics events. Each recognised action maps to an event name
 * and a property map built from the selected payment instrument, and is handed to the analytics
 * callback. The four collection-outcome events also carry the order ID. Two collectors run side by
 * side: one on the base class's action-state stream, started in init, and one on the raw action
 * stream, launched on the main scope. Both report the successful and unsuccessful outcomes. A
 * shared identity set keeps success from being sent twice, and reporting either outcome cancels
 * the main-scope collector.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.analytics

import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.IdentityHashMap

/**
 * The analytics callback receives an event name and a property map keyed by the companion
 * constants. mainScope is used only to host the raw action collector held in actionsJob.
 */
class RedPayAnalyticsSideEffect(
    mainScope: CoroutineScope,
    private val analytics: (eventName: String, properties: Map<String, Any>) -> Unit,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {
    private val tag = "RED_PAY_SE_ANALYTICS"
    override val TAG: String
        get() = tag

    /**
     * Success actions already reported. Both collectors below see each one; only the first to add
     * it here sends the event.
     */
    private val reportedSuccesses = Collections.synchronizedSet(Collections.newSetFromMap(IdentityHashMap<Any, Boolean>()))

    init {
        // UNDISPATCHED runs the collector on the constructor's thread right away, up to its first
        // suspension, instead of waiting for a dispatch. So this collection begins before the rest
        // of construction continues.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Each emission pairs an action with a state value, so every payload below reads the
            // state carried with that action rather than querying the current state later.
            actionStates.collect { actionState ->
                val action = actionState.action
                val state = actionState.state
                // Actions not listed here fall through the when without effect.
                when (action) {
                    is RedPayPaymentInstrumentAction.SetSelectedPaymentInstrumentAction -> {
                        // Each event is built and sent in its own coroutine on scope, so building
                        // a payload never suspends this collector.
                        scope.launch {
                            val paymentInstrumentState = state.paymentInstrumentsState
                                .selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState
                            // checkNotNull throws IllegalStateException when no instrument data is
                            // reachable through the selected section. The analytics call below is
                            // then never reached, so no event is sent for this action.
                            val paymentInstrumentData = checkNotNull(paymentInstrumentState?.paymentInstrumentData)
                            val payload = mapOf(
                                SECTION_ID to paymentInstrumentData.sectionId,
                                SECTION_NAME to paymentInstrumentData.sectionName,
                                INSTRUMENT_ID to paymentInstrumentData.instrumentId,
                                INSTRUMENT_NAME to paymentInstrumentData.instrumentName,
                                IS_PREFERRED_INSTRUMENT to paymentInstrumentData.isPreferredInstrument
                            )
                            // Selecting an instrument sends paymentSelected with the five
                            // instrument properties.
                            analytics("paymentSelected", payload)
                        }
                    }

                    is RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction -> {
                        scope.launch {
                            val paymentInstrumentState = state.paymentInstrumentsState
                                .selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState
                            // Same lookup and same null rule as the selection branch. Only the
                            // event name differs.
                            val paymentInstrumentData = checkNotNull(paymentInstrumentState?.paymentInstrumentData)
                            val payload = mapOf(
                                SECTION_ID to paymentInstrumentData.sectionId,
                                SECTION_NAME to paymentInstrumentData.sectionName,
                                INSTRUMENT_ID to paymentInstrumentData.instrumentId,
                                INSTRUMENT_NAME to paymentInstrumentData.instrumentName,
                                IS_PREFERRED_INSTRUMENT to paymentInstrumentData.isPreferredInstrument
                            )
                            // Confirmation sends paymentConfirmed with the same five instrument
                            // properties.
                            analytics("paymentConfirmed", payload)
                        }
                    }

                    is RedPayAction.PaymentCollectionPreCheckFailedAction -> {
                        scope.launch {
                            val paymentInstrumentState = state.paymentInstrumentsState
                                .selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState
                            val paymentInstrumentData = checkNotNull(paymentInstrumentState?.paymentInstrumentData)
                            val payload = mapOf(
                                SECTION_ID to paymentInstrumentData.sectionId,
                                SECTION_NAME to paymentInstrumentData.sectionName,
                                INSTRUMENT_ID to paymentInstrumentData.instrumentId,
                                INSTRUMENT_NAME to paymentInstrumentData.instrumentName,
                                IS_PREFERRED_INSTRUMENT to paymentInstrumentData.isPreferredInstrument
                            )
                            // A failed pre-check is reported with instrument properties only,
                            // without an order ID.
                            analytics("paymentCollectionPreCheckFailed", payload)
                        }
                    }

                    is RedPayAction.PaymentCollectionCompletionAction -> {
                        scope.launch {
                            val paymentInstrumentState = state.paymentInstrumentsState
                                .selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState
                            val paymentInstrumentData = checkNotNull(paymentInstrumentState?.paymentInstrumentData)
                            // From here on, outcome payloads add ORDER_ID, and a null orderState
                            // or orderId also throws. For example, a completion with an instrument
                            // selected but no order yet sends nothing.
                            val payload = mapOf(
                                SECTION_ID to paymentInstrumentData.sectionId,
                                SECTION_NAME to paymentInstrumentData.sectionName,
                                INSTRUMENT_ID to paymentInstrumentData.instrumentId,
                                INSTRUMENT_NAME to paymentInstrumentData.instrumentName,
                                IS_PREFERRED_INSTRUMENT to paymentInstrumentData.isPreferredInstrument,
                                ORDER_ID to checkNotNull(state.orderState?.orderId)
                            )
                            // Completion sends paymentCollectionCompleted. Unlike the final
                            // outcomes, this does not touch reportedSuccesses or actionsJob.
                            analytics("paymentCollectionCompleted", payload)
                        }
                    }

                    is RedPayAction.PaymentCollectionFailedAction -> {
                        scope.launch {
                            val paymentInstrumentState = state.paymentInstrumentsState
                                .selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState
                            val paymentInstrumentData = checkNotNull(paymentInstrumentState?.paymentInstrumentData)
                            val payload = mapOf(
                                SECTION_ID to paymentInstrumentData.sectionId,
                                SECTION_NAME to paymentInstrumentData.sectionName,
                                INSTRUMENT_ID to paymentInstrumentData.instrumentId,
                                INSTRUMENT_NAME to paymentInstrumentData.instrumentName,
                                IS_PREFERRED_INSTRUMENT to paymentInstrumentData.isPreferredInstrument,
                                ORDER_ID to checkNotNull(state.orderState?.orderId)
                            )
                            // Failure sends paymentCollectionFailed and leaves the main-scope
                            // collector running.
                            analytics("paymentCollectionFailed", payload)
                        }
                    }

                    is RedPayAction.PaymentCollectionSuccessfulAction -> {
                        scope.launch {
                            val paymentInstrumentState = state.paymentInstrumentsState
                                .selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState
                            val paymentInstrumentData = checkNotNull(paymentInstrumentState?.paymentInstrumentData)
                            // The payload is built before the set is checked. If either
                            // checkNotNull throws, the action is never added, so the other
                            // collector can still report the same instance.
                            val payload = mapOf(
                                SECTION_ID to paymentInstrumentData.sectionId,
                                SECTION_NAME to paymentInstrumentData.sectionName,
                                INSTRUMENT_ID to paymentInstrumentData.instrumentId,
                                INSTRUMENT_NAME to paymentInstrumentData.instrumentName,
                                IS_PREFERRED_INSTRUMENT to paymentInstrumentData.isPreferredInstrument,
                                ORDER_ID to checkNotNull(state.orderState?.orderId)
                            )
                            // The set compares by identity, so only the same action object counts
                            // as already reported. Two equal but distinct instances would each be
                            // sent.
                            if (!reportedSuccesses.add(action)) return@launch
                            analytics("paymentCollectionSuccessful", payload)
                            // Stops the main-scope collector after the outcome is sent. This
                            // coroutine belongs to scope, not to actionsJob, so it is not
                            // cancelled by its own call. The action-state collector above keeps
                            // running.
                            actionsJob.cancelAndJoin()
                        }
                    }

                    is RedPayAction.PaymentCollectionUnSuccessfulAction -> {
                        scope.launch {
                            val paymentInstrumentState = state.paymentInstrumentsState
                                .selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState
                            val paymentInstrumentData = checkNotNull(paymentInstrumentState?.paymentInstrumentData)
                            val payload = mapOf(
                                SECTION_ID to paymentInstrumentData.sectionId,
                                SECTION_NAME to paymentInstrumentData.sectionName,
                                INSTRUMENT_ID to paymentInstrumentData.instrumentId,
                                INSTRUMENT_NAME to paymentInstrumentData.instrumentName,
                                IS_PREFERRED_INSTRUMENT to paymentInstrumentData.isPreferredInstrument,
                                ORDER_ID to checkNotNull(state.orderState?.orderId)
                            )
                            // There is no identity check here, so each collector that reaches its
                            // unsuccessful branch sends this event.
                            analytics("paymentCollectionUnSuccessful", payload)
                            // Same cancellation as the success path. Any further outcome actions
                            // reach only the action-state collector.
                            actionsJob.cancelAndJoin()
                        }
                    }
                }

            }
        }
    }

    // Listens on the main scope for the final payment outcome; cancelled once the outcome is reported.
    private val actionsJob: Job = mainScope.launch(dispatchers.default) {
        // Only the two final outcomes are handled here. Every other action is ignored by the else
        // branch.
        actions.collect { action ->
            when (action) {
                is RedPayAction.PaymentCollectionSuccessfulAction -> {
                    // State is read when the action arrives, before the child is launched, so the
                    // payload reflects the state at receipt and not whenever the child runs.
                    val state = state()
                    // Launched on scope rather than inside this collector, so cancelling
                    // actionsJob below does not cancel this reporting coroutine.
                    scope.launch {
                        val paymentInstrumentState = state.paymentInstrumentsState
                            .selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState
                        val paymentInstrumentData = checkNotNull(paymentInstrumentState?.paymentInstrumentData)
                        val payload = mapOf(
                            SECTION_ID to paymentInstrumentData.sectionId,
                            SECTION_NAME to paymentInstrumentData.sectionName,
                            INSTRUMENT_ID to paymentInstrumentData.instrumentId,
                            INSTRUMENT_NAME to paymentInstrumentData.instrumentName,
                            IS_PREFERRED_INSTRUMENT to paymentInstrumentData.isPreferredInstrument,
                            ORDER_ID to checkNotNull(state.orderState?.orderId)
                        )
                        // Shares reportedSuccesses with the action-state collector. If that
                        // collector already added this instance, nothing is sent and this path
                        // does not cancel actionsJob.
                        if (!reportedSuccesses.add(action)) return@launch
                        analytics("paymentCollectionSuccessful", payload)
                        // The join waits until the collector has actually stopped, which succeeds
                        // because the caller is outside actionsJob.
                        actionsJob.cancelAndJoin()
                    }
                }

                is RedPayAction.PaymentCollectionUnSuccessfulAction -> {
                    val state = state()
                    scope.launch {
                        val paymentInstrumentState = state.paymentInstrumentsState
                            .selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState
                        val paymentInstrumentData = checkNotNull(paymentInstrumentState?.paymentInstrumentData)
                        val payload = mapOf(
                            SECTION_ID to paymentInstrumentData.sectionId,
                            SECTION_NAME to paymentInstrumentData.sectionName,
                            INSTRUMENT_ID to paymentInstrumentData.instrumentId,
                            INSTRUMENT_NAME to paymentInstrumentData.instrumentName,
                            IS_PREFERRED_INSTRUMENT to paymentInstrumentData.isPreferredInstrument,
                            ORDER_ID to checkNotNull(state.orderState?.orderId)
                        )
                        // Sent without an identity check, as in the action-state collector's
                        // unsuccessful branch.
                        analytics("paymentCollectionUnSuccessful", payload)
                        // After this call no more actions are collected on the main scope.
                        actionsJob.cancelAndJoin()
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Property keys shared by every payload. Changing a value renames that property in every event
     * using it, and ORDER_ID appears only in the four collection-outcome events.
     */
    companion object {
        const val SECTION_ID = "sectionId"
        const val SECTION_NAME = "sectionName"
        const val INSTRUMENT_ID = "instrumentId"
        const val INSTRUMENT_NAME = "instrumentName"
        const val IS_PREFERRED_INSTRUMENT = "isPreferredInstrument"
        const val ORDER_ID = "orderId"
    }
}
