/*
 * Holds the ordered control items that the map controls bottom sheet renders as rows.
 */
package com.belvalix.rubi.common.gems.livetrackingui.bottomsheets

import com.belvalix.rubi.crystals.foundation.crystal.Data

data class MapControlData(val controlActionsList: List<ControlActionItem>) : Data
