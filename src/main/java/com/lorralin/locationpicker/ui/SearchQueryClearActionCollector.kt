/*
 * Maps every incoming query, whatever its text, to one ClearAction emitted to the wrapped
 * collector.
 */
package com.lorralin.locationpicker.ui

import com.lorralin.locationpicker.entities.LocationPickerAction
import kotlinx.coroutines.flow.FlowCollector

class SearchQueryClearActionCollector(
    private val collector: FlowCollector<LocationPickerAction.SearchAction.ClearAction>
) : FlowCollector<CharSequence?> {
    override suspend fun emit(value: CharSequence?) {
        collector.emit(LocationPickerAction.SearchAction.ClearAction)
    }
}
