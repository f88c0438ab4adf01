/*
 * Click handler for the static offer section. It sets the interacted flag, toggles the expanded
 * flag and reports the toggled value to onAction.
 */
package com.lorralin.payment.ui.components.items

import androidx.compose.runtime.MutableState
import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.PaymentAnalyticsAction

private class StaticOfferToggleClick(
    private val onAction: (Action) -> Unit,
    private val interactedState: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    interactedState.value = true
    expandedState.value = !expandedState.value
    // The action is built after the toggle, so it reports the new state. For example, true becomes
    // false and false is sent.
    onAction(PaymentAnalyticsAction.ToggleStaticOfferSectionAction(expandedState.value))
  }
}
