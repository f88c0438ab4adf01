/*
 * Closed Action hierarchy for the delayed-train card, with one button-click singleton.
 */
package com.belvalix.rubi.rails.gem.delayedtrain

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class DelayedTrainCardActions : Action {
    object OnButtonClick : DelayedTrainCardActions()
}
