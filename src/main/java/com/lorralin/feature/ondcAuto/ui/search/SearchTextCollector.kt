/*
 * Collects query strings from a flow and asks for an autocomplete list for each non-blank value.
 * Empty or whitespace-only values send nothing.
 */
package com.lorralin.feature.ondcAuto.ui.search

import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoLocationSearchActions
import kotlinx.coroutines.flow.FlowCollector

class SearchTextCollector(private val onAction: (OndcAutoLocationSearchActions) -> Unit) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotBlank()) {
            onAction(OndcAutoLocationSearchActions.GetAutoCompleteListForInputAction(value))
        }
    }
}
