/*
 * Replaces the whole state list with the result of updateListAtPosition for the captured index,
 * ignoring the Boolean it receives.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.runtime.MutableState

class PersuasionToggleHandler(
    private val state: MutableState<List<Any>>,
    private val index: Int
) {
    operator fun invoke(it: Boolean) {
        state.value = updateListAtPosition(index, state.value)
    }
}
