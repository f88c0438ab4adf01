/*
 * Holds one vehicle tag: its text, plus an optional drawable id and an optional border brush.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Brush

@Stable
data class VehicleTagDataProperties(
    val icon: Int? = null,
    val tag: String,
    val borderBrush: Brush? = null,
)
