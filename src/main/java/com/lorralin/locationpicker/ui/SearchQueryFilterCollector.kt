package com.lorralin.locationpicker.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector-wrapper der filtrerer blanke og for korte søgestrenge fra.
 *
 * @param collector Den oprindelige FlowCollector
 */
internal class SearchQueryFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    /**
     * Needs a length of at least 2 and one non-space character; "a " passes, "a" and "  " don't.
     */
    override suspend fun emit(value: T) {
        val sequence = value as CharSequence

        if (sequence.isBlank() || sequence.length <= 1) return

        collector.emit(value)
    }
}
