/*
 * Declares the click event a ferry result card emits, keyed by its cardId.
 */
package com.belvalix.rubi.common.gems.ferrySrp

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class FerrySrpCardActions: Action {
    data class FerrySrpCardClickAction(
        val cardId: Any
    ) : FerrySrpCardActions()
}
