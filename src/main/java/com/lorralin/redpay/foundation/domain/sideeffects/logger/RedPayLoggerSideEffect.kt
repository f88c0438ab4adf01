/*
 * In debug mode, subscribes to the shared action stream and routes every RedPayAction except
 * remaining-time updates to handle.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.logger

import com.alrovex.flywheel.utilities.name
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch

class RedPayLoggerSideEffect(redPayServices: RedPayServices) : RedPaySideEffect(redPayServices) {
    override val TAG: String = "RED_PAY_SE_LOG"

    init {
        // The flag is read once at construction, so a later change to debugMode does not start or
        // stop collection.
        if (redPayServices.redPayServicesInput.debugMode) {
            // UNDISPATCHED runs the coroutine on the constructing thread up to its first
            // suspension, so collection begins before init returns.
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                actions.filterIsInstance<RedPayAction>()
                    .filterNot {
                        it is RedPayTimerAction.UpdateRemainingTimeAction
                    }
                    .collect(::handle)
            }
        }
    }

    // Resolves the tag and the action's name; nothing is emitted from here.
    private fun handle(action: RedPayAction) {
        TAG
        action.name()
    }
}
