/*
 * Emits three RailsMainStationView entries one after another from two fixed element values held by
 * the class. Every click and expand callback is a stateless no-op object, so interacting with
 * these entries changes nothing.
 */
package com.belvalix.rubi.rails.gem.tracking

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class RailsPreviewItemContent(
    private val previewEvent: RailsTrackElementDataProperty,
    private val previewEvent2: RailsTrackElementDataProperty,
) {
    @Composable
    operator fun invoke(itemInfo: LazyItemScope, index: Int) {
        // The first entry uses the first element, with dotted lines below but not above.
        RailsMainStationView(
            stations = previewEvent,
            click = PreviewNoOpActionHandler1,
            isDottedLineAboveFirstItem = false,
            isDottedLineBelowFirstItem = true,
            isDottedLineBelowLastItem = true,
            expandClicked = PreviewNoOpClick1
        )
        // The second and third entries share the second element and differ only in their
        // dotted-line flags and their own no-op handlers.
        RailsMainStationView(
            stations = previewEvent2,
            click = PreviewNoOpActionHandler2,
            isDottedLineAboveFirstItem = true,
            isDottedLineBelowFirstItem = false,
            expandClicked = PreviewNoOpClick2
        )
        RailsMainStationView(
            stations = previewEvent2,
            click = PreviewNoOpActionHandler3,
            isDottedLineAboveFirstItem = false,
            isDottedLineBelowFirstItem = true,
            expandClicked = PreviewNoOpClick3
        )

    }
}
