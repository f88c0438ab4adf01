/*
 * Turns back-navigation actions into writes of a shared Boolean pair held in Compose state, so
 * anything reading that state recomposes when the pair changes.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import androidx.compose.runtime.MutableState
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import kotlinx.coroutines.flow.FlowCollector

internal class BackActionCollector(
    private val state: MutableState<Pair<Boolean, Boolean>>
) : FlowCollector<RedPayNavigateAction.BackAction> {

    override suspend fun emit(value: RedPayNavigateAction.BackAction) {
        // BackPressHandledAction writes (true, false), HandleBackPressAction writes (false,
        // false), InvokeBackPressAction writes (false, true), and OnBackPressedAction leaves the
        // pair unchanged.
        when (value) {
            is RedPayNavigateAction.BackAction.BackPressHandledAction -> {
                state.value = Pair(true, false)
            }
            is RedPayNavigateAction.BackAction.HandleBackPressAction -> {
                state.value = Pair(false, false)
            }
            is RedPayNavigateAction.BackAction.InvokeBackPressAction -> {
                state.value = Pair(false, true)
            }

            is RedPayNavigateAction.BackAction.OnBackPressedAction -> {}
        }
    }
}
