/*
 * Adapts a red deal interaction into an SrpCardActions event. Each invoke wraps the given
 * Interaction in EnhancedRedDealInteraction and forwards it to onEvent, and skips the call when
 * onEvent is null.
 */
package com.belvalix.rubi.bus.gems.srp.one

import com.belvalix.rubi.bus.gems.srp.SrpCardActions

internal class SrpCardTypeOneInteraction(
    private val onEvent: ((SrpCardActions) -> Unit)?,
) : (RedDealProperties.EnhancedRedDealProperties.Interaction) -> Unit {
    override fun invoke(interaction: RedDealProperties.EnhancedRedDealProperties.Interaction) {
        onEvent?.invoke(SrpCardActions.EnhancedRedDealInteraction(interaction))
    }
}
