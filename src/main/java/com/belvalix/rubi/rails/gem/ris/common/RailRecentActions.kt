/*
 * Declares the single click action that carries a recent-card position.
 */
package com.belvalix.rubi.rails.gem.ris.common

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class RailRecentActions : Action {
    class OnClick(val position: Int) : RailRecentActions()
}
