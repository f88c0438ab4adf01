/*
 * Sets title and description colors for the primary text, both defaulting to RColor.ALWAYSWHITE.
 */
package com.belvalix.rubi.crystals.cards.loyalty.pass

import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

data class PrimaryTextDesign(
    val titleColor: RColor = RColor.ALWAYSWHITE,
    val descriptionColor: RColor = RColor.ALWAYSWHITE,
): Design
