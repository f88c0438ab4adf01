/*
 * Turns a layout's measured pixel height into Dp and writes it to the supplied mutable state.
 */
package com.belvalix.rubi.common.gems.searchWidgets.types

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class SearchBackgroundTopLottieSizeListener(
    private val localDensity: Density,
    private val topLottieSize: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        // The width is ignored; 90 px at density 3.0 stores 30.dp.
        topLottieSize.value = with(localDensity) { coordinates.size.height.toDp() }
    }
}
