/*
 * Sets a Dp state to a fixed share of the parent layout's width, less a 4 dp margin.
 */
package com.belvalix.rubi.crystals.extensions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private class WidthRatioCallback(
    private val ratio: Int,
    private val widthState: MutableState<Dp>,
    private val density: Density
) : (LayoutCoordinates) -> Unit {
    override fun invoke( it: LayoutCoordinates ) {
        // Integer division with a nonzero ratio: parent 601 px, ratio 3 gives 200 px. No parent
        // gives 0.
        val width = ( it.parentLayoutCoordinates?.size?.width ?: 0 ) / ratio
        // At density 2, 200 px is 100 dp, stored as 96 dp.
        val dp = with(density) { width.toDp() } - 4.dp
        widthState.value = dp
    }
}
