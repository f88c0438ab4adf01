/*
 * Captures items, title and index and passes them by position to LoadPersuasionData when called
 * from composable code.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.runtime.Composable

class LoadPersuasionDataContent(
    private val items: List<Any?>,
    private val title: String,
    private val index: Int
) {
    @Composable
    operator fun invoke() {
        LoadPersuasionData(items, title, index)
    }
}
