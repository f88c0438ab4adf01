/*
 * Reducer that changes state only for `ConfirmButtonLoading`, copying its `isLoading` flag into
 * `isConfirmLoading`. Every other action gets back the same state object unchanged; those actions
 * are handled by the side effect instead.
 */
package com.lorralin.core.preferenceSwitch.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.core.preferenceSwitch.entities.action.PreferenceSwitchAction
import com.lorralin.core.preferenceSwitch.entities.states.PreferenceSwitchComponentState

val preferenceSwitchReducer: (Action, PreferenceSwitchComponentState) -> PreferenceSwitchComponentState = { action, state ->
    when (action) {
        is PreferenceSwitchAction.ConfirmButtonLoading -> {
            state.copy(isConfirmLoading = action.isLoading)
        }
        else -> state
    }
}
