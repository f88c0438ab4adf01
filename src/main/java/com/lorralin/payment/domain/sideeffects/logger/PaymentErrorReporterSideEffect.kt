/*
 * Keeps a running history of action names from the inherited action stream and reports error
 * actions to Crashlytics. One collector pushes each non-ignored action's name, minus its last six
 * characters, into a deque. A second collector logs every ErrorAction and, unless its exception is
 * a cancellation, eligibility failure or session timeout, launches a report carrying the failing
 * action, the name history and the current order id. The deque is the only state the two
 * collectors share.
 */
package com.lorralin.payment.domain.sideeffects.logger

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alrovex.flywheel.ErrorAction
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.utilities.name
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundation.entities.exceptions.PaymentSessionTimeoutException
import com.lorralin.redpay.foundation.entities.exceptions.UserCancelledException
import com.lorralin.redpay.foundation.entities.exceptions.UserEligibilityFailedException
import java.util.ArrayDeque
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map

class PaymentErrorReporterSideEffect(
    private val firebaseCrashlytics: FirebaseCrashlytics,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
    redPayServices: RedPayServices
) : BasePaymentSideEffect<RedPaymentScreenState>(
    redPayServices,
    stateReserve,
    dispatchers
) {

    override val TAG = "PAY_SE_ERROR_REPORT"

    private val recentActions = ArrayDeque<String>()

    /**
     * Matched by exact class equality, so a subclass of a listed type is still recorded.
     */
    private val ignoredActionClasses = setOf(
        ErrorAction::class,
        RedPayTimerAction.UpdateRemainingTimeAction::class,
        RedPayPaymentInstrumentAction.UpiAction.ErrorValidatingUpiIdAction::class,
    )

    init {
        // UNDISPATCHED runs the block in place up to its first suspension, so collection starts
        // before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filterNot {
                it::class in ignoredActionClasses
            }.map {
                // Strip the trailing "Action" suffix from the action name
                it.name().dropLast(6)
            }.collect {
                // A name like PayClickedAction is pushed as PayClicked at the front, so the joined
                // history reads newest first.
                recentActions.push(it)
            }
        }

        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filterIsInstance<ErrorAction>().collect {
                it.let { action ->
                    Log.wtf(TAG, action.exception.message ?: "Some shit happen for action = ${action.name()}", action.exception)
                    // Log.wtf above runs for every error action; only this check decides whether
                    // Crashlytics sees it.
                    when (action.exception) {
                        is UserCancelledException, is UserEligibilityFailedException, is PaymentSessionTimeoutException -> {
                            // not reported
                        }

                        else -> {
                            // A default launch runs later, so the history it joins may include
                            // actions that arrived after the error.
                            scope.launch {
                                action.exception.printStackTrace()
                                firebaseCrashlytics.setCustomKey("action", action.name())
                                firebaseCrashlytics.setCustomKey("actions", recentActions.joinToString())
                                state().redPayState.orderState?.orderId?.let { firebaseCrashlytics.setCustomKey("orderId", it) }
                                // The custom keys are set first so they go with this recorded
                                // exception.
                                firebaseCrashlytics.recordException(action.exception)
                            }
                        }
                    }
                }
            }
        }
    }
}
