/*
 * Copies the offer state's expanded flag into a Compose mutable state on each call, so the UI
 * follows the model's value.
 */
package com.lorralin.payment.ui.components.items

import androidx.compose.runtime.MutableState
import com.lorralin.payment.entities.states.OfferComponentState

private class ExpandedStateSync(
    private val state: OfferComponentState.StaticOfferState,
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    expandedState.value = state.expanded
  }
}
