/*
 * Watches the payment screen's action stream and reports failures to Crashlytics. One coroutine
 * records the names of most actions in a deque, skipping error, timer-tick and UPI-id validation
 * actions. A second coroutine picks out each ErrorAction, logs it, and sends it to Crashlytics
 * unless it is a user cancellation, eligibility failure or session timeout. The report carries the
 * failing action's name, the recorded action history and the order id when the state has one. Both
 * collectors start undispatched, so they begin running right away on the calling thread, up to
 * their first suspension.
 */
package com.lorralin.feature.payment.domain.sideeffects.logger

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ErrorAction
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.utilities.name
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import com.lorralin.redpay.foundationv2.entities.exceptions.PaymentSessionTimeoutException
import com.lorralin.redpay.foundationv2.entities.exceptions.UserCancelledException
import com.lorralin.redpay.foundationv2.entities.exceptions.UserEligibilityFailedException
import java.util.ArrayDeque
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PaymentErrorReporterSideEffect(
    private val firebaseCrashlytics: FirebaseCrashlytics,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
    redPayServices: RedPayServices
) :
    BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    override val TAG: String = "PAY_SE_ERROR_REPORT"
    /**
     * push adds at the front, so joinToString lists the newest action first; nothing in this class
     * removes entries.
     */
    private val actionQueue = ArrayDeque<String>()

    /**
     * Checked by exact runtime class with `in`, so a subclass of a listed type is still recorded.
     */
    private val actionsToBeIgnored: Set<KClass<out Action>> = setOf(
        ErrorAction::class,
        RedPayTimerAction.UpdateRemainingTimeAction::class,
        RedPayPaymentInstrumentAction.UpiAction.ErrorValidatingUpiIdAction::class,
    )

    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions
                .filterNot { action ->
                    action::class in actionsToBeIgnored
                }.map {
                    // For example, "PaymentStartedAction" becomes "PaymentStarted"; a name without
                    // the suffix still loses its last six characters.
                    it.name().dropLast(6) //Removing the "Action" suffix from the name
                }
                .collect {
                    actionQueue.push(it)
                }
        }
        //Listen independent to actions
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filterIsInstance<ErrorAction>().collect(::handle)
        }
    }

    private fun handle(action: ErrorAction) {
        Log.wtf(
            TAG,
            action.exception.message ?: "Some shit happen for action = ${action.name()}",
            action.exception
        )
        // These three exceptions are only logged, never sent to Crashlytics.
        if(action.exception !is UserCancelledException && action.exception !is UserEligibilityFailedException && action.exception !is PaymentSessionTimeoutException) {
            recordError(action)
        }
    }

    private fun recordError(action: ErrorAction): Job =
        scope.launch {
            action.exception.printStackTrace()
            firebaseCrashlytics.apply {
                setCustomKey("action", action.name())
                // Snapshot of the deque when this coroutine runs, comma-separated, newest first.
                setCustomKey("actions", actionQueue.joinToString())
                state().redPayState.orderState?.orderId?.let { orderId ->
                    setCustomKey("orderId", orderId)
                }
                // Keys are set first so they accompany this report.
                recordException(action.exception)
            }
        }
}
