package com.lorralin.locationpicker.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom Flow der filtrerer søgestrenge baseret på deres længde og indhold.
 *
 * Filtrer kriterier:
 * - Fjerner tomme eller kun-mellemrum strenge
 * - Kræver minimum 2 karakterer
 */
internal class SearchQueryFilterFlow(
    private val source: Flow<CharSequence>,
) : Flow<CharSequence> {
    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        // Each collect wraps its own downstream collector, so the source is collected once per
        // collector.
        source.collect(SearchQueryFilterCollector(collector))
    }
}
