package com.lorralin.locationpicker.ui

import com.lorralin.locationpicker.entities.LocationPickerAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom Flow der konverterer søgestrenge til QueryAction hændelser.
 *
 * Trimmer mellemrum fra søgestrengen før konvertering.
 *
 * @param source Kilde-Flow med søgestrenge
 * @param action Template QueryAction hændelse
 */
internal class SearchQueryMapFlow(
    private val source: Flow<CharSequence>,
    private val action: LocationPickerAction.SearchAction.QueryAction,
) : Flow<LocationPickerAction.SearchAction.QueryAction> {
    override suspend fun collect(collector: FlowCollector<LocationPickerAction.SearchAction.QueryAction>) {
        // Every emission copies the same template action, and the template is only read here. Each
        // collect re-collects the source.
        source.collect(SearchQueryMapCollector(collector, action))
    }
}
