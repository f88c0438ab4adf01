/*
 * Returns a Density-scoped offset provider that reads both offset states on every call and rounds
 * them to whole pixels, so 1.6 becomes 2.
 */
package com.belvalix.rubi.common.gems.gallery

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal fun zoomOffsetLambda(
    offsetX: MutableState<Float>,
    offsetY: MutableState<Float>,
): Density.() -> IntOffset {
    return {
        IntOffset(
            offsetX.value.roundToInt(),
            offsetY.value.roundToInt()
        )
    }
}
