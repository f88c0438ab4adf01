/*
 * Pairs one path-data string with the styling used to draw it as a vector path.
 */
package com.belvalix.rubi.crystals.imageview.vectorBuilder

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class RImagePathDetails(
    val path: String,
    val imageVectorData: VectorPathDetails
): Data
