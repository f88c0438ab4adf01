/*
 * Click handler for the static offer icon. It marks the section as interacted with, flips the
 * expanded flag and reports the new flag in an analytics action.
 */
package com.lorralin.payment.ui.components.items

import androidx.compose.runtime.MutableState
import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.PaymentAnalyticsAction

private class StaticOfferIconToggleClick(
    private val onAction: (Action) -> Unit,
    private val interactedState: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    interactedState.value = true
    expandedState.value = !expandedState.value
    // The action is sent after the flip, so it carries the new value. For example, a false flag
    // becomes true and true is reported.
    onAction(PaymentAnalyticsAction.ToggleStaticOfferSectionAction(expandedState.value))
  }
}
