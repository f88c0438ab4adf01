/*
 * Declares one operation that moves a drag to a new offset, with velocity defaulting to zero.
 */
package com.lorralin.profile.passengerInfo.coPax.ui.components.dragItemProfile

import androidx.compose.foundation.ExperimentalFoundationApi

@ExperimentalFoundationApi
internal interface AnchoredDragScope {
    fun dragTo(newOffset: Float, lastKnownVelocity: Float = 0f)
}
