package com.belvalix.rubi.bus.gems.srp.one

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Personalisation data shown for a repeat item.
 * @param icon the optional icon to be displayed
 * @param text the optional text to be displayed
 * @param backgroundColor the background color of the personalisation element
 */
public data class RepeatPersonalisationData(
  val icon: RContent? = null,
  val text: CharSequence? = null,
  val backgroundColor: RColor = RColor.SUCCESSSURFACE
)
