/*
 * Supplies a ProgressBarColors factory whose defaults pair RColor.PRIMARY for the selected color
 * with RColor.DIVIDER for the unselected one.
 */
package com.belvalix.rubi.crystals.indicator.linearProgressBar

import androidx.compose.runtime.Composable

import com.belvalix.rubi.ions.ui.theme.color.RColor

object ProgressBarDefaults {

    @Composable
    fun DefaultColors(
        selectedColor: RColor = RColor.PRIMARY,
        unselectedColor: RColor = RColor.DIVIDER
    ) = ProgressBarColors(selectedColor = selectedColor, unselectedColor = unselectedColor)

}
