/*
 * Sets the state's X offset to 0f at once, with no animation.
 */
package com.belvalix.rubi.common.gems.gallery

internal suspend fun ZoomState.snapOffsetXToZero() {
    _offsetX.snapTo(0f)
}
