/*
 * Watches the shared action stream for input-required actions and, for each one, waits in its own
 * coroutine for other code to complete that action's deferred value. If the wait runs past the
 * action's timeout, it logs an error and dispatches a toast action naming the action. The
 * collector starts undispatched in init, so it begins running on the constructing thread right
 * away, up to its first suspension.
 */
package com.lorralin.redpay.foundation.domain.sideeffects

import android.util.Log
import com.alrovex.flywheel.utilities.name
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.entities.actions.RedPayAdditionalFieldAction
import com.lorralin.redpay.foundation.entities.actions.RedPayInputRequiredAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

internal class RedPayInputRequiredActionSideEffect(redPayServices: RedPayServices) :
    RedPaySideEffect(redPayServices) {

    override val TAG: String
        get() = sideEffectTag

    private val sideEffectTag = "RED_PAY_SE_IRA"

    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filterIsInstance<RedPayInputRequiredAction<*>>().collect {
                handle(it)
            }
        }
    }

    /**
     * Each action gets its own job, so one long wait never holds up the collector from handling
     * later actions.
     */
    private fun handle(action: RedPayInputRequiredAction<*>): Job = scope.launch {
        if (action is RedPayAdditionalFieldAction.ValidateAdditionalFieldItemsAction) {
            // Tag and name are only looked up here; nothing is logged
            TAG
            action.name()
        }
        try {
            // The awaited value is discarded here. Only the timeout is acted on.
            withTimeout(action.timeout) {
                action.completableDeferred.await()
            }
        } catch (e: TimeoutCancellationException) {
            Log.e(
                TAG,
                "You have to handle ${action.name()} in a SideEffect and provide a value to the completableDeferred",
                e
            )
            // The toast is the user-facing fallback when no value arrived in time.
            dispatch(RedPayUiAction.ShowToastAction("Input not provided for ${action.name()}"))
        }
    }

}
