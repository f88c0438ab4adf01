/*
 * Declares loyalty card actions; the sealed interface permits exhaustive when-matching.
 */
package com.belvalix.rubi.crystals.cards.loyalty.pass

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed interface LoyaltyAction: Action {
    class ItemClicked(val position: Int): LoyaltyAction
}
