package com.lorralin.locationpicker.ui

import kotlinx.coroutines.flow.FlowCollector

class SearchQueryNonBlankCollector(
    private val collector: FlowCollector<CharSequence?>
) : FlowCollector<CharSequence?> {
    // Only null or blank queries are passed on.
    override suspend fun emit(value: CharSequence?) {
        // Null and whitespace-only text count as blank: "  " passes, "a" is dropped.
        if (value.isNullOrBlank())
            collector.emit(value)
    }
}
