/*
 * Records the names of every non-error action from the shared action stream and, whenever an error
 * action arrives, passes its exception, its name and that name history to an optional reporter. In
 * debug mode the error is also logged.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.analytics

import android.util.Log
import com.alrovex.flywheel.ErrorAction
import com.alrovex.flywheel.utilities.name
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import java.util.ArrayDeque
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map

class RedPayErrorActionReporterSideEffect(
    private val debugMode: Boolean,
    private val errorReporter: ((Throwable, String, String) -> Unit)?,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    override val TAG: String = "RED_PAY_SE_ERROR_REPORT"

    // Names of the non-error actions seen so far, newest first, sent along with each error report
    private val actionNames: ArrayDeque<String> = ArrayDeque()


    init {
        // Uses the scope's default start, so this collector begins only when the dispatcher runs
        // it.
        scope.launch {
            actions
                .filterNot { it is ErrorAction }
                .map { it.name() }
                .collect { action -> actionNames.push(action) }
        }

        // UNDISPATCHED runs this block in the calling thread right away, up to its first
        // suspension.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filterIsInstance<ErrorAction>().collect { errorAction ->
                errorReporter?.invoke(errorAction.exception, errorAction.name(), actionNames.joinToString())
                if (debugMode) Log.e(TAG, errorAction.name(), errorAction.exception)
            }
        }
    }
}
