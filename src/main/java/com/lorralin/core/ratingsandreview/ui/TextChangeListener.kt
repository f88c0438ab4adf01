/*
 * Listener that writes each new text into the state, so composables reading it recompose.
 */
package com.lorralin.core.ratingsandreview.ui

import androidx.compose.runtime.MutableState

internal class TextChangeListener(
    private val text: MutableState<String>
) : (String) -> Unit {
    override fun invoke(newText: String) {
        text.value = newText
    }
}
