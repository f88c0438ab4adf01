/*
 * Defines the events the refund card can report through an ActionProvider.
 */
package com.belvalix.rubi.common.gems.refundcard

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed interface RefundAction : Action {
    object CTAClicked : RefundAction

    class ItemClicked(val position: Int) : RefundAction
}
