/*
 * Records back-press progress in a Compose pair state as back actions arrive. Each handled action
 * replaces the whole pair, so anything reading it sees a new value.
 */
package com.lorralin.redpay.core.domain.sideeffects

import androidx.compose.runtime.MutableState
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import kotlinx.coroutines.flow.FlowCollector

internal class BackActionCollector(private val state: MutableState<Pair<Boolean, Boolean>>) :
    FlowCollector<RedPayNavigateAction.BackAction> {
    override suspend fun emit(value: RedPayNavigateAction.BackAction) {
        // OnBackPressedAction keeps whatever pair was stored last.
        when (value) {
            is RedPayNavigateAction.BackAction.HandleBackPressAction -> {
                // A handle request clears both flags.
                state.value = Pair(false, false)
            }

            is RedPayNavigateAction.BackAction.InvokeBackPressAction -> {
                // Only an invoke request sets the second flag.
                state.value = Pair(false, true)
            }

            is RedPayNavigateAction.BackAction.BackPressHandledAction -> {
                // Only this case sets the first flag, and it clears the second.
                state.value = Pair(true, false)
            }

            is RedPayNavigateAction.BackAction.OnBackPressedAction -> {
                // Nothing to update for this action
            }
        }
    }
}
