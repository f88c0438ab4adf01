/*
 * Singleton interaction handler that discards every Interaction, for previews that need a handler.
 */
package com.belvalix.rubi.bus.gems.srp.one

import com.belvalix.rubi.bus.gems.srp.one.RedDealProperties.EnhancedRedDealProperties.Interaction

private object EnhancedRedDealPreviewInteractionIgnored : (Interaction) -> Unit {
  override fun invoke(interaction: Interaction) = Unit
}
