/*
 * Shows the generic oops state for a lazy list row, applying the modifier given at construction.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class OopsStateListItem(private val modifier: Modifier) {
    @Composable
    operator fun invoke(
        parent: LazyItemScope,
    ) {
        ShowOOpsUiState(modifier)
    }
}
