/*
 * Cancels the side effect's processor on every emitted action state and ignores the value itself;
 * nothing is forwarded, so this collector ends a chain rather than feeding a later stage.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.FlowCollector

internal class CancelProcessorCollector(
    private val effect: DortaRixSideEffect
) : FlowCollector<ActionState.Always<out Action, RedPayState>> {

    override suspend fun emit(value: ActionState.Always<out Action, RedPayState>) {
        effect.processor.cancel()
    }
}
