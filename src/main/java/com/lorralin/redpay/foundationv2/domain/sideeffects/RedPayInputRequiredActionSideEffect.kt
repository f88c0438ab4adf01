/*
 * Watches the shared action stream for RedPayInputRequiredAction values and gives each one its own
 * coroutine, which waits up to the action's timeout for another side effect to complete its
 * deferred. If nothing arrives in time, it logs an error and dispatches a toast action.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects

import android.util.Log
import com.alrovex.flywheel.utilities.name
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayInputRequiredAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class RedPayInputRequiredActionSideEffect(redPayServices: RedPayServices) :
    RedPaySideEffect(redPayServices) {
    override val TAG: String = "RED_PAY_SE_IRA"

    init {
        // UNDISPATCHED runs up to the first suspension immediately, so collection begins before
        // the constructor returns rather than when the scope's dispatcher next schedules it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filterIsInstance<RedPayInputRequiredAction<*>>().collect {
                // handle launches and returns at once, so one slow input wait never holds up later
                // actions.
                handle(it)
            }
        }
    }

    // Waits for another side effect to complete the action's deferred; reports a toast on timeout.
    private fun handle(action: RedPayInputRequiredAction<*>) = scope.launch {
        try {
            withTimeout(action.timeout) {
                action.completableDeferred.await()
            }
        } catch (e: TimeoutCancellationException) {
            Log.e(
                TAG,
                "You have to handle ${action.name()} in a SideEffect and provide a value " +
                    "to the completableDeferred",
                e,
            )
            dispatch(
                RedPayUiAction.ShowToastAction("Input not provided for ${action.name()}"),
            )
        }
    }
}
