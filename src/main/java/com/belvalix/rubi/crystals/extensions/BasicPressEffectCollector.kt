/*
 * Receives interactions emitted by a flow and performs a long-press haptic on the view for each
 * press start. This happens only when enabled is true. Releases, cancels and every other
 * interaction type are ignored.
 */
package com.belvalix.rubi.crystals.extensions

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.FlowCollector

internal class BasicPressEffectCollector(
    private val view: View,
    private val enabled: Boolean
) : FlowCollector<Interaction> {

    override suspend fun emit(
        value: Interaction
    ) {
        // enabled is fixed at construction, so a disabled collector still consumes the flow but
        // never vibrates.
        if (value is PressInteraction.Press &&
            enabled
        ) {
            view.performHapticFeedback(
                HapticFeedbackConstants.LONG_PRESS
            )
        }
    }
}
