package com.belvalix.rubi.crystals.cards

import com.belvalix.rubi.crystals.foundation.crystal.Design

/**
 * By default the action container and icon are shown and capitalisation is not ignored.
 */
data class CardActionProperties(
    val displayActionContainer: Boolean = true,
    val displayActionIcon: Boolean = true,
    val displayActionType: RDisplayActionType = RDisplayActionType.TEXT_OR_ICON, // Which of action text and icon to show
    val ignoreCapitalisation: Boolean = false,
) : Design
