/*
 * Collects every interaction of the source into a BasicPressEffectCollector, so each press on the
 * source can trigger haptic feedback on the view.
 */
package com.belvalix.rubi.crystals.extensions

import android.view.View
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.CoroutineScope

private class BasicPressEffectLambda(
    private val source: MutableInteractionSource,
    private val enabled: Boolean,
    private val view: View
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The interactions flow of an interaction source does not complete, so this suspends until
        // the calling coroutine is cancelled. The scope parameter is not read.
        source.interactions.collect(
            BasicPressEffectCollector(
                view = view,
                enabled = enabled
            )
        )
    }
}

/**
 * Call this from a coroutine dedicated to it, because it does not return on its own.
 */
internal suspend fun CoroutineScope.pressEffectLoop(source: MutableInteractionSource, enabled: Boolean, view: View) =
    BasicPressEffectLambda(source, enabled, view).invoke(this)
