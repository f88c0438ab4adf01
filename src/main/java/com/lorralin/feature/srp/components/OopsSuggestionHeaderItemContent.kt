/*
 * Captures a title so that invoking this composable object renders the suggestion header with it.
 */
package com.lorralin.feature.srp.components

import androidx.compose.runtime.Composable

class OopsSuggestionHeaderItemContent(
    private val title: String,
) : @Composable() (() -> Unit) {
    @Composable
    override fun invoke() {
        OopsSuggestionHeaderItemComponent(title)
    }
}
