/*
 * Immutable Design value grouping a card header's text colour, background colour, height and
 * optional text style.
 */
package com.belvalix.rubi.crystals.cards

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * As a data class, copy() can change a single property such as height while keeping the others.
 */
data class HeaderDesign(
    val textColor: RColor = RColor.PRIMARYTEXT,
    val headerColor: RColor = RColor.PRIMARYCONTAINER,
    val height: Dp = FOOTER_HEIGHT_DEFAULT_SIZE,
    val textStyle: TextStyle? = null
) : Design
