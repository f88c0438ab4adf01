/*
 * Cancels the DortaRix processor held by the given side effect on every value it receives, without
 * reading the value's action or state.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class DortaRixSideEffectCloseCollector constructor(
    private val effect: DortaRixSideEffect
) :
    FlowCollector<ActionState.Always<Action, RedPayState>> {

    override suspend fun emit(value: ActionState.Always<Action, RedPayState>) {
        // This runs once per emitted value, so each repeated value calls cancel again.
        effect.dortaRixProcessor.cancel()
    }

}
