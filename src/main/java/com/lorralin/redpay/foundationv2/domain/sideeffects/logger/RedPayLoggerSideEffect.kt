/*
 * In debug mode, launches a collector at construction that sends every RedPayAction except
 * remaining-time timer updates from the inherited action stream to handle.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.logger

import com.alrovex.flywheel.utilities.name
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch

internal class RedPayLoggerSideEffect(redPayServices: RedPayServices) : RedPaySideEffect(redPayServices) {

	private val tag = "RED_PAY_SE_LOG"
	override val TAG: String
		get() = tag

	init {
		// With debugMode off, no collector starts, so handle is never reached.
		if (redPayServices.redPayServicesInput.debugMode) {
			// UNDISPATCHED runs the collector in the constructor's call stack up to its first
			// suspension, before init finishes.
			scope.launch(start = CoroutineStart.UNDISPATCHED) {
				actions
					.filterIsInstance<RedPayAction>()
					.filterNot { it is RedPayTimerAction.UpdateRemainingTimeAction }
					.collect(::handle)
			}
		}
	}

	// Only reads the tag and the action's name; nothing is output.
	private fun handle(action: RedPayAction) {
		TAG
		action.name()
	}

}
