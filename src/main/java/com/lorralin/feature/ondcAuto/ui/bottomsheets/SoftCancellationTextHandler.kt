package com.lorralin.feature.ondcAuto.ui.bottomsheets

import androidx.compose.runtime.MutableState

/**
 * SoftCancellationTextHandler - Lambda that stores the entered text in the given state
 * Used by SoftCancellationComponent
 */
internal class SoftCancellationTextHandler(
    private val state: MutableState<String?>
) : (String) -> Unit {
    /**
     * Stores each value exactly as given, including an empty string. This handler never sets the
     * state back to null.
     */
    override fun invoke(value: String) {
        state.value = value
    }
}
