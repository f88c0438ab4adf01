package com.lorralin.locationpicker.ui

import com.lorralin.locationpicker.entities.LocationPickerAction

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector-wrapper der konverterer søgestrengen til en QueryAction.
 *
 * @param collector Den oprindelige FlowCollector
 * @param action Template QueryAction der skal opdateres med ny søgning
 */
internal class SearchQueryMapCollector<T>(
    private val collector: FlowCollector<LocationPickerAction.SearchAction.QueryAction>,
    private val action: LocationPickerAction.SearchAction.QueryAction,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for non-CharSequence values. Trimming turns "  ab "
        // into "ab".
        val queryString = (value as CharSequence).toString().trim()
        // The positional argument replaces only the first constructor property. The other fields
        // come from the template.
        val newAction = action.copy(queryString)

        collector.emit(newAction)
    }
}
