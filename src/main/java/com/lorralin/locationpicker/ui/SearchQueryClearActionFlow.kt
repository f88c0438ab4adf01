/*
 * Converts a query flow into a ClearAction flow; each collect collects the source again, and every
 * source value yields exactly one ClearAction.
 */
package com.lorralin.locationpicker.ui

import com.lorralin.locationpicker.entities.LocationPickerAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchQueryClearActionFlow(
    private val source: Flow<CharSequence?>
) : Flow<LocationPickerAction.SearchAction.ClearAction> {

    override suspend fun collect(collector: FlowCollector<LocationPickerAction.SearchAction.ClearAction>) {
        source.collect(SearchQueryClearActionCollector(collector))
    }
}
