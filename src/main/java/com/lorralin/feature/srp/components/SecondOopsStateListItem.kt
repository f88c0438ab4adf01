/*
 * Shows the generic oops state with its stored modifier, rendering the same content as
 * OopsStateListItem.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SecondOopsStateListItem(private val modifier: Modifier) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        ShowOOpsUiState(modifier)
    }
}
