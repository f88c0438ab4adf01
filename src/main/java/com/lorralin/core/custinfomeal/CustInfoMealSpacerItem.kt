/*
 * Supplies a lazy-list item that draws only a fixed 4dp-wide empty gap; its receiver means Content
 * can only be called inside a LazyItemScope.
 */
package com.lorralin.core.custinfomeal

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object CustInfoMealSpacerItem {

    @Composable
    fun LazyItemScope.Content() {
        Spacer(Modifier.width(4.dp))
    }
}
