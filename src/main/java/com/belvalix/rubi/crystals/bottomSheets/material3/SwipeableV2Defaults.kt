package com.belvalix.rubi.crystals.bottomSheets.material3

import androidx.compose.animation.core.SpringSpec
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Contains the default values used by [SwipeableV2].
 */
@ExperimentalMaterial3Api
@Stable
object SwipeableV2Defaults {
    /**
     * The default [AnimationSpec] that should be used when animating to a new value.
     */
    @ExperimentalMaterial3Api
    val AnimationSpec = SpringSpec<Float>()

    /**
     * A velocity threshold above which a swipe is considered a fling.
     */
    @ExperimentalMaterial3Api
    val VelocityThreshold: Dp = 125.dp

    /**
     * The default implementation of an anchor change handler used by
     * [SwipeableV2] for a seamless animation when the value changes.
     */
    @ExperimentalMaterial3Api
    internal fun <T : Any> ReconcileAnimationOnAnchorChangeHandler(
        state: SwipeableV2State<T>,
        animate: (target: T, velocity: Float?) -> Unit,
        snap: (T) -> Unit,
    ): AnchorChangeHandler<T> = AnchorChangeHandler { value, previousAnchors, newAnchors ->
        val previousTarget = previousAnchors[value]
        // The handler only acts when the position of the current value's anchor has changed or the
        // anchor is gone.
        val newTarget = newAnchors[value]
        if (previousTarget != newTarget) {
            if (newTarget != null) {
                // The value still has an anchor, so animate to its new position, carrying the last
                // swipe velocity.
                animate(value, state.lastVelocity)
            } else {
                // The value no longer has an anchor, so snap to the new anchor nearest the current
                // offset.
                snap(newAnchors.closestAnchor(state.requireOffset(), false))
            }
        }
    }

    /**
     * The default positional threshold used by [SwipeableV2]
     */
    @ExperimentalMaterial3Api
    val positionalThreshold: Density.(totalDistance: Float) -> Float = fixedPositionalThreshold(56.dp)
}
