/*
 * Converts a layout's measured pixel height into Dp and stores it in the given Compose state, for
 * use as a layout callback.
 */
package com.belvalix.rubi.common.gems.searchWidgets.types

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class SearchBackgroundCenterLottieSizeListener(
    private val localDensity: Density,
    private val centerLottieSize: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        // Only the height is kept, divided by density: 300 px at density 2.0 becomes 150.dp.
        centerLottieSize.value = with(localDensity) { coordinates.size.height.toDp() }
    }
}
