/*
 * Keeps only null or blank source values, such as "" or "  ", and drops text like "ab".
 */
package com.lorralin.locationpicker.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchQueryNonBlankFlow(
    private val source: Flow<CharSequence?>
) : Flow<CharSequence?> {

    override suspend fun collect(collector: FlowCollector<CharSequence?>) {
        source.collect(SearchQueryNonBlankCollector(collector))
    }
}
