/*
 * Holds two text strings, each paired with a color that defaults to secondary text.
 */
package com.belvalix.rubi.rails.gem.tracking

import com.belvalix.rubi.ions.ui.theme.color.RColor

data class AdditionalTextData(
    val text1: String,
    val text1Color: RColor = RColor.SECONDARYTEXT,
    val text2: String,
    val text2Color: RColor = RColor.SECONDARYTEXT
)
