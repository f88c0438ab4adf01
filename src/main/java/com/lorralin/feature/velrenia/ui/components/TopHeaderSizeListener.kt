/*
 * A size callback that ignores both the box size and the component size.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.ui.unit.IntSize

private object TopHeaderSizeListener : (IntSize, IntSize) -> Unit {
    override fun invoke(boxSize: IntSize, componentSize: IntSize) = Unit
}
