/*
 * Flips the shared expanded flag, then reports the flag's new value as an
 * UpdateInsuranceMoreDetailsExpandedState action, so a tap while collapsed reports true.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.runtime.MutableState
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction

internal class ToggleExpandedClick(
    private val expandedState: MutableState<Boolean>,
    private val onAction: (CustInfoAction) -> Unit
) {
    operator fun invoke() {
        expandedState.value = !expandedState.value
        onAction(CustInfoAction.UpdateInsuranceMoreDetailsExpandedState(expandedState.value))
    }
}
