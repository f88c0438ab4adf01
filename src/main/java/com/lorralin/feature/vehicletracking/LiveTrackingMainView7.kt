package com.lorralin.feature.vehicletracking

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Renders [AnimatedContent] keyed on the negated value of [expandedState].
 */
internal class LiveTrackingMainView7(
    private val expandedState: State<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The target is true while expandedState is false. Every change of expandedState starts a
        // transition.
        AnimatedContent(targetState = !expandedState.value, label = "") { _ -> }
    }
}
