/*
 * Holds the two typography choices for table items and picks one per item from its selection flag.
 */
package com.belvalix.rubi.crystals.table

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

@Immutable
class RTableStyles constructor(
    val selectedItemStyle: RLocalTypography,
    val unSelectedItemStyle: RLocalTypography
) {

    @Composable
    fun getTableItemStyle(isSelected: Boolean): State<RLocalTypography> {
        // rememberUpdatedState keeps one State per call site and sets its value on each
        // recomposition, so a change in isSelected swaps the style without creating a new State.
        return rememberUpdatedState(if (isSelected) selectedItemStyle else unSelectedItemStyle)
    }

}
