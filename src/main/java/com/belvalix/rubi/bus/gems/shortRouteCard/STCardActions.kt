/*
 * Sealed action set with one case: a click carrying the clicked card's id of any type.
 */
package com.belvalix.rubi.bus.gems.shortRouteCard

import androidx.compose.runtime.internal.StabilityInferred
import com.belvalix.rubi.crystals.foundation.crystal.Action

@StabilityInferred(parameters = 0)
sealed class STCardActions: Action {
    class STCardClicked(val cardId : Any) : STCardActions()
}
