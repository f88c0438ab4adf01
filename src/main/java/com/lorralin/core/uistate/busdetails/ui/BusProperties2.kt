/*
 * Holds a title, two lists of string pairs and a visible count, and forwards them unchanged to the
 * BusProperties composable.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.runtime.Composable

class BusProperties2(
    private val title: String,
    private val primaryItems: List<Pair<String, String>>,
    private val secondaryItems: List<Pair<String, String>>,
    private val visibleCount: Int
) {
    @Composable
    operator fun invoke() {
        BusProperties(
            title = title,
            primaryItems = primaryItems,
            secondaryItems = secondaryItems,
            visibleCount = visibleCount
        )
    }
}
