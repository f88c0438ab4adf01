package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.runtime.MutableState

/**
 * Handler for toggling programme items in [LoadProgrammeList].
 */
class ProgrammeToggleHandler(
    private val state: MutableState<List<Any>>,
    private val index: Int
) {
    operator fun invoke(it: Boolean) {
        // The Boolean is ignored; assigning state.value is what notifies Compose readers.
        state.value = updateListAtPosition(index, state.value)
    }
}
