/*
 * Declares a sealed set of card actions: four carry an untyped card id, one wraps an enhanced deal
 * interaction, and three are singleton objects with no data.
 */
package com.belvalix.rubi.bus.gems.srp

import com.belvalix.rubi.bus.gems.srp.one.RedDealProperties
import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class SrpCardActions : Action {

    /**
     * Any is accepted as the id, so receivers compare or cast it themselves.
     */
    class SRPCardClicked(val cardId: Any) : SrpCardActions()

    class SRPCardHeaderClicked(val cardId: Any) : SrpCardActions()

    class ViewSeatsClicked(val cardId: Any) : SrpCardActions()

    class GalleryImageClick(val cardId: Any) : SrpCardActions()

    /**
     * Unlike the id-carrying actions, this data class compares equal by value.
     */
    data class EnhancedRedDealInteraction(val redDealProperties: RedDealProperties.EnhancedRedDealProperties.Interaction) : SrpCardActions()

    object PrimoIconClicked : SrpCardActions()

    object onPrimoCoachMarkShown : SrpCardActions()

    object OnPrimoCoachMarkDismissed : SrpCardActions()
}
