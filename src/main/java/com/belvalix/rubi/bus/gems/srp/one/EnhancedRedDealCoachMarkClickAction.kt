/*
 * Turns a no-argument click into an OnClick report to the given interaction handler.
 */
package com.belvalix.rubi.bus.gems.srp.one

import com.belvalix.rubi.bus.gems.srp.one.RedDealProperties.EnhancedRedDealProperties.Interaction

private class EnhancedRedDealCoachMarkClickAction(
  private val onInteraction: (Interaction) -> Unit,
) : () -> Unit {
  override fun invoke() {
    onInteraction(Interaction.OnClick)
  }
}
