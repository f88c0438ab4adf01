/*
 * Sets the state's scale to 1f at once, unlike animateScaleBackToOne, which animates it.
 */
package com.belvalix.rubi.common.gems.gallery

internal suspend fun ZoomState.snapScaleToOne() {
    _scale.snapTo(1f)
}
