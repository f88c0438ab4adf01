/*
 * Holds a shared text state and empties it each time it is invoked.
 */
package com.lorralin.feature.ondcAuto.ui.search

import androidx.compose.runtime.MutableState

internal class ClearTextAction(val state: MutableState<String>) : () -> Unit {
    override fun invoke() {
        state.value = ""
    }
}
