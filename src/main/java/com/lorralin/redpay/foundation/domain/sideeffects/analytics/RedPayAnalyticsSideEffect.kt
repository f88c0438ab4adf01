/*
 * Turns payment actions into analytics events by calling the injected analytics function with an
 * event name and a map of the selected instrument's fields, plus the order id for collection
 * outcomes. Two collectors feed it. One, started in init over actionStates, gets each action
 * paired with a state. The other, a job in mainScope over actions, reads state() when a success or
 * unsuccessful action arrives. Each matching action gets its own coroutine in scope, so a slow
 * event does not hold up its collector. The collectors share reportedSuccesses so that a success
 * is sent once, and a success or unsuccessful outcome cancels the actions job.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.analytics

import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.IdentityHashMap

/**
 * mainScope is used only to host the actions collector; the analytics lambda receives the event
 * name and payload map, and its result is ignored.
 */
internal class RedPayAnalyticsSideEffect(
    mainScope: CoroutineScope,
    private val analytics: (
        name: String,
        data: Map<String, Any>
    ) -> Unit,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    /**
     * Fixed tag returned for every instance.
     */
    override val TAG: String
        get() = "RED_PAY_SE_ANALYTICS"

    /**
     * Success actions already reported. Both collectors below see each one; only the first to add
     * it here sends the event.
     */
    private val reportedSuccesses = Collections.synchronizedSet(Collections.newSetFromMap(IdentityHashMap<Any, Boolean>()))

    /**
     * Payload map keys. The selection, confirmation and pre-check events use the first five, and
     * the completion, failed, successful and unsuccessful events add ORDER_ID.
     */
    companion object {
        const val SECTION_ID = "sectionId"
        const val SECTION_NAME = "sectionName"
        const val INSTRUMENT_ID = "instrumentId"
        const val INSTRUMENT_NAME = "instrumentName"
        const val IS_PREFERRED_INSTRUMENT = "isPreferredInstrument"
        const val ORDER_ID = "orderId"
    }

    /**
     * Starts undispatched, so the coroutine runs on the constructing thread up to its first
     * suspension and reaches collect before the constructor returns.
     */
    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Only the action types listed below lead to an event; every other type falls through
            // to the empty else.
            actionStates.collect { actionState ->
                val action = actionState.action
                // action and state come from the same emitted pair, so each event describes the
                // state carried with that action rather than whatever the state is when the child
                // coroutine runs.
                val state = actionState.state
                when (action) {
                    is RedPayPaymentInstrumentAction.SetSelectedPaymentInstrumentAction -> {
                        // Launched in scope so the collect loop moves on to the next pair at once;
                        // the captured state is used inside.
                        scope.launch {
                            // Walks the selected section, then the selected instrument, then its
                            // data; a null at any step throws IllegalStateException in this child
                            // coroutine, and no event is sent.
                            val paymentInstrumentData = state.paymentInstrumentsState
                                .selectedPaymentSectionState
                                ?.selectedPaymentInstrumentState
                                ?.paymentInstrumentState
                                ?.paymentInstrumentData
                                ?: error("Required value was null.")

                            analytics(
                                "paymentSelected",
                                mapOf(
                                    SECTION_ID to paymentInstrumentData.sectionId,
                                    SECTION_NAME to paymentInstrumentData.sectionName,
                                    INSTRUMENT_ID to paymentInstrumentData.instrumentId,
                                    INSTRUMENT_NAME to paymentInstrumentData.instrumentName,
                                    IS_PREFERRED_INSTRUMENT to paymentInstrumentData.isPreferredInstrument
                                )
                            )
                        }
                    }

                    is RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction -> {
                        // Same lookup as for selection; only the event name differs.
                        scope.launch {
                            val paymentInstrumentData = state.paymentInstrumentsState
                                .selectedPaymentSectionState
                                ?.selectedPaymentInstrumentState
                                ?.paymentInstrumentState
                                ?.paymentInstrumentData
                                ?: error("Required value was null.")

                            analytics(
                                "paymentConfirmed",
                                mapOf(
                                    SECTION_ID to paymentInstrumentData.sectionId,
                                    SECTION_NAME to paymentInstrumentData.sectionName,
                                    INSTRUMENT_ID to paymentInstrumentData.instrumentId,
                                    INSTRUMENT_NAME to paymentInstrumentData.instrumentName,
                                    IS_PREFERRED_INSTRUMENT to paymentInstrumentData.isPreferredInstrument
                                )
                            )
                        }
                    }

                    is RedPayAction.PaymentCollectionPreCheckFailedAction -> {
                        // Same lookup again, reported when the pre-check for collection fails.
                        scope.launch {
                            val paymentInstrumentData = state.paymentInstrumentsState
                                .selectedPaymentSectionState
                                ?.selectedPaymentInstrumentState
                                ?.paymentInstrumentState
                                ?.paymentInstrumentData
                                ?: error("Required value was null.")

                            analytics(
                                "paymentCollectionPreCheckFailed",
                                mapOf(
                                    SECTION_ID to paymentInstrumentData.sectionId,
                                    SECTION_NAME to paymentInstrumentData.sectionName,
                                    INSTRUMENT_ID to paymentInstrumentData.instrumentId,
                                    INSTRUMENT_NAME to paymentInstrumentData.instrumentName,
                                    IS_PREFERRED_INSTRUMENT to paymentInstrumentData.isPreferredInstrument
                                )
                            )
                        }
                    }

                    is RedPayAction.PaymentCollectionCompletionAction -> {
                        // Completion is reported from this collector only, since the actions
                        // collector ignores this type.
                        scope.launch {
                            val paymentInstrumentData = state.paymentInstrumentsState
                                .selectedPaymentSectionState
                                ?.selectedPaymentInstrumentState
                                ?.paymentInstrumentState
                                ?.paymentInstrumentData
                                ?: error("Required value was null.")

                            // Collection outcome events also need the order id; if the order state
                            // or its id is null, the coroutine throws before calling analytics,
                            // even when the instrument data was found.
                            val orderId = state.orderState?.orderId
                                ?: error("Required value was null.")

                            // Six entries: the five instrument fields plus orderId.
                            analytics(
                                "paymentCollectionCompleted",
                                mapOf(
                                    SECTION_ID to paymentInstrumentData.sectionId,
                                    SECTION_NAME to paymentInstrumentData.sectionName,
                                    INSTRUMENT_ID to paymentInstrumentData.instrumentId,
                                    INSTRUMENT_NAME to paymentInstrumentData.instrumentName,
                                    IS_PREFERRED_INSTRUMENT to paymentInstrumentData.isPreferredInstrument,
                                    ORDER_ID to orderId
                                )
                            )
                        }
                    }

                    is RedPayAction.PaymentCollectionFailedAction -> {
                        // Failure is also reported only from this collector.
                        scope.launch {
                            val paymentInstrumentData = state.paymentInstrumentsState
                                .selectedPaymentSectionState
                                ?.selectedPaymentInstrumentState
                                ?.paymentInstrumentState
                                ?.paymentInstrumentData
                                ?: error("Required value was null.")

                            // A missing order id aborts the failure event the same way.
                            val orderId = state.orderState?.orderId
                                ?: error("Required value was null.")

                            analytics(
                                "paymentCollectionFailed",
                                mapOf(
                                    SECTION_ID to paymentInstrumentData.sectionId,
                                    SECTION_NAME to paymentInstrumentData.sectionName,
                                    INSTRUMENT_ID to paymentInstrumentData.instrumentId,
                                    INSTRUMENT_NAME to paymentInstrumentData.instrumentName,
                                    IS_PREFERRED_INSTRUMENT to paymentInstrumentData.isPreferredInstrument,
                                    ORDER_ID to orderId
                                )
                            )
                        }
                    }

                    is RedPayAction.PaymentCollectionSuccessfulAction -> {
                        // Success is handled by both collectors; the set check below decides which
                        // one reports it.
                        scope.launch {
                            val paymentInstrumentData = state.paymentInstrumentsState
                                .selectedPaymentSectionState
                                ?.selectedPaymentInstrumentState
                                ?.paymentInstrumentState
                                ?.paymentInstrumentData
                                ?: error("Required value was null.")

                            val orderId = state.orderState?.orderId
                                ?: error("Required value was null.")

                            // add returns false when the other collector already recorded this
                            // exact instance, so the duplicate returns here. The set compares by
                            // identity, so two equal but separate action objects would each be
                            // reported. Example: a success arriving here first is added and
                            // reported; the same object arriving later through actions finds it
                            // present and stops.
                            if (!reportedSuccesses.add(action)) return@launch
                            analytics(
                                "paymentCollectionSuccessful",
                                mapOf(
                                    SECTION_ID to paymentInstrumentData.sectionId,
                                    SECTION_NAME to paymentInstrumentData.sectionName,
                                    INSTRUMENT_ID to paymentInstrumentData.instrumentId,
                                    INSTRUMENT_NAME to paymentInstrumentData.instrumentName,
                                    IS_PREFERRED_INSTRUMENT to paymentInstrumentData.isPreferredInstrument,
                                    ORDER_ID to orderId
                                )
                            )

                            // After reporting a success, this cancels the actions collector and
                            // suspends until it has finished; a duplicate returns before reaching
                            // this.
                            job.cancelAndJoin()
                        }
                    }

                    is RedPayAction.PaymentCollectionUnSuccessfulAction -> {
                        // Unsuccessful outcomes are also handled by the actions collector below.
                        scope.launch {
                            val paymentInstrumentData = state.paymentInstrumentsState
                                .selectedPaymentSectionState
                                ?.selectedPaymentInstrumentState
                                ?.paymentInstrumentState
                                ?.paymentInstrumentData
                                ?: error("Required value was null.")

                            val orderId = state.orderState?.orderId
                                ?: error("Required value was null.")
                            // This path does not check reportedSuccesses before calling analytics.
                            analytics(
                                "paymentCollectionUnSuccessful",
                                mapOf(
                                    SECTION_ID to paymentInstrumentData.sectionId,
                                    SECTION_NAME to paymentInstrumentData.sectionName,
                                    INSTRUMENT_ID to paymentInstrumentData.instrumentId,
                                    INSTRUMENT_NAME to paymentInstrumentData.instrumentName,
                                    IS_PREFERRED_INSTRUMENT to paymentInstrumentData.isPreferredInstrument,
                                    ORDER_ID to orderId
                                )
                            )

                            // An unsuccessful outcome also stops the actions collector.
                            job.cancelAndJoin()
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Declared after init, so it is assigned only after the init collector has started, because
     * Kotlin runs property initializers and init blocks in declaration order. Runs in mainScope on
     * the default dispatcher and acts only on success and unsuccessful actions.
     */
    private val job: Job = mainScope.launch(dispatchers.default) {
        // actions carries no state, which is why state() is read for each matching action below.
        actions.collect { action ->
            when (action) {
                is RedPayAction.PaymentCollectionSuccessfulAction -> {
                    // state() is read when the action is received, before launching, so the
                    // snapshot reflects that moment and not the time the child runs.
                    val redPayState = state()
                    scope.launch {
                        val paymentInstrumentData = redPayState.paymentInstrumentsState
                            .selectedPaymentSectionState
                            ?.selectedPaymentInstrumentState
                            ?.paymentInstrumentState
                            ?.paymentInstrumentData
                            ?: error("Required value was null.")

                        val orderId = redPayState.orderState?.orderId
                            ?: error("Required value was null.")

                        // Shares the set with the init collector; whichever adds the instance
                        // first sends the event.
                        if (!reportedSuccesses.add(action)) return@launch
                        analytics(
                            "paymentCollectionSuccessful",
                            mapOf(
                                SECTION_ID to paymentInstrumentData.sectionId,
                                SECTION_NAME to paymentInstrumentData.sectionName,
                                INSTRUMENT_ID to paymentInstrumentData.instrumentId,
                                INSTRUMENT_NAME to paymentInstrumentData.instrumentName,
                                IS_PREFERRED_INSTRUMENT to paymentInstrumentData.isPreferredInstrument,
                                ORDER_ID to orderId
                            )
                        )

                        // This coroutine was launched in scope, not as a child of job, so
                        // cancelling job does not cancel it before the join returns.
                        job.cancelAndJoin()
                    }
                }

                is RedPayAction.PaymentCollectionUnSuccessfulAction -> {
                    // Same snapshot timing as the success branch.
                    val redPayState = state()
                    scope.launch {
                        val paymentInstrumentData = redPayState.paymentInstrumentsState
                            .selectedPaymentSectionState
                            ?.selectedPaymentInstrumentState
                            ?.paymentInstrumentState
                            ?.paymentInstrumentData
                            ?: error("Required value was null.")

                        val orderId = redPayState.orderState?.orderId
                            ?: error("Required value was null.")
                        analytics(
                            "paymentCollectionUnSuccessful",
                            mapOf(
                                SECTION_ID to paymentInstrumentData.sectionId,
                                SECTION_NAME to paymentInstrumentData.sectionName,
                                INSTRUMENT_ID to paymentInstrumentData.instrumentId,
                                INSTRUMENT_NAME to paymentInstrumentData.instrumentName,
                                IS_PREFERRED_INSTRUMENT to paymentInstrumentData.isPreferredInstrument,
                                ORDER_ID to orderId
                            )
                        )

                        // Stops the actions collector once the unsuccessful event has been sent.
                        job.cancelAndJoin()
                    }
                }

                else -> {}
            }
        }
    }
}
