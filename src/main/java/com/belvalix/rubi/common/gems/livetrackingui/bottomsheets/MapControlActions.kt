/*
 * Signals that a map control was tapped, carrying its id typed as Any.
 */
package com.belvalix.rubi.common.gems.livetrackingui.bottomsheets

sealed class MapControlActions {
    data class ControlActionClicked(val id: Any) : MapControlActions()
}
