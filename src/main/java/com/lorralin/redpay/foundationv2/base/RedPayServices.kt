/*
 * Builds a single RedPay state store on top of a StateReserve and exposes it to callers.
 * Construction creates a supervised coroutine scope whose uncaught errors go to the input's error
 * reporter. It merges the RedPay reducers and assembles a middleware list in which built-in
 * middlewares come first, then caller-supplied ones, then skipMiddleware. The store's flows are
 * republished as public properties, along with action flows narrowed to event and navigate
 * actions. State reads, dispatch and termination are passed straight through to the store, and
 * side effects are registered once every property is ready.
 */
package com.lorralin.redpay.foundationv2.base

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.Middleware
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.getDefaultStateReserveConfig
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.redpay.foundationv2.di.RedPayDependencyProvider
import com.lorralin.redpay.foundationv2.domain.middlewares.PaymentInstrumentsMiddleware
import com.lorralin.redpay.foundationv2.domain.middlewares.PaymentSelectionThrottleMiddleware
import com.lorralin.redpay.foundationv2.domain.middlewares.RedPayClickActionSkipDuplicateMiddleware
import com.lorralin.redpay.foundationv2.domain.middlewares.ZeroPaymentInstrumentCacheMiddleware
import com.lorralin.redpay.foundationv2.domain.middlewares.createPaymentMiddleware
import com.lorralin.redpay.foundationv2.domain.middlewares.paymentSelectionMiddleware
import com.lorralin.redpay.foundationv2.domain.middlewares.paymentSelectionSkipWhenAlreadyConfirmed
import com.lorralin.redpay.foundationv2.domain.middlewares.paymentSelectionSkipWhenZero
import com.lorralin.redpay.foundationv2.domain.reducers.backupPaymentGatewayStateReducer
import com.lorralin.redpay.foundationv2.domain.reducers.noOtpStateReducer
import com.lorralin.redpay.foundationv2.domain.reducers.paymentCollectionStateReducer
import com.lorralin.redpay.foundationv2.domain.reducers.paymentInstrumentReducer
import com.lorralin.redpay.foundationv2.domain.reducers.processPaymentResponseReducer
import com.lorralin.redpay.foundationv2.domain.reducers.pubSubSubscriptionDataReducer
import com.lorralin.redpay.foundationv2.domain.reducers.redPayCardStateReducer
import com.lorralin.redpay.foundationv2.domain.reducers.redPayNavigationStateReducer
import com.lorralin.redpay.foundationv2.domain.reducers.redPayStateReducer
import com.lorralin.redpay.foundationv2.domain.reducers.redPayStateTimeReducer
import com.lorralin.redpay.foundationv2.domain.reducers.redPayUiStateReducer
import com.lorralin.redpay.foundationv2.domain.reducers.selectedPaymentInstrumentStateReducer
import com.lorralin.redpay.foundationv2.domain.reducers.transactionStepsReducer
import com.lorralin.redpay.foundationv2.domain.reducers.walletStateReducer
import com.lorralin.redpay.foundationv2.domain.reducers.webStateReducer
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

/**
 * The input must already carry an application context and country codes, because the first
 * middleware and the initial state setup read them during construction.
 */
class RedPayServices(
    val redPayServicesInput: RedPayServicesInput,
    initialState: RedPayState = RedPayState(),
    middlewares: List<RedPayMiddleware> = listOf(),
    val dispatchers: DispatcherProvider = DispatcherProviderImpl,
) {

    /**
     * The name is computed lazily on first access, and the fixed fallback covers classes whose
     * simpleName is null, such as anonymous subclasses.
     */
    private val tag by lazy { this::class.simpleName ?: "RedPayServices" }
    /**
     * Implementing CoroutineExceptionHandler under its own Key lets this object be added to the
     * scope's context. When errorReporter is null, uncaught exceptions are dropped without any
     * report.
     */
    private val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Only the throwable is forwarded, and null is passed for the reporter's two other
            // arguments.
            redPayServicesInput.errorReporter?.invoke(exception, null, null)
        }
    }
    /**
     * With SupervisorJob, a failing child coroutine does not cancel its siblings or the scope, and
     * its uncaught exception reaches the handler instead.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + handler)
    /**
     * The store must be declared before the public flow properties below, because Kotlin runs
     * property initializers in declaration order and those properties read it.
     */
    private val stateReserve = StateReserve(
        getDefaultStateReserveConfig(serviceScope),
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
            redPayStateReducer,
        ),
        arrayListOf<Middleware<RedPayState>>().apply {
            // This middleware receives the application context from the input, so a missing
            // context fails here while the object is being constructed.
            add(PaymentInstrumentsMiddleware(redPayServicesInput.applicationContext).middleware)
            add(RedPayClickActionSkipDuplicateMiddleware().middleware)
            add(paymentSelectionMiddleware)
            add(paymentSelectionSkipWhenZero)
            add(paymentSelectionSkipWhenAlreadyConfirmed)
            add(PaymentSelectionThrottleMiddleware().middleware)
            add(ZeroPaymentInstrumentCacheMiddleware().middleware)
            add(createPaymentMiddleware)
            // Caller middlewares keep their given order and sit after every built-in middleware
            // and before skipMiddleware in the list handed to the store.
            addAll(middlewares.map { it.middleware })
            add(skipMiddleware) // Always added last
        },
    )
    val actions = stateReserve.actions
    val actionStates = stateReserve.actionStates
    val transitions = stateReserve.transitions
    val scope = stateReserve.config.scope
    val states = stateReserve.states
    /**
     * filterIsInstance returns a flow that passes on only actions that are EventAction, typed as
     * such, and drops all other actions.
     */
    val eventActions = actions.filterIsInstance<EventAction>()
    val navigateActions = actions.filterIsInstance<NavigateAction>()

    /**
     * The init block sits after all property initializers, so the instance handed to the
     * dependency provider already has its store and flows set up. Moving it above them would
     * expose null properties.
     */
    init {
        RedPayDependencyProvider.registerSideEffects(this, redPayServicesInput)
    }

    /**
     * Provides the current state of RedPay.
     */
    fun state(): RedPayState {
        // The state is read synchronously from the store without suspending.
        return stateReserve.state()
    }

    /**
     * Suspends the calling coroutine until the state is available.
     *
     * It is a suspending function that should be called from within a coroutine.
     */
    suspend fun awaitState(): RedPayState {
        return stateReserve.awaitState()
    }

    /**
     * Dispatches an action for processing by the RedPay SDK.
     *
     * This method is used to send actions to the SDK's state management system,
     * triggering state updates based on the provided action.
     *
     * @param action The action to be dispatched.
     */
    fun dispatch(action: Action) {
        stateReserve.dispatch(action)
    }

    /**
     * Terminates the RedPay instance.
     *
     * Any failure while terminating is ignored.
     */
    fun terminate() {
        // Any Throwable thrown by the store's terminate is swallowed and the call simply returns.
        runCatching {
            stateReserve.terminate()
        }
    }
}
