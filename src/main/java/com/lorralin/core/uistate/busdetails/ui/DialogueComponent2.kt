/*
 * Holds a message and passes it to the DialogueComponent composable.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.runtime.Composable

class DialogueComponent2(
    private val message: String
) {
    @Composable
    operator fun invoke() {
        DialogueComponent(
            message = message
        )
    }
}
