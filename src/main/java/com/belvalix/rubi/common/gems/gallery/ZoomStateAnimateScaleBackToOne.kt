/*
 * Animates the zoom state's scale back to 1f, suspending the caller until done.
 */
package com.belvalix.rubi.common.gems.gallery

internal suspend fun ZoomState.animateScaleBackToOne() {
    _scale.animateTo(1f)
}
