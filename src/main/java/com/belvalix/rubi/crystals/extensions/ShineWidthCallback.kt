/*
 * Writes a measured layout width into shared mutable state for other code to read.
 */
package com.belvalix.rubi.crystals.extensions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.Ref

private class ShineWidthCallback(
    private val widthState: Ref.ObjectRef<MutableState<Float>>,
) : (LayoutCoordinates) -> Unit {
    /**
     * The element is read on each call, so replacing it sends later widths to the new state.
     * Values are pixels.
     */
    override fun invoke( it: LayoutCoordinates ) {
        widthState.element.value = it.size.width.toFloat()
    }
}
