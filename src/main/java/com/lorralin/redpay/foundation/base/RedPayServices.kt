/*
 * Wraps a flywheel StateReserve that holds RedPayState and exposes it as a payment service. The
 * constructor wires the reserve with three things. It gets a coroutine scope whose uncaught
 * exceptions go to the input's error reporter. It gets one combined reducer. It gets a middleware
 * chain of built-in payment steps, then any caller middlewares, then skipMiddleware at the end.
 * Dispatch, state reads, the flows and transitions all pass straight through to that reserve. Two
 * flows are narrowed to event and navigate actions. When construction finishes, the instance
 * registers itself with RedPayDependencyProvider so side effects can attach.
 */
package com.lorralin.redpay.foundation.base

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.getDefaultStateReserveConfig
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.redpay.foundation.di.RedPayDependencyProvider
import com.lorralin.redpay.foundation.domain.middlewares.createPaymentMiddleware
import com.lorralin.redpay.foundation.domain.middlewares.PaymentInstrumentsMiddleware
import com.lorralin.redpay.foundation.domain.middlewares.paymentSelectionMiddleware
import com.lorralin.redpay.foundation.domain.middlewares.paymentSelectionSkipWhenAlreadyConfirmed
import com.lorralin.redpay.foundation.domain.middlewares.paymentSelectionSkipWhenZero
import com.lorralin.redpay.foundation.domain.middlewares.PaymentSelectionThrottleMiddleware
import com.lorralin.redpay.foundation.domain.middlewares.RedPayClickActionSkipDuplicateMiddleware
import com.lorralin.redpay.foundation.domain.middlewares.ZeroPaymentInstrumentCacheMiddleware
import com.lorralin.redpay.foundation.domain.reducers.backupPaymentGatewayStateReducer
import com.lorralin.redpay.foundation.domain.reducers.noOtpStateReducer
import com.lorralin.redpay.foundation.domain.reducers.paymentCollectionStateReducer
import com.lorralin.redpay.foundation.domain.reducers.paymentInstrumentReducer
import com.lorralin.redpay.foundation.domain.reducers.processPaymentResponseReducer
import com.lorralin.redpay.foundation.domain.reducers.pubSubSubscriptionDataReducer
import com.lorralin.redpay.foundation.domain.reducers.redPayCardStateReducer
import com.lorralin.redpay.foundation.domain.reducers.redPayNavigationStateReducer
import com.lorralin.redpay.foundation.domain.reducers.redPayStateReducer
import com.lorralin.redpay.foundation.domain.reducers.redPayStateTimeReducer
import com.lorralin.redpay.foundation.domain.reducers.redPayUiStateReducer
import com.lorralin.redpay.foundation.domain.reducers.selectedPaymentInstrumentStateReducer
import com.lorralin.redpay.foundation.domain.reducers.transactionStepsReducer
import com.lorralin.redpay.foundation.domain.reducers.walletStateReducer
import com.lorralin.redpay.foundation.domain.reducers.webStateReducer
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The constructor is internal, so code outside the module creates instances through
 * RedPayServicesBuilder or the redPayServices function.
 */
@Suppress("MemberVisibilityCanBePrivate")
class RedPayServices internal constructor(
    val redPayServicesInput: RedPayServicesInput,
    initialState: RedPayState = RedPayState(),
    middlewares: List<RedPayMiddleware> = emptyList(),
    val dispatchers: DispatcherProvider = DispatcherProviderImpl,
) {
    private val tag by lazy { this::class.simpleName ?: "RedPayServices" }

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling its siblings or the scope
     * itself; the handler receives the uncaught exceptions instead.
     */
    private val coroutineScope = CoroutineScope(
        SupervisorJob() + object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            // When errorReporter is null, the elvis operator yields Unit and the exception is
            // dropped. Otherwise it is reported with both extra arguments set to null.
            override fun handleException(
                context: CoroutineContext,
                exception: Throwable,
            ) = redPayServicesInput.errorReporter?.invoke(exception, null, null) ?: Unit
        }
    )

    /**
     * Middlewares run in list order: the eight built-ins first, then the caller's, with
     * skipMiddleware appended last. For example, two caller middlewares give 8 + 2 + 1 = 11
     * entries. The reducers are passed to combineReducers in the order listed.
     */
    private val stateReserve = StateReserve(
        getDefaultStateReserveConfig(coroutineScope),
        InitialState.set(initialState),
        combineReducers(
            paymentInstrumentReducer,
            redPayUiStateReducer,
            redPayNavigationStateReducer,
            selectedPaymentInstrumentStateReducer,
            paymentCollectionStateReducer,
            processPaymentResponseReducer,
            transactionStepsReducer,
            pubSubSubscriptionDataReducer,
            redPayCardStateReducer,
            walletStateReducer,
            redPayStateTimeReducer,
            webStateReducer,
            backupPaymentGatewayStateReducer,
            noOtpStateReducer,
            redPayStateReducer
        ),
        listOf(
            PaymentInstrumentsMiddleware(redPayServicesInput.applicationContext).middleware,
            RedPayClickActionSkipDuplicateMiddleware().middleware,
            paymentSelectionMiddleware,
            paymentSelectionSkipWhenZero,
            paymentSelectionSkipWhenAlreadyConfirmed,
            PaymentSelectionThrottleMiddleware().middleware,
            ZeroPaymentInstrumentCacheMiddleware().middleware,
            createPaymentMiddleware,
        ) + middlewares.map { it.middleware } + skipMiddleware,
    )

    /**
     * This is read back from the reserve's config, which was built from coroutineScope above, so
     * work launched on it falls under the same supervisor and error handler.
     */
    val scope: CoroutineScope = stateReserve.config.scope

    val actions: Flow<Action> = stateReserve.actions

    val actionStates: Flow<ActionState.Always<Action, RedPayState>> = stateReserve.actionStates

    /**
     * Every action enters through the middleware chain and reducers of stateReserve; this class
     * adds no logic of its own.
     */
    fun dispatch(action: Action): Unit = stateReserve.dispatch(action)

    val states: Flow<RedPayState> = stateReserve.states

    fun state(): RedPayState = stateReserve.state()

    /**
     * Suspends until the reserve supplies its state; use this instead of state() when the caller
     * can wait.
     */
    suspend fun awaitState(): RedPayState = stateReserve.awaitState()

    val transitions = stateReserve.transitions

    /**
     * runCatching discards any exception thrown while terminating, so the caller never sees a
     * failure from this call.
     */
    fun terminate() {
        runCatching { stateReserve.terminate() }
    }

    /**
     * This is a filtered view of actions, so each collector gets its own filtered collection of
     * that flow.
     */
    val eventActions: Flow<EventAction> = actions.filterIsInstance<EventAction>()

    val navigateActions: Flow<NavigateAction> = actions.filterIsInstance<NavigateAction>()

    /**
     * The init block sits after all property initializers, so stateReserve and every flow already
     * exist when this instance is handed to the dependency provider.
     */
    init {
        RedPayDependencyProvider.registerSideEffects(this, redPayServicesInput)
    }
}
