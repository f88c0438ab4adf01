/*
 * Holds a tag's text and colour, with a success-container colour by default.
 */
package com.belvalix.rubi.bus.gems.bpdpoint

import androidx.compose.runtime.Stable
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Stable
data class Tags(val text: String, val color: RColor = RColor.SUCCESSCONTAINER)
