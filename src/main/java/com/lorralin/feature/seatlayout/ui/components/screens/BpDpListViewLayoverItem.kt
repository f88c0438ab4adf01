/*
 * A lazy list item that renders LayoverSnippet, passing it the whole list, the action callback and
 * this item's index unchanged.
 */
package com.lorralin.feature.seatlayout.ui.components.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class BpDpListViewLayoverItem(
    private val list: List<*>,
    private val onAction: (Any?) -> Unit,
    private val index: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        LayoverSnippet(list, onAction, index)
    }
}
