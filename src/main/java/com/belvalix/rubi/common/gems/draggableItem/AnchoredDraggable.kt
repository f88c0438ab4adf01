package com.belvalix.rubi.common.gems.draggableItem

import androidx.compose.foundation.gestures.animateToWithDecay
import androidx.compose.foundation.gestures.animateTo as foundationAnimateTo
import androidx.compose.foundation.gestures.snapTo as foundationSnapTo

/** The drag state of a [DraggableItem]: foundation's anchored draggable state. */
typealias AnchoredDraggableState<T> = androidx.compose.foundation.gestures.AnchoredDraggableState<T>

suspend fun <T> AnchoredDraggableState<T>.snapTo(targetValue: T) = foundationSnapTo(targetValue)

/** Animates to [targetValue]; with a [velocity], the animation starts at that velocity. */
suspend fun <T> AnchoredDraggableState<T>.animateTo(targetValue: T, velocity: Float? = null) {
    if (velocity == null) foundationAnimateTo(targetValue) else animateToWithDecay(targetValue, velocity)
}
