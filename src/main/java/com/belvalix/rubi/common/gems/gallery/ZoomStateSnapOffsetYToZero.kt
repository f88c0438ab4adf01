/*
 * Sets the state's Y offset to 0f at once, with no animation.
 */
package com.belvalix.rubi.common.gems.gallery

internal suspend fun ZoomState.snapOffsetYToZero() {
    _offsetY.snapTo(0f)
}
