/*
 * Defines the two card actions, calling to action and expanding the card, as singleton Action
 * objects.
 */
package com.belvalix.rubi.common.gems.interstitials

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class InterstitialCardActions : Action {
    object Cta: InterstitialCardActions()
    object ExpandCard: InterstitialCardActions()
}
