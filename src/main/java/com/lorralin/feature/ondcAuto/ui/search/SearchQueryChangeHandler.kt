/*
 * Filters each new text field value before storing it in query and mirroring it into queryFlow.
 * When the field holds the "Current Location" label or the current source address, deleting a
 * character clears the field. Typing after that text keeps only the new characters. Any other
 * input is stored as typed.
 */
package com.lorralin.feature.ondcAuto.ui.search

import com.lorralin.feature.ondcAuto.entities.states.OndcAutoLocationSearchScreenState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.MutableStateFlow

internal class SearchQueryChangeHandler(
    private val query: MutableState<String>,
    private val queryFlow: MutableStateFlow<String>,
    private val searchState: State<OndcAutoLocationSearchScreenState>
) : (String) -> Unit {
    override fun invoke(it: String) {
        // 16 is the length of "Current Location"
        if (query.value == "Current Location" && it.length < 16) {
            query.value = ""
        } else if (query.value != searchState.value.sourceText.address && query.value == "Current Location" && it.length > 16) {
            query.value = it.removePrefix("Current Location")
        } else if (query.value == searchState.value.sourceText.address && it.length < searchState.value.sourceText.address?.length ?: 0
        ) {
            query.value = ""
        } else if (query.value == searchState.value.sourceText.address && it.length > searchState.value.sourceText.address?.length ?: 0
        ) {
            query.value = it.removePrefix(searchState.value.sourceText.address ?: "")
        } else {
            query.value = it
        }
        // Every branch reaches this line, so the flow always gets the final cleared, stripped or
        // typed text.
        queryFlow.value = query.value
    }
}
