/*
 * Handles edits to the search field. It writes the result to the Compose text state and mirrors it
 * into a StateFlow. When the field still holds exactly the destinationText address, an edit gets
 * special treatment, as the existing comment describes. Example with address "MG Road" (7 chars):
 * "MG Roa" clears the field, "MG Roadx" leaves "x", and "MG Roax" (same length) is kept as typed.
 */
package com.lorralin.feature.ondcAuto.ui.search

import com.lorralin.feature.ondcAuto.entities.states.OndcAutoLocationSearchScreenState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.MutableStateFlow

internal class SearchTextChangeHandler(
    val state: MutableState<String>,
    val flow: MutableStateFlow<String>,
    val screenState: State<OndcAutoLocationSearchScreenState>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        val pickupAddress = screenState.value.destinationText.address
        // While the field still shows the filled-in address: deleting clears it, typing keeps only the new part.
        if (state.value == pickupAddress && it.length < (pickupAddress?.length ?: 0)) {
            state.value = ""
            // The flow is updated here too, before the early return, so observers also see the
            // cleared value.
            flow.value = state.value
            return
        } else if (state.value == pickupAddress && it.length > (pickupAddress?.length ?: 0)) {
            // If the new text does not start with the address, for example when typing inside it,
            // removePrefix leaves the text unchanged.
            state.value = it.removePrefix(pickupAddress ?: "")
        } else {
            state.value = it
        }

        // The flow always receives the final stored text, never the raw input.
        flow.value = state.value
    }
}
