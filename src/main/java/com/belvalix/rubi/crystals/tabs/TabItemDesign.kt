/*
 * Carries a tab item's colors as a Design: PRIMARYTEXT when selected, PRIMARY otherwise, by
 * default.
 */
package com.belvalix.rubi.crystals.tabs

import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

data class TabItemDesign(
    val selectedColor: RColor = RColor.PRIMARYTEXT,
    val nonSelectedColor: RColor = RColor.PRIMARY,
) : Design
